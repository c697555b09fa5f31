package app.cache

import com.seldazo.stitchandshare.domain.entity.Cropping
import com.seldazo.stitchandshare.domain.entity.Opinion
import com.seldazo.stitchandshare.domain.entity.Plane
import java.util.Date

/**
 * A null id and tagId are the defaults, so a screenshot can be built with no id and no tag;
 * creditsSpentLocally starts at zero.
 */
data class StitchedScreenshotEntity(
    val id: Long? = null,
    val tagId: String? = null,
    val creationDate: Date?,
    val modificationDate: Date?,
    val creditsSpentLocally: Int = 0,
    val plane: Plane? = null,
    val cropping: Cropping? = null,
    val title: String? = null,
    val description: String? = null,
    val opinion: Opinion? = null
)
