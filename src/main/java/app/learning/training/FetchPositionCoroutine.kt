/*
 * Waits 250 ms, then posts the view model's start event.
 */
package app.learning.training

import app.mobile.common.core.event.postEvent
import kotlinx.coroutines.delay

internal suspend fun fetchRecyclerViewPosition(viewModel: LearningTrainingViewModel) {
    delay(250)
    viewModel._startEvent.postEvent()
}
