/*
 * Pairs a product sku with its purchase token.
 */
package com.seldazo.stitchandshare.domain.entity

data class PurchaseTokenWrapper(
  val sku: String,
  val purchaseToken: String,
)
