/*
 * Converts a Cropping to and from one comma-separated text column, with null passing through
 * unchanged both ways.
 */
package app.converter

import androidx.room.TypeConverter
import com.seldazo.stitchandshare.domain.entity.Cropping

class CroppingConverter {
    @TypeConverter
    fun toText(cropping: Cropping?): String?{
        // A leading 0 comes first, then left, top, right and bottom, so left 10, top 20, right 30
        // and bottom 40 give "0,10,20,30,40".
        return cropping?.let { "0,${it.croppingLeft},${it.croppingTop},${it.croppingRight},${it.croppingBottom}" }
    }

    @TypeConverter
    fun fromText(s: String?): Cropping? {
        // Fields are read by position: index 0 is skipped and indices 1 to 4 become left, top,
        // right and bottom.
        return s?.split(",")?.map { it.toInt() }?.let {
            Cropping(
                croppingLeft = it[1],
                croppingTop = it[2],
                croppingRight = it[3],
                croppingBottom = it[4],
            )
        }
    }
}
