/*
 * Passes the holder's adapter position at click time, not at bind time, to the item-click
 * callback.
 */
package app.dalladex

import android.view.View

class ScreenshotClickListener(
    private val holder: DallaDexAdapter.ScreenshotViewHolder,
    private val onItemClick: (Int) -> Unit
) : View.OnClickListener {

    override fun onClick(v: View?) {
        onItemClick(holder.adapterPosition)
    }
}
