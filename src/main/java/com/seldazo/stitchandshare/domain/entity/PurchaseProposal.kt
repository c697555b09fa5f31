/*
 * A purchase offer, built directly or parsed from JSON.
 */
package com.seldazo.stitchandshare.domain.entity

import org.json.JSONObject

data class PurchaseProposal(
  val sku: String,
  val credits: Int?,
  val isEnabled: Boolean,
) {

  /**
   * The sku key is required; a missing credits key becomes null, and a missing isEnabled key means
   * enabled.
   */
  constructor(jsonObject: JSONObject) : this(
    sku = jsonObject.getString("sku"),
    credits = if (jsonObject.has("credits")) jsonObject.getInt("credits") else null,
    isEnabled = when {
      jsonObject.has("isEnabled") -> jsonObject.getBoolean("isEnabled")
      else -> true
    }
  )
}
