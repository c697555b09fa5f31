// Stand-in for the Fabric Crashlytics kit, com.crashlytics.android.Crashlytics (static setInt, setString,
// logException). With no crash server, it keeps the keys and the logged exceptions (each with the keys it was
// logged with) in this process.
package com.crashlytics.android

object Crashlytics {
    val keys: MutableMap<String, String?> = HashMap()
    val loggedExceptions: MutableList<Pair<Throwable, Map<String, String?>>> = ArrayList()

    @JvmStatic
    fun setInt(key: String, value: Int) = setString(key, value.toString())

    @JvmStatic
    fun setString(key: String, value: String?) = synchronized(this) { keys[key] = value }

    @JvmStatic
    fun logException(throwable: Throwable?) = synchronized(this) {
        if (throwable != null) loggedExceptions += throwable to HashMap(keys)
    }
}
