/*
 * Serves configuration constants from Firebase Remote Config, and a non-blank string stored under
 * the same key in the SharedPreferences overrides the remote value for that key. Numeric getters
 * read through getLongConstant. The proposal getters read through getStringValue and turn a JSON
 * array into PurchaseProposal objects by reflection via PurchaseProposalFactory. sync loads the
 * bundled defaults, activates the last fetched values, queues a SyncRemoteConfigWorker with every
 * value when activation changed something, then starts a new fetch.
 */
package app.data.repository

import android.content.SharedPreferences
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import app.data.R
import app.repository.PurchaseProposalStore
import app.util.mapJsonObjects
import com.seldazo.stitchandshare.data.worker.syncRemoteConfigWorker.SyncRemoteConfigWorker
import com.seldazo.stitchandshare.domain.entity.PurchaseProposal
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.tasks.await
import org.json.JSONArray
import org.json.JSONObject

class ConstantsRepositoryImpl(private val firebaseRemoteConfig: FirebaseRemoteConfig, private val overruledConstants: SharedPreferences, private val workManager: WorkManager) : PurchaseProposalStore {
    // A non-blank overruled value takes precedence over the remote config value.
    private fun getStringValue(key: String): String = overruledConstants.getString(key, null).let {
        if (it.isNullOrBlank()) firebaseRemoteConfig.getString(key) else it
    }

    override fun getTimestamp(): Long = getLongConstant("improve_algorithm_minimum_screenshot_count")
    /**
     * toInt keeps only the low 32 bits, so a value above Int.MAX_VALUE wraps around.
     */
    override fun getCount(): Int = getLongConstant("image_thumbnail_icon_tint_variant").toInt()

    override fun getProposals(): List<PurchaseProposal> = getStringValue("purchase_list_for_premium").let {
        // A blank value yields an empty list without parsing, while malformed JSON makes the
        // JSONArray constructor throw JSONException.
        if (it.isBlank()) emptyList() else {
            // The constructor is looked up on every call and throws NoSuchMethodException unless
            // PurchaseProposal declares one taking a single JSONObject.
            val declaredConstructor = PurchaseProposal::class.java.getDeclaredConstructor(JSONObject::class.java)
            JSONArray(it).mapJsonObjects(PurchaseProposalFactory(declaredConstructor))
        }
    }

    override fun getUpdatedAt(): Long = getLongConstant("suggestion_box_minimum_screenshot_count")
    override fun getExpiresAt(): Long = getLongConstant("defaultExpiryPeriod")

    // Waits until the remote config holds at least one value.
    override suspend fun reset() {
        // The emptiness check runs again after each initialization completes, so the call returns
        // only once some value is present.
        while (firebaseRemoteConfig.all.isEmpty()) {
            firebaseRemoteConfig.ensureInitialized().await()
        }
    }

    override fun getLimit(): Int = getLongConstant("share_and_export_dialog_variant").toInt()

    override fun getPendingProposals(): List<PurchaseProposal> = getStringValue("purchase_list").let {
        if (it.isBlank()) emptyList() else {
            val declaredConstructor = PurchaseProposal::class.java.getDeclaredConstructor(JSONObject::class.java)
            JSONArray(it).mapJsonObjects(PurchaseProposalFactory(declaredConstructor))
        }
    }

    override suspend fun sync() {
        firebaseRemoteConfig
            .setDefaultsAsync(R.xml.remote_config_defaults)
            .await()
        // activate reports true only when fetched values were newly applied, so an unchanged
        // config queues no worker.
        val wasUpdated = firebaseRemoteConfig
            .activate()
            .await()
        if (wasUpdated) {
            // Hand all activated values to the sync worker once the network is available.
            val inputData = Data.Builder()
                .putAll(firebaseRemoteConfig.all.keys.map { it to firebaseRemoteConfig.getString(it) }.toMap())
                .build()
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
            workManager.enqueue(
                OneTimeWorkRequestBuilder<SyncRemoteConfigWorker>()
                    .addTag("__all_worker_tasks__")
                    .setInputData(inputData)
                    .setConstraints(constraints)
                    .build()
            )
        }
        // The fetch is not awaited, and its result is only applied by the activate call in a later
        // sync.
        firebaseRemoteConfig.fetch()
    }

    override fun getProductIds() = listOf("purchase_list", "share_and_export_dialog_variant")

    // A non-blank overruled value takes precedence over the remote config value.
    fun getLongConstant(key: String): Long = overruledConstants.getString(key, null).let {
        // An override that is not a whole number, such as "12a", makes toLong throw
        // NumberFormatException.
        if (it.isNullOrBlank()) firebaseRemoteConfig.getLong(key) else it.toLong()
    }
}
