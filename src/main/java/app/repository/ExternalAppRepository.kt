/*
 * Declares suspending listing of external apps and launching one by package name.
 */
package app.repository

import com.seldazo.stitchandshare.domain.entity.ExternalApp

interface ExternalAppRepository {
    suspend fun getExternalApps(): List<ExternalApp>
    suspend fun launchApp(packageName: String)
}
