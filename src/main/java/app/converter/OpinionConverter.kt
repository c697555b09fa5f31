/*
 * Reads an Opinion from its stored ordinal, where -1 means null and other values index values().
 */
package app.converter

import androidx.room.TypeConverter
import com.seldazo.stitchandshare.domain.entity.Opinion

class OpinionConverter {
    @TypeConverter
    fun fromInt(i: Int): Opinion? {
        return if (i == -1) {
            null
        } else {
            Opinion.values()[i]
        }
    }
}
