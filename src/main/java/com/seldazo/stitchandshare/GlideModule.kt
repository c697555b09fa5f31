package com.seldazo.stitchandshare

import android.content.Context
import android.graphics.Bitmap

import com.bumptech.glide.Registry
import com.seldazo.stitchandshare.domain.entity.StitchedScreenshot

import app.di.ComponentHolder
import app.repository.ChunkStitcher
import app.stitch.thumb.ScreenshotThumbnailLoader

import d.c.a.o.a

import javax.inject.Inject

class GlideModule : a() {
    @Inject
    lateinit var chunkStitcherRepository: ChunkStitcher

    /**
     * Injection happens here, not in a constructor, because the component is built in
     * App.onCreate.
     */
    override fun b(context: Context, glide: d.c.a.c, registry: Registry) {
        ComponentHolder.appComponent.inject(this)

        // Registers a loader that turns a StitchedScreenshot model into a Bitmap using the
        // injected stitcher.
        registry.c(
            StitchedScreenshot::class.java,
            Bitmap::class.java,
            ScreenshotThumbnailLoader.ScreenshotLoaderFactory(chunkStitcherRepository)
        )
    }
}
