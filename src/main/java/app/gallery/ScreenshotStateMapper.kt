/*
 * Turns the seven gallery values into the row list: at most one banner first, chosen by priority,
 * then one Item per screenshot in order. For example, a false first slot and a true fourth slot
 * give DrawOnTopPermission followed by the screenshots, whatever the other slots hold.
 */
package app.gallery

import androidx.arch.core.util.Function
import app.runner.Tuple7
import com.seldazo.stitchandshare.domain.entity.StitchedScreenshot

class ScreenshotStateMapper :
    Function<Tuple7<Boolean?, Boolean?, List<StitchedScreenshot>?, Boolean?, Boolean?, Boolean?, Boolean?>, ArrayList<GalleryItem>> {

    override fun apply(
        result: Tuple7<Boolean?, Boolean?, List<StitchedScreenshot>?, Boolean?, Boolean?, Boolean?, Boolean?>
    ): ArrayList<GalleryItem> {
        val hasDrawOnTopPermission = result.first ?: false
        // Left nullable: null passes the second check below but not the third.
        val requestedPermission = result.second

        val screenshots = result.third ?: emptyList()
        val hasProjectionPermission = result.fourth ?: false

        val showSuggestionBox = result.fifth ?: false
        val canShowSuggestion = result.sixth ?: false
        val canShowImprove = result.seventh ?: false

        val results = ArrayList<GalleryItem>()

        when {
            !hasDrawOnTopPermission && hasProjectionPermission ->
                results += GalleryItem.DrawOnTopPermission
            showSuggestionBox && requestedPermission != true ->
                results += GalleryItem.DrawOnTopPermissionGranted
            !showSuggestionBox && requestedPermission == false ->
                results += GalleryItem.ProjectionPermission
        }

        if (results.isEmpty() && canShowSuggestion) {
            // only one item can be displayed at a time
            results += GalleryItem.SuggestionBox
        }

        // The improve banner shows only when no permission row and no suggestion box was added.
        if (results.isEmpty() && canShowImprove) {
            results += GalleryItem.ImproveAlgorithmBanner
        }

        // With no screenshots, the list holds at most the one banner.
        results += screenshots.map { GalleryItem.Item(it) }

        return results
    }
}
