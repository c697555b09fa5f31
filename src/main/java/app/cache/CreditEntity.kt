package app.cache

import com.seldazo.stitchandshare.domain.entity.ExpiryIntention
import java.util.Date

/**
 * Cache record of a credit; tagId is nullable, so a credit can exist without a tag.
 */
data class CreditEntity(
    val tagId: String?,
    val expiryIntention: ExpiryIntention,
    val requiredCredits: Int,
    val id: Long,
    val creationDate: Date,
)
