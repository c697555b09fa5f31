/*
 * Keeps share defaults and several boolean flags in SharedPreferences and exposes each as a Flow.
 * Each setter writes one key with edit, and the matching observe method returns a cold flow from
 * getValue. That flow emits the current value and then emits again whenever the change listener
 * reports that key. A write through a setter therefore reaches every active collector of the same
 * key. Keys that were never written emit null rather than a default. The capture-instruction flag
 * is the only one read synchronously.
 */
package app.data.repository

import android.content.SharedPreferences
import androidx.core.content.edit
import app.repository.ShareSettings
import com.seldazo.stitchandshare.domain.entity.ShareType
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.map

class SettingsRepositoryImpl(private val sharedPreferences: SharedPreferences) : ShareSettings {

    private val enableAnalytics = observeBoolean("enable_analytics")

    private val enableDallaDex = observeBoolean("enable_manual_stitching")

    /**
     * The literal 0 selects the Int overload of preferenceReader. The stored ordinal is turned
     * back into a ShareType by indexing values(), so a stored 2 yields the third constant, while
     * null passes through unchanged when the key is unset.
     */
    private val defaultShareType = getValue(
        "default_share_type",
        "default_share_type".preferenceReader(0)
    )
        .map { it?.let(ShareType.values()::get) }

    /**
     * The literal 0L selects the Long overload, so this key must hold a Long, which
     * setExpiryDuration writes.
     */
    private val defaultExpiryIntention =
        getValue("default_expiry_intention_selection", "default_expiry_intention_selection".preferenceReader(0L))

    private val defaultRemoveWatermark = observeBoolean("default_remove_watermark")

    private val defaultSquareImage = observeBoolean("default_square_image")

    private val suggestionSubmitted = observeBoolean("suggestion_has_been_submitted")

    private val suggestionDismissed = observeBoolean("suggestion_has_been_dismissed")

    private val improveAlgorithmSubmitted = observeBoolean("improve_algorithm_has_been_submitted")

    private val improveAlgorithmDismissed = observeBoolean("improve_algorithm_has_been_dismissed")

    override fun getShowCaptureInstructions(): Boolean {
        // setShowCaptureInstructions writes this key, and it reads true while the key is unset.
        return sharedPreferences.getBoolean("show_capture_instruction_overlay", true)
    }

    override fun observeShareType(): Flow<ShareType?> {
        return defaultShareType
    }

    /**
     * Stores the ordinal that defaultShareType indexes back into values(), so reordering the
     * ShareType constants changes which type a saved number means.
     */
    override fun setShareType(default: ShareType) {
        sharedPreferences.edit {
            putInt("default_share_type", default.ordinal)
        }
    }

    override fun observeExpiryDuration(): Flow<Long?> {
        return defaultExpiryIntention
    }

    override fun setExpiryDuration(expiryIntentionSelection: Long) {
        sharedPreferences.edit {
            putLong("default_expiry_intention_selection", expiryIntentionSelection)
        }
    }

    /**
     * Each observe and set pair below shares one key, going by the key strings rather than the
     * method names. For example, debug mode lives under default_remove_watermark and auto delete
     * under default_square_image.
     */
    override fun observeDebugMode(): Flow<Boolean?> {
        return defaultRemoveWatermark
    }

    override fun setDebugMode(isDebugMode: Boolean) {
        sharedPreferences.edit {
            putBoolean("default_remove_watermark", isDebugMode)
        }
    }

    override fun observeAutoDelete(): Flow<Boolean?> {
        return defaultSquareImage
    }

    override fun setAutoDelete(autoDelete: Boolean) {
        sharedPreferences.edit {
            putBoolean("default_square_image", autoDelete)
        }
    }

    override fun observeNotifications(): Flow<Boolean?> {
        return suggestionSubmitted
    }

    override fun setNotifications(showNotifications: Boolean) {
        sharedPreferences.edit {
            putBoolean("suggestion_has_been_submitted", showNotifications)
        }
    }

    override fun observeWatermark(): Flow<Boolean?> {
        return suggestionDismissed
    }

    override fun setWatermark(disableWatermark: Boolean) {
        sharedPreferences.edit {
            putBoolean("suggestion_has_been_dismissed", disableWatermark)
        }
    }

    override fun observeHighQuality(): Flow<Boolean?> {
        return improveAlgorithmSubmitted
    }

    override fun setHighQuality(highQuality: Boolean) {
        sharedPreferences.edit {
            putBoolean("improve_algorithm_has_been_submitted", highQuality)
        }
    }

    override fun observeCompressOnShare(): Flow<Boolean?> {
        return improveAlgorithmDismissed
    }

    override fun setFastMode(compressOnShare: Boolean) {
        sharedPreferences.edit {
            putBoolean("improve_algorithm_has_been_dismissed", compressOnShare)
        }
    }

    /**
     * Emits enable_analytics, a key that no setter in this class writes, so it stays null until
     * something else writes it to these preferences.
     */
    override fun observeHints(): Flow<Boolean?> = enableAnalytics

    override fun setShowCaptureInstructions(enabled: Boolean) {
        sharedPreferences.edit {
            putBoolean("show_capture_instruction_overlay", enabled)
        }
    }

    /**
     * Boolean flags default to false, but that default only appears after a stored key is removed,
     * because an unset key emits null before any read.
     */
    private fun observeBoolean(key: String, defaultValue: Boolean = false): Flow<Boolean?> {
        return getValue(key, key.preferenceReader(defaultValue))
    }

    // Emits the stored value (null while the key is unset), then again on every change of the key.
    private fun <T> getValue(
        key: String,
        reader: SharedPreferences.() -> T?
    ): Flow<T?> = callbackFlow {
        // The listener is called for changes to any key in these preferences, so it filters for
        // its own key. On removal, the reader returns defaultValue, for example false, rather than
        // null.
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { sharedPreferences, changedKey ->
            if (key == changedKey) {
                trySend(sharedPreferences.reader())
            }
        }
        // contains separates a key that was never written from a stored default. A stored false
        // emits false, while a key that was never written emits null.
        if (sharedPreferences.contains(key)) {
            trySend(sharedPreferences.reader())
        } else {
            trySend(null)
        }
        sharedPreferences.registerOnSharedPreferenceChangeListener(listener)
        // awaitClose keeps the flow open until the collector cancels, then unregisters. Each
        // collection holds exactly one listener for its lifetime.
        awaitClose { sharedPreferences.unregisterOnSharedPreferenceChangeListener(listener) }
    }

    private fun String.preferenceReader(defaultValue: Boolean = false): SharedPreferences.() -> Boolean = {
        getBoolean(this@preferenceReader, defaultValue)
    }

    /**
     * The Int and Long readers declare nullable results to match getValue's T?, although getInt
     * and getLong themselves return plain values.
     */
    private fun String.preferenceReader(defaultValue: Int = 0): SharedPreferences.() -> Int? = {
        getInt(this@preferenceReader, defaultValue)
    }

    private fun String.preferenceReader(defaultValue: Long = 0): SharedPreferences.() -> Long? = {
        getLong(this@preferenceReader, defaultValue)
    }
}
