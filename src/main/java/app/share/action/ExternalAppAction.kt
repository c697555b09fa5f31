/*
 * Two action variants, each pairing an external app with a URL string or an Android Uri.
 */
package app.share.action

import android.net.Uri
import com.seldazo.stitchandshare.domain.entity.ExternalApp

sealed class ExternalAppAction {
    class OpenUrl(val externalApp: ExternalApp, val url: String): ExternalAppAction()
    class OpenUri(val externalApp: ExternalApp, val uri: Uri): ExternalAppAction()
}
