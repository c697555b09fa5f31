package com.seldazo.stitchandshare.presentation.base

import androidx.lifecycle.Lifecycle
import app.presentation.upload.LifecycleService

/**
 * The lifecycle-owning service base (app.presentation.upload.LifecycleService) under the name
 * CaptureService extends, with the dispatcher it hands lifecycle events to.
 */
abstract class LifecycleAwareService : LifecycleService() {
    val dispatcher = Dispatcher()

    inner class Dispatcher {
        fun dispatch(event: Lifecycle.Event) = lifecycleRegistry.handleLifecycleEvent(event)
    }
}
