/*
 * Creates an empty screenshot, publishes it, fills it from the orchestrator's screenshot
 * collection and then clears imported files, with the view model's loading flag raised throughout.
 */
package app.dalladex

import app.mobile.common.core.event.Event
import kotlinx.coroutines.CoroutineScope

class SaveScreenshotCoroutine(
  private val viewModel: DallaDexViewModel
  ) : suspend (CoroutineScope) -> Unit {
  override suspend operator fun invoke(coroutineScope: CoroutineScope) {
    viewModel.loadingState.value = true
    val emptyScreenshot = viewModel.createEmptyScreenshot()
    // Published before fill runs, so observers receive the screenshot first.
    viewModel.stitchedResultState.value = Event(emptyScreenshot)

    viewModel.fillStitchedScreenshots.fill(
      emptyScreenshot.id,
      viewModel.orchestrator.toScreenshotCollection(),
      0
    )

    // If fill throws, the imports are not cleared and loading stays true.
    viewModel.orchestrator.fileCache.clearImports()
    viewModel.loadingState.value = false
  }
}
