/*
 * Holds one stitched screenshot row with its tag entity, using the same columns as the
 * StitchedScreenshot table plus a nullable tag, so rows without a tagId still fit.
 */
package app.data.db.entity

import app.cache.TagEntity
import com.seldazo.stitchandshare.domain.entity.Cropping
import com.seldazo.stitchandshare.domain.entity.Opinion
import com.seldazo.stitchandshare.domain.entity.Plane
import java.util.Date

data class StitchedScreenshotWithTag(

    val id: Long,

    val tagId: String?,

    val creationDate: Date,

    val modificationDate: Date,

    val creditsSpentLocally: Int,

    val plane: Plane?,

    val cropping: Cropping?,

    val title: String?,

    val description: String?,

    val opinion: Opinion?,

    val tag: TagEntity?
)
