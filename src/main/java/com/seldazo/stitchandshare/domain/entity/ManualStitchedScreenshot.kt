/*
 * Holds one screenshot's state during manual stitching; the getters below prefer overrides to
 * defaults.
 */
package com.seldazo.stitchandshare.domain.entity

import android.net.Uri

import kotlinx.coroutines.Deferred

data class ManualStitchedScreenshot(
  val originalUri: Uri,
  var copiedUri: Uri? = null,
  var copyTask: Deferred<Unit>? = null,
  var calculatedScroll: Scroll? = null,
  var manualScroll: Scroll.Match? = null
) {
  /**
   * A manual match wins over the calculated scroll; null if neither is set.
   */
  val scroll: Scroll?
    get() = manualScroll ?: calculatedScroll
  /**
   * The copied URI once it is set, else the original.
   */
  val uri: Uri
    get() = copiedUri ?: originalUri
}
