/*
 * Shows gallery entries in a grid, where screenshot thumbnails take one column each and the
 * permission banners, suggestion box and improve-algorithm banner each span a full row.
 * getItemViewType maps every GalleryItem subtype to a number from 0 to 5, and spanSizeLookup and
 * onCreateViewHolder both switch on that number, so all three mappings must stay in step.
 * ListAdapter diffs each submitted list with DIFF_CALLBACK. Only thumbnail holders are bound per
 * position, while the other holders receive their callbacks when created.
 */
package app.gallery

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.LayoutRes
import app.ResourceIds
import app.gallery.holder.CallToActionViewHolder
import app.gallery.holder.EmptyViewHolder
import app.gallery.holder.ScreenshotClickListener
import app.gallery.holder.SuggestionViewHolder
import com.bumptech.glide.Glide
import com.seldazo.stitchandshare.domain.entity.StitchedScreenshot

class GalleryAdapter(
  private val spanCount: Int,
  private val onDrawOnTopPermissionClick: () -> Unit,
  private val onProjectionPermissionClick: () -> Unit,
  private val onSuggestionClick: (String) -> Unit,
  private val onImproveAlgorithmClick: () -> Unit,
  private val onScreenshotClick: (StitchedScreenshot) -> Unit,
) : ListAdapter<GalleryItem, RecyclerView.ViewHolder>(DIFF_CALLBACK) {
  private companion object {
    val DIFF_CALLBACK = object : DiffUtil.ItemCallback<GalleryItem>() {
      // Only the class is compared, so any two Item entries count as the same item. Swapping
      // screenshot A for B at one position is therefore treated as a content change in place
      // rather than as a removal plus an insert.
      override fun areItemsTheSame(first: GalleryItem, second: GalleryItem): Boolean =
          first.javaClass == second.javaClass

      // This relies on GalleryItem.equals, which compares screenshots for Item and compares class
      // for the singleton entries.
      override fun areContentsTheSame(first: GalleryItem, second: GalleryItem): Boolean =
          first == second
    }
  }

  /**
   * The when is exhaustive over the sealed class, so adding a subtype fails to compile until it
   * gets a view type here.
   */
  override fun getItemViewType(position: Int): Int = when (val item = getItem(position)) {
    is GalleryItem.Item -> 0
    is GalleryItem.DrawOnTopPermission -> 1
    is GalleryItem.DrawOnTopPermissionGranted -> 2
    is GalleryItem.ProjectionPermission -> 3
    is GalleryItem.SuggestionBox -> 4
    is GalleryItem.ImproveAlgorithmBanner -> 5
  }

  val spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
    // With spanCount 3, a thumbnail fills 1 of 3 columns and every banner fills all 3.
    override fun getSpanSize(position: Int): Int = when (val viewType = getItemViewType(position)) {
      0 -> 1
      1, 2, 3, 4, 5 -> spanCount
      else -> throw IllegalArgumentException("Unknown viewType $viewType")
    }
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // EmptyViewHolder is only created for view type 0, so the cast to Item holds.
    if (holder is EmptyViewHolder) {
      val screenshot = (getItem(position) as GalleryItem.Item).screenshot
      // This throws if item_gallery_item has no view with id imageView.
      val thumbnailView = holder.itemView.findViewById<ImageView>(ResourceIds.imageView)!!
      Glide.with(holder.itemView)
          .load(screenshot)
          .into(thumbnailView)
      // The listener is replaced on every bind, so a recycled view reports the screenshot it
      // currently shows.
      holder.itemView.setOnClickListener(
        ScreenshotClickListener(onScreenshotClick, screenshot))
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
    0 -> EmptyViewHolder(LayoutInflater.from(parent.context)
        .inflate(LayoutRes.item_gallery_item, parent, /* attachToRoot = */ false)
    )
    1 -> CallToActionViewHolder(
      LayoutInflater.from(parent.context)
          .inflate(LayoutRes.item_gallery_banner_draw_on_top_permission, parent, false),
      false,
      onDrawOnTopPermissionClick)
    // The granted banner is wired to the projection permission callback, the same as view type 3.
    2 -> CallToActionViewHolder(
      LayoutInflater.from(parent.context)
          .inflate(LayoutRes.item_gallery_banner_draw_on_top_permission_granted, parent, false),
      false,
      onProjectionPermissionClick)
    3 -> CallToActionViewHolder(
      LayoutInflater.from(parent.context)
          .inflate(LayoutRes.item_gallery_banner_projection_permission, parent, false),
      false,
      onProjectionPermissionClick)
    4 -> SuggestionViewHolder(
      LayoutInflater.from(parent.context)
        .inflate(LayoutRes.item_gallery_suggestion_box, parent, false),
      onSuggestionClick
    )
    5 -> CallToActionViewHolder(
      LayoutInflater.from(parent.context)
        .inflate(LayoutRes.item_gallery_banner_improve_algorithm, parent, false),
      true,
      onImproveAlgorithmClick
    )
    else -> throw IllegalArgumentException("Unknown viewType $viewType")
  }
}
