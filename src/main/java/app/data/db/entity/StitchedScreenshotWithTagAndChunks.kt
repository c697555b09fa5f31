/*
 * Carries the same stitched screenshot fields as StitchedScreenshotWithTag plus the screenshot's
 * chunk entities; chunks is nullable, so readers must handle both null and empty lists.
 */
package app.data.db.entity

import app.cache.ChunkEntity
import app.cache.TagEntity
import com.seldazo.stitchandshare.domain.entity.Cropping
import com.seldazo.stitchandshare.domain.entity.Opinion
import com.seldazo.stitchandshare.domain.entity.Plane
import java.util.Date

data class StitchedScreenshotWithTagAndChunks(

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

    val tag: TagEntity?,

    val chunks: List<ChunkEntity>?
)
