/*
 * Registers with Glide a loader that turns StitchedScreenshot models into Bitmaps, built from the
 * injected ChunkStitcher. Glide creates this class itself and calls registerComponents while
 * setting up, so the field is injected there, before the factory reads it.
 */
package com.seldazo.stitchandshare

import android.content.Context
import android.graphics.Bitmap

import com.bumptech.glide.Registry
import com.seldazo.stitchandshare.domain.entity.StitchedScreenshot

import app.di.ComponentHolder
import app.repository.ChunkStitcher
import app.stitch.thumb.ScreenshotThumbnailLoader

import com.bumptech.glide.Glide
import com.bumptech.glide.module.AppGlideModule

import javax.inject.Inject

class GlideModule : AppGlideModule() {
    @Inject
    lateinit var chunkStitcherRepository: ChunkStitcher

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        ComponentHolder.appComponent.inject(this)

        // append places this loader after any already registered for the same model and resource
        // types.
        registry.append(
            StitchedScreenshot::class.java,
            Bitmap::class.java,
            ScreenshotThumbnailLoader.ScreenshotLoaderFactory(chunkStitcherRepository)
        )
    }
}
