package com.seldazo.stitchandshare.data.implementation

import android.graphics.Bitmap

class BitmapPool : app.stitch.BitmapPool {
    /** We keep pools per bitmap size (height, width) */
    private val bitmapPool = HashMap<Pair<Int, Int>, MutableList<Bitmap>>()
    /**
     * Counts per bitmap; a bitmap goes back to its size bucket only when its count drops to zero.
     */
    private val refCounts = HashMap<Bitmap, Int>()

    override fun clear() = synchronized(this) {
        bitmapPool.clear()
        refCounts.clear()
    }

    override fun obtain(height: Int, width: Int): Bitmap = synchronized(this) {
        val bitmaps = bucketFor(height, width)

        /* if we have any previously recycled bitmaps, use those again,
            else use keep creating new ones */
        val bitmap = if (bitmaps.isEmpty()) null else bitmaps.removeAt(bitmaps.size - 1)
        // Pooled bitmaps that were already recycled are discarded and replaced by a new ARGB_8888
        // bitmap.
        val returnedBitmap = if (bitmap == null || bitmap.isRecycled) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        } else {
            bitmap
        }

        // The handed-out bitmap starts at count 1, so one store returns it to the pool.
        release(returnedBitmap)
        return returnedBitmap
    }

    override fun release(bitmap: Bitmap) = synchronized(this) {
        // Each call adds a holder, which needs a matching store.
        refCounts[bitmap] = (refCounts[bitmap] ?: 0) + 1
    }

    override fun retain(bitmap: Bitmap) = release(bitmap)

    override fun store(bitmap: Bitmap): Unit = synchronized(this) {
        /* we use refcount - 1 until it gets to 0, only then we reuse it */
        val refCount = (refCounts[bitmap] ?: 0) - 1
        // E.g. count 2: the first store leaves 1, the second pools it. A store with no count pools
        // it at once.
        if (refCount > 0) {
            refCounts[bitmap] = refCount
        } else {
            // Recycled bitmaps are not pooled, but their count is still removed.
            if (!bitmap.isRecycled) {
                bucketFor(bitmap.height, bitmap.width).add(bitmap)
            }
            refCounts.remove(bitmap)
        }
    }

    private fun bucketFor(height: Int, width: Int): MutableList<Bitmap> = bitmapPool.getOrPut(Pair(height, width)) { mutableListOf() }
}
