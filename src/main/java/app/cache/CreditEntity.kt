/*
 * Read-only cache record of one credit entry: its id, required credit count, expiry intention and
 * creation date.
 */
package app.cache

import com.seldazo.stitchandshare.domain.entity.ExpiryIntention
import java.util.Date

/**
 * tagId is nullable, so a credit record need not point at any tag.
 */
data class CreditEntity(
    @JvmField
    val tagId: String?,
    @JvmField
    val expiryIntention: ExpiryIntention,
    @JvmField
    val requiredCredits: Int,
    @JvmField
    val id: Long,
    @JvmField
    val creationDate: Date,
)
