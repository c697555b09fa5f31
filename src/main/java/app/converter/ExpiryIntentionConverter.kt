/*
 * Stores an ExpiryIntention as a Long column through its own toLong and parse methods, with null
 * mapped to null both ways.
 */
package app.converter

import androidx.room.TypeConverter
import com.seldazo.stitchandshare.domain.entity.ExpiryIntention

class ExpiryIntentionConverter {
    @TypeConverter
    fun toLong(intention: ExpiryIntention?): Long? {
        return intention?.toLong()
    }

    @TypeConverter
    fun fromLong(l: Long?): ExpiryIntention? {
        return l?.let { ExpiryIntention.parse(it) }
    }
}
