// Stand-in for com.google.firebase.FirebaseApp (firebase-common): the default app and its context. Nothing calls
// initializeApp, so the default app is made on first use from the process's Application.
package com.google.firebase

import android.content.Context

class FirebaseApp private constructor(val applicationContext: Context) {
    val name: String get() = DEFAULT_APP_NAME

    companion object {
        const val DEFAULT_APP_NAME = "[DEFAULT]"

        @JvmStatic
        fun initializeApp(context: Context): FirebaseApp =
            StandInBackend.single("FirebaseApp") { FirebaseApp(context.applicationContext ?: context) }

        @JvmStatic
        fun getInstance(): FirebaseApp {
            val application = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context?
            return initializeApp(application ?: throw IllegalStateException("Default FirebaseApp is not initialized in this process"))
        }
    }
}
