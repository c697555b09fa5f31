package app.learning.training

import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import androidx.preference.PreferenceManager
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.capture.listener.ScreenshotListener
import app.capture.orchestration.LearningOrchestrator
import app.capture.util.SeamDetector
import app.data.repository.FileStorage
import app.data.repository.SettingsRepositoryImpl
import app.data.repository.WorkScheduler
import app.di.engine.LearningStore
import app.di.engine.blocks
import app.di.engine.rows
import app.di.helper.AppFolders
import app.domain.usecase.CreateFakeConversation
import app.domain.usecase.FakeConversationBackgroundProvider
import app.domain.usecase.LearningRepositoryHolder
import app.stitch.ServiceCallbacks
import com.google.firebase.analytics.FirebaseAnalytics
import com.seldazo.stitchandshare.data.implementation.BitmapCacheImpl
import com.seldazo.stitchandshare.data.implementation.BitmapPool
import com.seldazo.stitchandshare.data.implementation.FirebaseAnalyticsTracker
import com.seldazo.stitchandshare.domain.entity.Coordinate
import com.seldazo.stitchandshare.domain.entity.Scroll
import core.ui.Screen
import java.io.File
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LearningTrainingViewModelTest {
    private val app = RuntimeEnvironment.getApplication()
    private val folders = AppFolders(app)

    /** The device boundary: the screen capture, fed by the test. */
    private val screen = object : ServiceCallbacks {
        override fun onStateChanged(listener: ScreenshotListener) = Unit
        override fun onStart() = Unit
        override fun onStop() = Unit
        override fun onPause() = Unit
        override fun onResume() = Unit
        override fun onNewIntent(intent: Intent) = Unit
    }

    @Test
    fun aSessionWritesItsFramesAndScrollsAndEnqueuesTheProcessing() {
        val store = LearningStore(app, folders)
        val markers = SeamDetector()
        val orchestrator = LearningOrchestrator(screen, store, BitmapPool(), BitmapCacheImpl(folders), markers, FileStorage(app, folders))
        val workManager = WorkManagerImpl(app, Configuration.Builder().build(), WorkManagerTaskExecutor(Executors.newSingleThreadExecutor()))
        val viewModel = LearningTrainingViewModel(Screen(app), FakeConversationBackgroundProvider(app), CreateFakeConversation(),
            LearningRepositoryHolder(WorkScheduler(workManager)), SettingsRepositoryImpl(PreferenceManager.getDefaultSharedPreferences(app)),
            orchestrator, FirebaseAnalyticsTracker(FirebaseAnalytics.getInstance(app)))
        // The training screen's marker, shown in every frame of the chat.
        markers.setCoordinates(emptyList(), listOf(Coordinate(100, 10)))
        val chat = blocks(110, 300, 5)
        fun frame(from: Int) = chat.rows(from, 150).copy(Bitmap.Config.ARGB_8888, true).apply {
            intArrayOf(-16776958, -9408142, -986638).forEachIndexed { i, color -> setPixel(100, 10 + i, color) }
        }

        listOf(0, 60, 120).forEachIndexed { i, from ->
            // What the screen does once a scroll settles: the scroll, then a capture request.
            orchestrator.scrolls.add(Scroll.Match(0, if (i == 0) 0 else 60))
            orchestrator.pendingCapture = true
            viewModel.isScreenReady = i == 2
            orchestrator.onScreenshotCaptured(frame(from), 0)
        }

        val deadline = System.currentTimeMillis() + 20_000
        while (workManager.getWorkInfosForUniqueWork("process_learning").get().size < 3 && System.currentTimeMillis() < deadline) Thread.sleep(50)
        assertEquals(3, workManager.getWorkInfosForUniqueWork("process_learning").get().size)
        val session = store.outputFile
        assertTrue((0..2).all { File(session, "$it.png").length() > 0 })
        assertEquals(listOf(0, 60, 60), FileStorage(app, folders).readList<Scroll.Match>(File(session, "scroll_list")).map { it.vertical })
        assertTrue(File(session, "fake_conversation_settings").exists())
    }
}
