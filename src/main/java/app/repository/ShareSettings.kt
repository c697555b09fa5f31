/*
 * Declares share preferences that are written through plain setters and read back as flows of
 * nullable values, so collectors must handle null.
 */
package app.repository

import com.seldazo.stitchandshare.domain.entity.ShareType
import kotlinx.coroutines.flow.Flow

/**
 * Each setter has a matching flow, apart from the capture instructions and fast mode.
 */
interface ShareSettings {
    fun setShareType(type: ShareType)

    fun observeShareType(): Flow<ShareType?>

    fun setDebugMode(value: Boolean)

    fun observeDebugMode(): Flow<Boolean?>

    /**
     * This is the only synchronous getter; every other value is read as a flow.
     */
    fun getShowCaptureInstructions(): Boolean

    fun setShowCaptureInstructions(value: Boolean)

    fun setWatermark(value: Boolean)

    /**
     * The default body forwards to setWatermark, so observeWatermark reports the value.
     */
    fun setSuggestionDismissed(value: Boolean) = setWatermark(value)

    fun observeWatermark(): Flow<Boolean?>

    fun setHighQuality(value: Boolean)

    fun observeHighQuality(): Flow<Boolean?>

    fun setAutoDelete(value: Boolean)

    fun observeAutoDelete(): Flow<Boolean?>

    fun setFastMode(value: Boolean)

    /**
     * The default body forwards to setFastMode.
     */
    fun setImproveAlgorithmDismissed(value: Boolean) = setFastMode(value)

    fun observeCompressOnShare(): Flow<Boolean?>

    fun setExpiryDuration(duration: Long)

    fun observeExpiryDuration(): Flow<Long?>

    fun setNotifications(value: Boolean)

    /**
     * The default body forwards to setNotifications, so observeNotifications reports the value.
     */
    fun setSuggestionSubmitted(value: Boolean) = setNotifications(value)

    fun observeNotifications(): Flow<Boolean?>

    fun observeHints(): Flow<Boolean?>
}
