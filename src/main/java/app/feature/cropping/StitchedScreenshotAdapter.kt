/*
 * Shows the pieces of a stitched screenshot as a RecyclerView list, one image per item. Each bind
 * shows an empty placeholder in the item's CroppingAbsoluteImageView, applies the item's cropping,
 * gets the image size from its uri and has Glide load the image at that size. The holder keeps the
 * view and size so relativeSize can place the piece within the whole picture.
 */
package app.feature.cropping

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.util.imageSize
import com.bumptech.glide.Glide
import com.seldazo.stitchandshare.domain.entity.StitchedScreenshotItem
import com.seldazo.stitchandshare.presentation.widget.CroppingAbsoluteImageView

class StitchedScreenshotAdapter :
  ListAdapter<StitchedScreenshotItem, StitchedScreenshotAdapter.ImageViewHolder>(DIFF_CALLBACK) {
  companion object {
    val DIFF_CALLBACK =
      object : DiffUtil.ItemCallback<StitchedScreenshotItem>() {
        // Items match only when equals holds for the whole item, not for a key field.
        override fun areItemsTheSame(
          oldItem: StitchedScreenshotItem,
          newItem: StitchedScreenshotItem
        ) = oldItem == newItem

        // DiffUtil asks this only for pairs already judged the same item, and only the uri is
        // compared.
        override fun areContentsTheSame(
          oldItem: StitchedScreenshotItem,
          newItem: StitchedScreenshotItem
        ) = oldItem.uri == newItem.uri
      }
  }

  /**
   * Both fields are set in onBindViewHolder, so reading them before the first bind throws. Example
   * for relativeSize: at position 3 with a 1080x2400 piece, 3*2400 is multiplied as integers, then
   * divided by 1080f, giving about 6.67.
   */
  class ImageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    lateinit var imageView: ImageView
    lateinit var size: android.util.Size

    // Where this chunk starts in the stacked picture, in chunk widths (all chunks above have its size)
    fun relativeSize(): Float = adapterPosition * size.height / size.width.toFloat()
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
    val inflater = LayoutInflater.from(parent.context)
    // attachToRoot is false because RecyclerView attaches the item view itself.
    val view = inflater.inflate(R.layout.item_stitched_screenshot, parent, false)

    return ImageViewHolder(view)
  }

  override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
    val item = getItem(position)

    val imageView = holder.itemView.findViewById<CroppingAbsoluteImageView>(R.id.imageView)!!

    // Show an empty image and apply the item's cropping before the screenshot is loaded
    holder.imageView = imageView
    imageView.setImageResource(R.drawable.empty)
    imageView.setCropping(item.cropping)

    val uri = item.uri
    val context = holder.itemView.context
    // Computed by imageSize on every bind and stored on the holder for relativeSize.
    val size = uri.imageSize(context).also { holder.size = it }

    // Glide decodes at exactly that width and height and loads into the same view, found again by
    // id.
    Glide.with(holder.itemView)
      .load(uri)
      .override(size.width, size.height)
      .into(holder.itemView.findViewById<ImageView>(R.id.imageView)!!)
  }
}
