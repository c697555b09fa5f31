/*
 * Read-only cache record of a stitched screenshot's metadata: dates, locally spent credits, plane,
 * cropping, title, description and opinion.
 */
package app.cache

import com.seldazo.stitchandshare.domain.entity.Cropping
import com.seldazo.stitchandshare.domain.entity.Opinion
import com.seldazo.stitchandshare.domain.entity.Plane
import java.util.Date

/**
 * Every property but the two dates has a default, so a record can be built with just creationDate
 * and modificationDate, which must be passed even when null; id defaults to null.
 */
data class StitchedScreenshotEntity(
    @JvmField
    val id: Long? = null,
    @JvmField
    val tagId: String? = null,
    @JvmField
    val creationDate: Date?,
    @JvmField
    val modificationDate: Date?,
    @JvmField
    val creditsSpentLocally: Int = 0,
    @JvmField
    val plane: Plane? = null,
    @JvmField
    val cropping: Cropping? = null,
    @JvmField
    val title: String? = null,
    @JvmField
    val description: String? = null,
    @JvmField
    val opinion: Opinion? = null
)
