package app.data.repository

import android.content.Context
import android.os.Build
import app.crop.provider.FirebaseUserDataSource
import app.repository.UserPropertiesStore

/**
 * The facts about the user and the device that go with a report: account id, app version, device
 * and Android version.
 */
class DiagnosticsRepositoryImpl(
    private val context: Context,
    private val firebaseUserDataSource: FirebaseUserDataSource,
) : UserPropertiesStore {
    override suspend fun getUserProperties(): Map<String, String> = mapOf(
        "user_id" to firebaseUserDataSource.getFirebaseUser()?.uid.orEmpty(),
        "app_version" to context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty(),
        "device" to "${Build.MANUFACTURER} ${Build.MODEL}",
        "android_version" to Build.VERSION.RELEASE.orEmpty(),
        "sdk_int" to Build.VERSION.SDK_INT.toString(),
    )
}
