/*
 * Holds one tag's id, url and state, its optional upload date, expiry intention and reupload
 * request, and an updating flag.
 */
package com.seldazo.stitchandshare.domain.entity

import java.util.Date

data class Tag (
    val id: String,
    val url: String,
    val state: TagState,
    val uploadDate: Date?,
    val expiryIntention: ExpiryIntention?,
    val reuploadRequest: ReuploadRequest?,
    val isUpdating: Boolean
)
