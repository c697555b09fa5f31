/*
 * Click listener fixed to one screenshot: any click sends that stored screenshot to the callback,
 * whatever view was clicked.
 */
package app.gallery.holder

import android.view.View
import com.seldazo.stitchandshare.domain.entity.StitchedScreenshot

class ScreenshotClickListener(private val callback: (StitchedScreenshot) -> Unit,
                              private val screenshot: StitchedScreenshot) : View.OnClickListener {
    override fun onClick(view: View) {
        callback(screenshot)
    }
}
