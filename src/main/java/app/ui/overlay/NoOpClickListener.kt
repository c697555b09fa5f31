/*
 * A click listener that ignores every click, with or without a view.
 */
package app.ui.overlay

import android.view.View

internal object NoOpClickListener : View.OnClickListener {
    override fun onClick(view: View?) {
        // Do nothing
    }
}
