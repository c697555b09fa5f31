/*
 * Stores a TagState as its enum ordinal and reads it back by indexing values().
 */
package app.converter

import androidx.room.TypeConverter
import com.seldazo.stitchandshare.domain.entity.TagState

class TagStateConverter {
    @TypeConverter
    fun toInt(tagState: TagState): Int {
        return tagState.ordinal
    }

    @TypeConverter
    fun fromInt(ordinal: Int): TagState {
        return TagState.values()[ordinal]
    }
}
