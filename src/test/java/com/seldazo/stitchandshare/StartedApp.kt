package com.seldazo.stitchandshare

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.constraints.trackers.Trackers
import app.di.AppComponent
import app.di.ComponentHolder
import com.bumptech.glide.Glide
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment

/**
 * The App that the manifest names, as Robolectric creates it for each test, with its graph. App.onCreate sets up
 * WorkManager (with its process-wide constraint trackers) and Glide once per process, and registers its receivers on
 * the process-wide LocalBroadcastManager; since every test makes a new App, they are forgotten after each test.
 */
class StartedApp : ExternalResource() {
    val app: App get() = RuntimeEnvironment.getApplication() as App
    val graph: AppComponent get() = ComponentHolder.appComponent

    override fun after() {
        WorkManagerImpl.setDelegate(null)
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
        Trackers::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        Glide.tearDown()
        LocalBroadcastManager::class.java.getDeclaredField("mInstance").apply { isAccessible = true }.set(null, null)
    }
}
