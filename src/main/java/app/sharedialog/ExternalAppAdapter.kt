/*
 * Lists external apps as clickable rows with a label and an icon. The list is handed in through
 * ListAdapter's submitList and diffed with DIFF_CALLBACK; each bind stores the app on its holder
 * and attaches an AppClickListener that forwards the app to onItemClick.
 */
package app.sharedialog

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.seldazo.stitchandshare.R
import com.seldazo.stitchandshare.domain.entity.ExternalApp

class ExternalAppAdapter(private val onItemClick: (ExternalApp) -> Unit) : ListAdapter<ExternalApp, ExternalAppAdapter.AppViewHolder>(DIFF_CALLBACK) {

	init {
		setHasStableIds(true)
	}

	override fun getItemId(position: Int): Long {
		// The id is the app's hash code widened to Long, so equal apps get the same id.
		return getItem(position).hashCode().toLong()
	}

	override fun onBindViewHolder(holder: AppViewHolder, position: Int) {
		val app = getItem(position)

		holder.app = app

		val root = holder.itemView
		root.findViewById<TextView>(R.id.title)!!.text = app.label
		// Apps whose icon cannot be loaded are shown without one
		val icon: Drawable? = try {
			// The icon is fetched from the package manager on every bind rather than cached.
			root.context.packageManager.getApplicationIcon(app.applicationId)
		} catch (e: Exception) {
			null
		}
		root.findViewById<ImageView>(R.id.imageView)!!.setImageDrawable(icon)
		// A new listener is set on every bind, replacing the one left from the row's previous app.
		root.setOnClickListener(AppClickListener(holder, app) { onItemClick(app) })
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppViewHolder {
		val layoutInflater = LayoutInflater.from(parent.context)
		return AppViewHolder(layoutInflater.inflate(R.layout.item_share, parent, false))
	}

	class AppViewHolder(view: View) : RecyclerView.ViewHolder(view) {
		var app: ExternalApp? = null
	}

	companion object {
		private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ExternalApp>() {
			// Rows count as the same item only when the two apps are equal in full; their contents
			// then count as unchanged when their application ids match.
			override fun areItemsTheSame(oldItem: ExternalApp, newItem: ExternalApp): Boolean = oldItem == newItem

			override fun areContentsTheSame(oldItem: ExternalApp, newItem: ExternalApp): Boolean = oldItem.applicationId == newItem.applicationId
		}
	}
}
