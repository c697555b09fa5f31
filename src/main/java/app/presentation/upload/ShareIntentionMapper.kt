/*
 * Combines a share type, expiry intention and two flags into a ShareIntention, or null when the
 * chosen type lacks a value it needs.
 */
package app.presentation.upload

import androidx.arch.core.util.Function
import app.runner.CombinedFlags
import com.seldazo.stitchandshare.domain.entity.ExpiryIntention
import com.seldazo.stitchandshare.domain.entity.ShareIntention
import com.seldazo.stitchandshare.domain.entity.ShareType

internal class ShareIntentionMapper :
  Function<CombinedFlags<ShareType?, ExpiryIntention?, Boolean?, Boolean?>, ShareIntention?> {
  override fun apply(input: CombinedFlags<ShareType?, ExpiryIntention?, Boolean?, Boolean?>): ShareIntention? {
    val (shareType, expiryIntention, keepForever, storeRedirectRequired) = input
    // A null share type returns null; IMAGE requires storeRedirectRequired but passes keepForever
    // through even when null, while URL requires only the expiry intention.
    return when (shareType ?: return null) {
      ShareType.IMAGE -> storeRedirectRequired?.let { redirectRequired ->
        ShareIntention.Image(
          keepForever,
          redirectRequired
        )
      }
      ShareType.URL -> expiryIntention?.let { ShareIntention.Url(it) }
    }
  }
}
