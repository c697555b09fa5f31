/*
 * Backend reply carrying an optional ISO 8601 expiry date, turned into an ExpiryIntention.
 */
package app.firestore.response

import com.seldazo.stitchandshare.domain.entity.ExpiryIntention
import com.google.gson.internal.bind.util.ISO8601Utils
import java.text.ParsePosition

class ExpiryDateResponse(o: Any?) :
        BackendResponse(o) {
    /**
     * A missing or null expiryDate leaves this null, so the intention below becomes KeepForever.
     */
    val expiryDate = (data["expiryDate"] as String?)?.let { ISO8601Utils.parse(it, ParsePosition(0)) }
    val expiryIntention = expiryDate.run expiry@{
        if (this == null) {
            ExpiryIntention.KeepForever
        } else {
            ExpiryIntention.Delete(this)
        }
    }
}
