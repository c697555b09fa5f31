// Stand-in for firebase-config: FirebaseRemoteConfig (defaults from an xml resource of <entry><key/><value/></entry>,
// fetch from the in-process server's template, activate, values) and FirebaseRemoteConfigValue.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import com.google.firebase.StandInBackend
import org.xmlpull.v1.XmlPullParser

class FirebaseRemoteConfig private constructor() {
    private val defaults = HashMap<String, String>()
    @Volatile
    private var active: Map<String, String> = emptyMap()
    @Volatile
    private var fetched: Map<String, String>? = null

    fun setDefaultsAsync(resourceId: Int): Task<Void?> {
        val parser = FirebaseApp.getInstance().applicationContext.resources.getXml(resourceId)
        val read = HashMap<String, String>()
        var tag: String? = null
        var key: String? = null
        var value: String? = null
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            when (parser.eventType) {
                XmlPullParser.START_TAG -> tag = parser.name
                XmlPullParser.TEXT -> if (tag == "key") key = parser.text.trim() else if (tag == "value") value = parser.text
                XmlPullParser.END_TAG -> {
                    if (parser.name == "entry") key?.let { read[it] = value ?: "" }.also { key = null; value = null }
                    tag = null
                }
            }
        }
        synchronized(defaults) { defaults.clear(); defaults.putAll(read) }
        return Tasks.forResult(null)
    }

    fun ensureInitialized(): Task<Void?> = Tasks.forResult(null)

    fun fetch(): Task<Void?> {
        fetched = synchronized(StandInBackend.lock) { HashMap(StandInBackend.remoteConfig) }
        return Tasks.forResult(null)
    }

    /** True when fetched values replaced different active ones. */
    fun activate(): Task<Boolean> {
        val values = fetched
        fetched = null
        val changed = values != null && values != active
        if (values != null) active = values
        return Tasks.forResult(changed)
    }

    fun fetchAndActivate(): Task<Boolean> = fetch().let { activate() }

    fun getString(key: String) = getValue(key).asString()
    fun getLong(key: String) = getValue(key).asLong()
    fun getBoolean(key: String) = getValue(key).asBoolean()

    fun getValue(key: String) = FirebaseRemoteConfigValue(active[key] ?: synchronized(defaults) { defaults[key] })

    val all: Map<String, FirebaseRemoteConfigValue>
        get() = (synchronized(defaults) { defaults.keys.toSet() } + active.keys).associateWith { getValue(it) }

    companion object {
        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = StandInBackend.single(FirebaseRemoteConfig::class.java) { FirebaseRemoteConfig() }
    }
}

/** A value; a missing one reads as "", 0 and false. */
class FirebaseRemoteConfigValue internal constructor(private val value: String?) {
    fun asString() = value ?: ""
    fun asLong() = if (value == null) 0L else value.trim().toLong()
    fun asBoolean() = when (value?.trim()?.lowercase()) {
        null, "", "0", "false", "f", "no", "n", "off" -> false
        "1", "true", "t", "yes", "y", "on" -> true
        else -> throw IllegalArgumentException("[Value: $value] cannot be converted to a boolean.")
    }
}
