package app.learning.training

import kotlinx.coroutines.delay

/**
 * Waits 500 ms, resumes the screenshot creator, then flags a capture as pending.
 */
internal suspend fun startCapture(viewModel: LearningTrainingViewModel) {
    delay(500)
    viewModel.learningOrchestrator.screenshotCreator.onResume()
    viewModel.learningOrchestrator.pendingCapture = true
}
