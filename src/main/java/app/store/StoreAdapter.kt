/*
 * Shows store entries in a RecyclerView. Each StoreItem subtype maps to a numeric view type, which
 * picks the layout inflated in onCreateViewHolder. onBindViewHolder fills credits and premium rows
 * with price, credit count and pending state, while the unavailable entry is inflated but never
 * bound. A row tap and its purchase button both pass the entry's InAppPurchase to the caller's
 * callback. DiffUtil matches entries by subtype and compares them with StoreItem equality.
 */
package app.store

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.R
import com.seldazo.stitchandshare.domain.entity.InAppPurchase
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView

// The rows' views, found by id as the synthetic view properties did.
private val View.credits get() = findViewById<TextView>(R.id.credits)!!
/**
 * The double-bang throws a NullPointerException if the bound layout lacks the id.
 */
private val View.purchase get() = findViewById<Button>(R.id.purchase)!!
private val View.progressBar get() = findViewById<ProgressBar>(R.id.progressBar)!!

/**
 * onClickListener receives the purchase of whichever row or button was tapped.
 */
class StoreAdapter(val onClickListener: (InAppPurchase) -> Unit) :
        ListAdapter<StoreItem, RecyclerView.ViewHolder>(diffCallback) {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // BillingUnavailableViewHolder matches no branch, so its layout is shown exactly as
        // inflated.
        when (holder) {
            is CreditsViewHolder -> {
                // The cast holds because getItemViewType returned 0 for this position, and that
                // type is what produced a CreditsViewHolder.
                val inAppPurchase = (getItem(position) as StoreItem.Credits).inAppPurchase
                // Listeners are replaced on every bind, so a recycled holder never keeps the
                // previous item's purchase.
                holder.itemView.setOnClickListener { onClickListener(inAppPurchase) }

                with(holder.itemView) {
                    // The count is passed twice: once to pick the plural form, for example 1
                    // against 5, and once as the format argument.
                    credits.text = context.resources.getQuantityString(
                            R.plurals.credits,
                            inAppPurchase.credits,
                            inAppPurchase.credits
                    )

                    purchase.apply {
                        text = inAppPurchase.price
                        // A pending purchase disables the button so it cannot be started twice.
                        isEnabled = inAppPurchase.isPending.not()
                        setOnClickListener { onClickListener(inAppPurchase) }
                    }

                    // Derived from the enabled state just set, so the spinner shows exactly while
                    // the button is disabled.
                    progressBar.isVisible = purchase.isEnabled.not()
                }
            }
            is PremiumViewHolder -> {
                val inAppPurchase = (getItem(position) as StoreItem.Premium).inAppPurchase
                holder.itemView.setOnClickListener { onClickListener(inAppPurchase) }

                // The premium layout uses the same purchase and progressBar ids
                with(holder.itemView) {
                    purchase.apply {
                        text = inAppPurchase.price
                        isEnabled = inAppPurchase.isPending.not()
                        setOnClickListener { onClickListener(inAppPurchase) }
                    }

                    // Same rule as for credits: the spinner is visible only while the purchase is
                    // pending.
                    progressBar.isVisible = purchase.isEnabled.not()
                }
            }
        }
    }

    /**
     * The numbers must match the cases in onCreateViewHolder; an unmatched number there throws
     * IllegalArgumentException.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is StoreItem.Credits -> 0
            is StoreItem.Premium -> 1
            is StoreItem.Unavailable -> 2
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 ->
                CreditsViewHolder(
                        LayoutInflater.from(parent.context)
                                .inflate(R.layout.item_store_credits, parent, false)
                )
            1 ->
                PremiumViewHolder(
                        LayoutInflater.from(parent.context)
                                .inflate(R.layout.item_store_premium, parent, false)
                )
            2 ->
                BillingUnavailableViewHolder(
                        LayoutInflater.from(parent.context)
                                .inflate(R.layout.item_store_billing_unavailable, parent, false)
                )
            else -> throw IllegalArgumentException("Unknown viewType $viewType")
        }
    }

    companion object {
        /**
         * One stateless callback instance is shared by every adapter.
         */
        val diffCallback: DiffUtil.ItemCallback<StoreItem> = DiffCallback()
    }

    class BillingUnavailableViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    class CreditsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    class PremiumViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    private class DiffCallback : DiffUtil.ItemCallback<StoreItem>() {
        override fun areItemsTheSame(oldItem: StoreItem, newItem: StoreItem): Boolean {
            // Identity is the subtype alone, so any two Credits entries count as the same item;
            // only areContentsTheSame then tells them apart.
            return oldItem.javaClass == newItem.javaClass
        }

        override fun areContentsTheSame(oldItem: StoreItem, newItem: StoreItem): Boolean {
            // Delegates to StoreItem.equals, which compares the purchase only for Credits pairs.
            return oldItem == newItem
        }
    }
}
