/*
 * Row holder whose callback fires from its button and, when the layout makes the row clickable,
 * from the row itself as well.
 */
package app.gallery.holder

import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import app.ResourceIds

internal class CallToActionViewHolder(
    view: View,
    val showCallToAction: Boolean,
    onClickListener: (() -> Unit)
) : RecyclerView.ViewHolder(view) {

    init {
        if (view.isClickable) {
            view.setOnClickListener { onClickListener() }
        }

        // A missing button throws at construction.
        view.findViewById<Button>(ResourceIds.buttonCallToAction)!!.setOnClickListener { onClickListener() }
    }
}
