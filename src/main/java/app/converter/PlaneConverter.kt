package app.converter

import androidx.room.TypeConverter
import com.seldazo.stitchandshare.domain.entity.Plane

/**
 * Reads a Plane from its stored ordinal, where -1 means null and other values index values().
 */
class PlaneConverter {
    @TypeConverter
    fun fromInt(i: Int): Plane? {
        return if (i == -1) {
            null
        } else {
            Plane.values()[i]
        }
    }
}
