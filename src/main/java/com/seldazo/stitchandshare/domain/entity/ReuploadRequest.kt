/*
 * Serializable requests about a tagged reupload: either show its request count and requesters, or
 * delete it.
 */
package com.seldazo.stitchandshare.domain.entity

import java.io.Serializable

sealed class ReuploadRequest : Serializable {
  data class ShowReuploadRequest(
    val tag: String,
    val requestCount: Int,
    val requesters: List<String>
  ) : ReuploadRequest()

  data class DeleteReuploadRequest(
    val tag: String,
  ) : ReuploadRequest()
}
