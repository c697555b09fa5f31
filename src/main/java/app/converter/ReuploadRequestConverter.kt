/*
 * Packs a ShowReuploadRequest into comma-separated text, with the request count first and then
 * each requester.
 */
package app.converter

import androidx.room.TypeConverter
import com.seldazo.stitchandshare.domain.entity.ReuploadRequest.ShowReuploadRequest

class ReuploadRequestConverter {
    @TypeConverter
    fun toText(request: ShowReuploadRequest?): String? {
        return request?.let {
            when {
                // For example, count 3 with requesters a and b gives "3,a,b", and count 3 with no
                // requesters gives just "3".
                request.requesters.isEmpty() -> request.requestCount.toString()
                else -> request.requestCount.toString() + request.requesters.joinToString(
                    prefix = ",",
                    separator = ","
                ) { it }
            }
        }
    }

    @TypeConverter
    fun fromText(s: String?): ShowReuploadRequest? {
        // The first field is parsed as the count and any remaining fields become requesters; the
        // tag is not part of the text, so it is not restored from it.
        return s?.split(",")?.let {
            ShowReuploadRequest(
                tag = "",
                requestCount = it.first().toInt(),
                requesters = if (it.size == 1) emptyList() else it.subList(1, it.size)
            )
        }
    }
}
