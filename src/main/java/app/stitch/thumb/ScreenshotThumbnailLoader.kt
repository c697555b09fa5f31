/*
 * Glide model loader that turns StitchedScreenshot models into Bitmaps by handing each request to
 * a ScreenshotThumbnailFetcher; the nested factory creates loaders sharing one ChunkStitcher.
 */
package app.stitch.thumb

import android.graphics.Bitmap
import app.repository.ChunkStitcher
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.signature.ObjectKey
import com.seldazo.stitchandshare.domain.entity.StitchedScreenshot

class ScreenshotThumbnailLoader(private val repository: ChunkStitcher) :
    ModelLoader<StitchedScreenshot, Bitmap> {
    override fun buildLoadData(
        model: StitchedScreenshot,
        width: Int,
        height: Int,
        options: Options
    ): ModelLoader.LoadData<Bitmap> {
        // The cache key is the model itself, so its equals and hashCode decide cache hits; height
        // is passed before width to match the fetcher's parameter order.
        return ModelLoader.LoadData(
            ObjectKey(model),
            ScreenshotThumbnailFetcher(
                repository,
                model,
                height,
                width
            )
        )
    }

    override fun handles(model: StitchedScreenshot): Boolean = true

    class ScreenshotLoaderFactory(private val repository: ChunkStitcher) : ModelLoaderFactory<StitchedScreenshot, Bitmap> {

        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<StitchedScreenshot, Bitmap> {
            return ScreenshotThumbnailLoader(repository)
        }

        /**
         * The factory holds no resources, so teardown does nothing.
         */
        override fun teardown() = Unit
    }
}
