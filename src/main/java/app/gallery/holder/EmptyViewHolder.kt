/*
 * Holder for a row that needs no binding or listeners.
 */
package app.gallery.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class EmptyViewHolder(view: View) : RecyclerView.ViewHolder(view)
