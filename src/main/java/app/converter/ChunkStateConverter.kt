/*
 * Room converter that writes a ChunkState as its enum ordinal integer.
 */
package app.converter

import androidx.room.TypeConverter
import com.seldazo.stitchandshare.domain.entity.ChunkState

class ChunkStateConverter {
    @TypeConverter
    fun toInt(chunkState: ChunkState): Int {
        return chunkState.ordinal
    }
}
