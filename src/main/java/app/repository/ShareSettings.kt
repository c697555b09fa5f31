package app.repository

import com.seldazo.stitchandshare.domain.entity.ShareType
import p.a.k2.c

/**
 * Each setter has a matching flow, apart from sound, dark mode and fast mode.
 */
interface ShareSettings {
    fun setShareType(type: ShareType)

    fun observeShareType(): c<ShareType>

    fun setDebugMode(value: Boolean)

    fun observeDebugMode(): c<Boolean>

    fun getDarkMode(): Boolean

    fun setSoundEnabled(value: Boolean)

    fun setWatermark(value: Boolean)

    fun observeWatermark(): c<Boolean>

    fun setHighQuality(value: Boolean)

    fun observeHighQuality(): c<Boolean>

    fun setAutoDelete(value: Boolean)

    fun observeAutoDelete(): c<Boolean>

    /**
     * Setting fast mode is tied to the compress-on-share flow below.
     */
    fun setFastMode(value: Boolean)

    fun observeCompressOnShare(): c<Boolean>

    /**
     * The duration is a Long, and observeExpiryDuration gives back the same Long.
     */
    fun setExpiryDuration(duration: Long)

    fun observeExpiryDuration(): c<Long>

    fun setNotifications(value: Boolean)

    fun observeNotifications(): c<Boolean>

    fun observeHints(): c<Boolean>
}
