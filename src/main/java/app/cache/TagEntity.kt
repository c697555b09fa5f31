package app.cache

import com.seldazo.stitchandshare.domain.entity.ExpiryIntention
import com.seldazo.stitchandshare.domain.entity.ReuploadRequest
import com.seldazo.stitchandshare.domain.entity.TagState
import java.util.Date

/**
 * Cached tag; isUpdating defaults to false, and expiry intention and reupload request stay null
 * unless set, reupload holding only the ShowReuploadRequest case.
 */
data class TagEntity(
    val id: String,
    val url: String,
    val state: TagState,
    val uploadDate: Date? = null,
    val isUpdating: Boolean = false,
    val expiryIntention: ExpiryIntention? = null,
    val reuploadRequest: ReuploadRequest.ShowReuploadRequest? = null,
)
