// Stand-in for com.google.firebase.FirebaseApp (firebase-common): the default app and its context. Nothing calls
// initializeApp, so without it the default app uses the process's current Application.
package com.google.firebase

import android.content.Context

class FirebaseApp private constructor(private val context: Context?) {
    val name: String get() = DEFAULT_APP_NAME

    val applicationContext: Context
        get() = context ?: Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context?
            ?: throw IllegalStateException("Default FirebaseApp is not initialized in this process")

    companion object {
        const val DEFAULT_APP_NAME = "[DEFAULT]"

        @JvmStatic
        fun initializeApp(context: Context): FirebaseApp =
            StandInBackend.single(FirebaseApp::class.java) { FirebaseApp(context.applicationContext ?: context) }

        @JvmStatic
        fun getInstance(): FirebaseApp = StandInBackend.single(FirebaseApp::class.java) { FirebaseApp(null) }
    }
}
