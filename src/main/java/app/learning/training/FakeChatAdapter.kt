/*
 * Shows a list of FakeChatItem entries in a RecyclerView, using a sent or a received row layout
 * depending on each item's subtype. The two background types given to the constructor set each
 * message view's background once, when its row is inflated. Binding then fills in only the row's
 * number and message text. Diffing compares whole items by equality.
 */
package app.learning.training

import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.R
import d.a.a.a.widget.CheckerDrawable
import com.seldazo.stitchandshare.domain.entity.FakeChatItem
import com.seldazo.stitchandshare.domain.entity.FakeConversationBackgroundType

class FakeChatAdapter(
    private val sentBackgroundType: FakeConversationBackgroundType,
    private val receivedBackgroundType: FakeConversationBackgroundType
) : ListAdapter<FakeChatItem, FakeChatAdapter.BaseViewHolder>(diffCallback) {

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<FakeChatItem>() {
            // Identity is full equality, so an item whose fields change is treated as one item
            // removed and another inserted, not as an update in place.
            override fun areItemsTheSame(oldItem: FakeChatItem, newItem: FakeChatItem) =
                oldItem == newItem

            override fun areContentsTheSame(oldItem: FakeChatItem, newItem: FakeChatItem) =
                oldItem == newItem
        }
    }

    /**
     * These codes must match the branches of onCreateViewHolder: 0 for Sent, 1 for Received; any
     * other code throws there.
     */
    override fun getItemViewType(position: Int) =
        when (getItem(position)) {
            is FakeChatItem.Sent -> 0
            is FakeChatItem.Received -> 1
        }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = getItem(position)
        // Shows a one-based position, so the item at adapter position 0 is labelled "1".
        holder.itemView.findViewById<TextView>(R.id.number)!!.text =
            (holder.adapterPosition + 1).toString()
        // The when covers both subtypes, so the text comes from whichever subtype the item is.
        holder.itemView.findViewById<TextView>(R.id.message)!!.text =
            when (item) {
                is FakeChatItem.Sent -> item.message
                is FakeChatItem.Received -> item.message
            }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        when (viewType) {
            0 -> SentViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_fake_chat_sent, parent, false).also {
                    // The background is set only at inflation, and rows are reused only within the
                    // same view type, so a recycled sent row keeps the sent background. None
                    // clears any background the layout set.
                    it.findViewById<TextView>(R.id.message)!!.background = when (sentBackgroundType) {
                        is FakeConversationBackgroundType.None -> null
                        is FakeConversationBackgroundType.Noise -> CheckerDrawable(1, 500)
                        is FakeConversationBackgroundType.Color -> ColorDrawable(sentBackgroundType.color)
                    }
                }
            )
            // Received rows get their background from receivedBackgroundType in the same way.
            1 -> ReceivedViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_fake_chat_received, parent, false).also {
                    it.findViewById<TextView>(R.id.message)!!.background = when (receivedBackgroundType) {
                        is FakeConversationBackgroundType.None -> null
                        is FakeConversationBackgroundType.Noise -> CheckerDrawable(1, 500)
                        is FakeConversationBackgroundType.Color -> ColorDrawable(receivedBackgroundType.color)
                    }
                }
            )
            else -> throw IllegalArgumentException("Unknown viewType $viewType")
        }

    class SentViewHolder(itemView: View) : BaseViewHolder(itemView)

    class ReceivedViewHolder(itemView: View) : BaseViewHolder(itemView)

    /**
     * The shared base type lets onBindViewHolder handle both kinds of holder through one
     * signature.
     */
    abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
