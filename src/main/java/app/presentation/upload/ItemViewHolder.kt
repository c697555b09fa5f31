/*
 * Wraps a row view for a RecyclerView adapter, adding no behaviour.
 */
package app.presentation.upload

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
