/*
 * Carries an optional array of URIs to a navigation destination, stored in a Bundle under the key
 * "uris" both when read and when written.
 */
package app.dalladex

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavArgs

data class DallaDexFragmentArgs(val uris: Array<out Uri>? = null) : NavArgs {
    @Suppress("UNCHECKED_CAST")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DallaDexFragmentArgs {
            // The Bundle's class loader is set first so that the parcelled Uri objects can be
            // rebuilt.
            bundle.classLoader = DallaDexFragmentArgs::class.java.classLoader
            val __uris : Array<out Uri>?
            if (bundle.containsKey("uris")) {
                // Any element that is not a Uri throws ClassCastException, and a key that maps to
                // null yields null.
                __uris = bundle.getParcelableArray("uris")?.map { it as Uri }?.toTypedArray()
            } else {
                 __uris = null
            }
            return DallaDexFragmentArgs(__uris)
        }
    }

    fun toBundle(): Bundle = Bundle().apply { putParcelableArray("uris", uris) }

    override fun hashCode(): Int {
        // Equal-content arrays hash alike, and a null array hashes to 0.
        return uris?.contentHashCode() ?: 0
    }

}
