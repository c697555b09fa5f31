/*
 * Suggestion form row: pressing submit hands the edit field's current text to the callback.
 */
package app.gallery.holder

import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import app.ResourceIds
import com.google.android.material.textfield.TextInputEditText

internal class SuggestionViewHolder(
    view: View,
    onTextSubmitted: (String) -> Unit
) : RecyclerView.ViewHolder(view) {

    init {
        val submit = view.findViewById<Button>(ResourceIds.submit)!!
        submit.setOnClickListener {
            // Looked up at click time, so the latest typed text is sent; a missing field throws.
            val editText = view.findViewById<TextInputEditText>(ResourceIds.editText)
            onTextSubmitted(editText!!.text.toString())
        }
    }
}
