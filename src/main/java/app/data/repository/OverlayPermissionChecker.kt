/*
 * Reports whether the app may draw overlays, asking Settings.canDrawOverlays on API 23 and above
 * and treating older versions as allowed.
 */
package app.data.repository

import android.os.Build
import android.provider.Settings
import app.di.helper.AppContextHolder
import app.repository.ShareGuard

class OverlayPermissionChecker(private val permissionUtils: AppContextHolder) :
    ShareGuard {
    override fun isEnabled(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) Settings.canDrawOverlays(permissionUtils.context) else true
    }
}
