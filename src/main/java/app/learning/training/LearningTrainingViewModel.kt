/*
 * Runs a training screen that shows a randomly generated fake conversation while the learning
 * orchestrator captures it. Construction picks random settings, builds chat items from them,
 * registers this object as the orchestrator's timer listener and logs a start event. Timer
 * callbacks either post a random scroll offset or end the session through stopAndSave. stopAndSave
 * runs once, cleans up the capture result in the background and posts a stop event.
 */
package app.learning.training

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.capture.listener.CaptureTimerListener
import app.capture.orchestration.LearningOrchestrator
import app.domain.usecase.CreateFakeConversation
import app.domain.usecase.FakeConversationBackgroundProvider
import app.domain.usecase.LearningRepositoryHolder
import app.presentation.upload.ObservingViewModel
import app.repository.ShareSettings
import app.stitch.AnalyticsTracker
import app.BindingAdapters.logEvent
import app.BindingAdapters.dpToPx as pickColor
import app.mobile.common.core.event.postEvent
import com.seldazo.stitchandshare.domain.entity.FakeChatItem
import com.seldazo.stitchandshare.domain.entity.FakeConversationMessageLength
import com.seldazo.stitchandshare.domain.entity.FakeConversationSettings
import core.ui.Screen
import app.mobile.common.core.event.Event
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.random.Random

class LearningTrainingViewModel(
    screen: Screen,
    generateFakeConversationSettings: FakeConversationBackgroundProvider,
    createFakeConversation: CreateFakeConversation,
    private val saveFakeConversationResult: LearningRepositoryHolder,
    internal val settingsRepository: ShareSettings,
    internal val learningOrchestrator: LearningOrchestrator,
    internal val analytics: AnalyticsTracker
) : ObservingViewModel(), CaptureTimerListener {
    var isScreenReady = false
    private var isStopped = false
    /**
     * The message length is a coin flip. Both pickColor values get a random int in 0..119 plus the
     * provider's context, and the three backgrounds are drawn independently. This property must be
     * declared before chatItems, which reads it.
     */
    val settings: FakeConversationSettings = run {
        val messageLength =
            if (Random.nextBoolean()) FakeConversationMessageLength.LONG else FakeConversationMessageLength.SHORT
        FakeConversationSettings(
            pickColor(
                Random.nextInt(120),
                generateFakeConversationSettings.context
            ),
            pickColor(
                Random.nextInt(120),
                generateFakeConversationSettings.context
            ),
            messageLength,
            generateFakeConversationSettings.randomBackground(),
            generateFakeConversationSettings.randomBackground(),
            generateFakeConversationSettings.randomBackground()
        )
    }
    /**
     * SHORT passes the words of the first lorem text. LONG passes the whole text list twice in a
     * row.
     */
    val chatItems: List<FakeChatItem> = when (settings.messageLength) {
        FakeConversationMessageLength.SHORT -> createFakeConversation.toFakeChatItems(CreateFakeConversation.loremIpsumTexts[0].split(" "))
        FakeConversationMessageLength.LONG -> createFakeConversation.toFakeChatItems(CreateFakeConversation.loremIpsumTexts.plus(CreateFakeConversation.loremIpsumTexts))
    }
    val halfScreenHeight = screen.bounds().height() / 2
    private val _recyclerViewPosition = MutableLiveData<Event<Int>>()
    val recyclerViewPosition: LiveData<Event<Int>> = _recyclerViewPosition
    internal val _startEvent = MutableLiveData<Event<Unit>>()
    val startEvent: LiveData<Event<Unit>> = _startEvent
    private val _stopEvent = MutableLiveData<Event<Unit>>()
    val stopEvent: LiveData<Event<Unit>> = _stopEvent
    // The training screen's name for the stop event.
    internal val mutableStopEvent get() = _stopEvent

    /**
     * The listener and settings are handed over here, so the orchestrator has both before any
     * timer callback can reach this object.
     */
    init {
        learningOrchestrator.listener = this
        learningOrchestrator.fakeConversationSettings = settings
        analytics.logEvent("improve_algorithm_start")
    }

    /**
     * A timer start ends the session at once.
     */
    override fun onTimerStarted() = stopAndSave()

    override fun onTimerStopped() {
        // Before the screen is ready, this posts a scroll offset in [100, halfScreenHeight + 100)
        // instead. For example, a height of 2000 gives 100..1099. nextInt needs a positive bound,
        // so the height must be at least 2.
        if (isScreenReady) stopAndSave() else _recyclerViewPosition.postEvent(Random.nextInt(halfScreenHeight) + 100)
    }

    fun stopAndSave() {
        // The flag makes repeat calls, from either timer callback or the screen, do nothing.
        if (isStopped) return
        isStopped = true
        GlobalScope.launch {
            learningOrchestrator.screenshotCreator.onStop()
            // The result file is deleted only when getResult returns non-null. The stop event
            // below is posted without waiting for this work.
            learningOrchestrator.getResult()?.let { saveFakeConversationResult.learningRepository.deleteFile(it) }
        }
        _stopEvent.postEvent()
    }
}
