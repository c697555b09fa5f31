package app.gallery

import com.seldazo.stitchandshare.domain.entity.StitchedScreenshot

/**
 * Entries of the gallery list: screenshots plus one-of-a-kind banners and prompts.
 */
sealed class GalleryItem {

  class Item(val screenshot: StitchedScreenshot) : GalleryItem()

  object DrawOnTopPermission : GalleryItem()

  object DrawOnTopPermissionGranted : GalleryItem()

  object ProjectionPermission : GalleryItem()

  object SuggestionBox : GalleryItem()

  object ImproveAlgorithmBanner : GalleryItem()

  // Items compare their screenshot; every other entry is equal to any entry of the same type.
  override fun equals(other: Any?) : Boolean =
    other is GalleryItem && when {
      /**
       * Two Items are equal only with equal screenshots, while banners of one type always match,
       * so a banner never counts as changed.
       */
      this is Item && other is Item -> this.screenshot == other.screenshot
      else -> javaClass == other.javaClass
    }
}
