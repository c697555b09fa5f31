/*
 * Read-only cache record of a tag: its url, state, optional upload date, expiry intention and
 * reupload request, plus an updating flag, convertible into the domain Tag.
 */
package app.cache

import com.seldazo.stitchandshare.domain.entity.ExpiryIntention
import com.seldazo.stitchandshare.domain.entity.ReuploadRequest
import com.seldazo.stitchandshare.domain.entity.Tag
import com.seldazo.stitchandshare.domain.entity.TagState
import java.util.Date

data class TagEntity(
    @JvmField
    val id: String,
    @JvmField
    val url: String,
    @JvmField
    val state: TagState,
    @JvmField
    val uploadDate: Date? = null,
    @JvmField
    val isUpdating: Boolean = false,
    @JvmField
    val expiryIntention: ExpiryIntention? = null,
    @JvmField
    val reuploadRequest: ReuploadRequest.ShowReuploadRequest? = null,
) {
    /**
     * Arguments are positional, so their order must track Tag's constructor; isUpdating sits fifth
     * in this class but is passed last here.
     */
    fun toDomain(): Tag = Tag(id, url, state, uploadDate, expiryIntention, reuploadRequest, isUpdating)
}
