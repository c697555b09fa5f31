/*
 * Shows a list of screenshot rows, or the instructions layout when the list holds
 * DallaDexItem.Idle. onCreateViewHolder builds a holder for the view type that getItemViewType
 * returns, and onBindViewHolder binds Screenshot rows with Plane.VERTICAL and passes clicks on by
 * adapter position. ScreenshotViewHolder.bind stores the screenshot and plane and crops the image
 * from its scroll. SpacingItemDecoration later reads those same stored fields to set each row's
 * top offset, so it needs bind to have run first. ItemDiffCallback matches screenshots by original
 * URI and reports their contents as changed every time.
 */
package app.dalladex

import android.graphics.Rect
import android.graphics.RectF
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import app.LayoutRes
import app.ResourceIds
import app.presentation.upload.ItemViewHolder
import app.BindingAdapters.dp
import app.BindingAdapters.readImageDimensions
import com.seldazo.stitchandshare.domain.entity.ManualStitchedScreenshot
import com.seldazo.stitchandshare.domain.entity.Plane
import com.seldazo.stitchandshare.domain.entity.Scroll
import com.seldazo.stitchandshare.presentation.widget.CroppingRatioImageView

/**
 * Adapter for screenshots.
 */
class DallaDexAdapter(
    val onItemClick: (Int) -> Unit
) : ListAdapter<DallaDexItem, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    companion object {

        // stateless singleton
        val DIFF_CALLBACK = ItemDiffCallback()

    }

    /**
     * This adapter does not attach the decoration itself; the top offsets apply only once the
     * owning RecyclerView adds it.
     */
    val spacingDecoration = SpacingItemDecoration()

    /**
     * These numbers must match the cases in onCreateViewHolder: 0 builds a ScreenshotViewHolder
     * and 1 builds an ItemViewHolder.
     */
    override fun getItemViewType(position: Int) = when (getItem(position)) {
        is DallaDexItem.Screenshot -> 0
        is DallaDexItem.Idle -> 1
    }

    /**
     * Only ScreenshotViewHolder rows receive data; ItemViewHolder rows stay as inflated. From this
     * adapter the plane is always VERTICAL.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ScreenshotViewHolder -> {
                // The cast holds because a ScreenshotViewHolder is created only for view type 0,
                // and getItemViewType returns 0 only for Screenshot items.
                val event = getItem(position) as DallaDexItem.Screenshot
                holder.bind(event.screenshot, Plane.VERTICAL) { onItemClick(it) }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any view type other than 0 or 1 throws IllegalArgumentException.
        return when (viewType) {
            0 -> ScreenshotViewHolder(
                inflater.inflate(
                    LayoutRes.item_manual_stitching_screenshot,
                    parent,
                    false
                )
            )
            1 -> ItemViewHolder(
                inflater.inflate(
                    LayoutRes.item_manual_stitching_instructions,
                    parent,
                    false
                )
            )
            else -> throw IllegalArgumentException("Unknown viewType $viewType")
        }
    }

    class ItemDiffCallback : DiffUtil.ItemCallback<DallaDexItem>() {

        /**
         * Returning false means ListAdapter treats every matched item as changed and rebinds it,
         * so crop and edit visibility are recomputed from the current scroll and position.
         */
        override fun areContentsTheSame(oldItem: DallaDexItem, newItem: DallaDexItem): Boolean {
            return false
        }

        /**
         * Two screenshots count as the same item when originalUri matches, even if uri or scroll
         * differ. Any other pair, such as Idle against Idle, falls back to equals.
         */
        override fun areItemsTheSame(oldItem: DallaDexItem, newItem: DallaDexItem): Boolean {
            return if (oldItem is DallaDexItem.Screenshot && newItem is DallaDexItem.Screenshot) {
                oldItem.screenshot.originalUri == newItem.screenshot.originalUri
            } else {
                oldItem == newItem
            }
        }
    }

    /**
     * Sets only the top offset of each row. A negative value pulls a row up so it overlaps the row
     * above.
     */
    class SpacingItemDecoration : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // This runs for every child on each layout pass and calls readImageDimensions each
            // time.
            val spacing = when (val holder = parent.getChildViewHolder(view)) {
                is ScreenshotViewHolder -> {
                    // The !! throws if the row layout has no imageView.
                    val imageView =
                        view.findViewById<CroppingRatioImageView>(ResourceIds.imageView)!!

                    val scroll = holder.data.scroll
                    val plane = holder.plane
                    val dimensions =
                        holder.data.uri.readImageDimensions(imageView.context)

                    // The first row always gets 8dp, whatever its scroll.
                    if (holder.adapterPosition == 0) {
                        8.dp(imageView.context)
                    } else if (scroll is Scroll.Match) {
                        // Example for VERTICAL: image 1080x2400, scroll.vertical 1000, view width
                        // 540 gives excessHeight -1400. actualWidth is then -1400*540/1080 = -700,
                        // and amountHeight is -350. HORIZONTAL mirrors this, using
                        // scroll.horizontal and the image width, scaled by the view height over
                        // the image height.
                        val amountHeight = when (plane) {
                            Plane.HORIZONTAL -> {
                                val excessWidth = -(dimensions.width - scroll.horizontal)
                                val actualHeight = excessWidth * (imageView.height) / dimensions.height

                                actualHeight / 2
                            }
                            Plane.VERTICAL -> {
                                val excessHeight = -(dimensions.height - scroll.vertical)
                                val actualWidth = excessHeight * imageView.width / dimensions.width

                                actualWidth / 2
                            }
                        }

                        // For a Match, 32dp is taken off the scaled half overlap; a NoMatch gets
                        // only the -32dp.
                        amountHeight - 32.dp(imageView.context)
                    } else if (scroll is Scroll.NoMatch) {
                        (-32).dp(imageView.context)
                    } else {
                        // Reached when scroll is neither Match nor NoMatch, for example null
                        // before any scroll result exists.
                        0
                    }
                }
                is ItemViewHolder -> 0
                else -> error("Unknown ViewHolder $holder")
            }

            // The other sides of outRect keep the values they came in with.
            outRect.top = spacing
        }
    }


    class ScreenshotViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * SpacingItemDecoration reads data and plane; reading either before the first bind throws
         * UninitializedPropertyAccessException.
         */
        lateinit var data: ManualStitchedScreenshot

        lateinit var plane: Plane

        fun bind(
            screenshot: ManualStitchedScreenshot,
            plane: Plane,
            onItemClick: (Int) -> Unit
        ) {
            this.data = screenshot
            this.plane = plane

            val editGroup = itemView.findViewById<Group>(ResourceIds.groupEdit)!!
            // The edit group is hidden only on the row at adapter position 0, as known at bind
            // time.
            editGroup.isVisible = adapterPosition != 0

            // A new listener is set on each bind. The position it reports is read at click time.
            itemView
                .findViewById<View>(ResourceIds.stitchBorder)!!
                .setOnClickListener(ScreenshotClickListener(this, onItemClick))

            // crop image
            itemView.findViewById<CroppingRatioImageView>(ResourceIds.imageView)!!
                .apply {

                    val scroll = screenshot.scroll
                    val dimensions =
                        screenshot.uri.readImageDimensions(itemView.context)

                    // The first row, and any row whose scroll is not a Match, gets the full rect
                    // 0,0,1,1.
                    val croppedRect = if (adapterPosition != 0) {
                        if (scroll is Scroll.Match) {
                            // calculate cropped rectangle
                            when (plane) {
                                Plane.HORIZONTAL -> {
                                    val startX = 0.5f + ((-0.5f / dimensions.width) * scroll.horizontal)
                                    RectF(startX, 0.5f, 1f, 1f)
                                }
                                Plane.VERTICAL -> {
                                    // Example: image height 2400, scroll.vertical 1200 gives
                                    // startY = 0.5 - 0.25 = 0.25. A scroll of 0 gives 0.5, and a
                                    // scroll equal to the height gives 0.
                                    val startY = 0.5f + ((-0.5f / dimensions.height) * scroll.vertical)
                                    RectF(0f, startY, 1f, 1f)
                                }
                            }
                        } else {
                            RectF(0f, 0f, 1f, 1f)
                        }
                    } else {
                        RectF(0f, 0f, 1f, 1f)
                    }

                    setCropping(croppedRect)
                }

            // load screenshot
            Glide
                .with(itemView)
                .load(screenshot.uri)
                .into(itemView.findViewById<CroppingRatioImageView>(ResourceIds.imageView)!!)
        }

    }

}
