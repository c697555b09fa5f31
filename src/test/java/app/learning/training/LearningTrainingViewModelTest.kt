package app.learning.training

import android.app.Application
import android.graphics.Bitmap
import androidx.preference.PreferenceManager
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.capture.orchestration.LearningOrchestrator
import app.capture.util.SeamDetector
import app.data.repository.*
import app.di.engine.*
import app.di.helper.AppFolders
import app.domain.usecase.*
import com.google.firebase.analytics.FirebaseAnalytics
import com.seldazo.stitchandshare.data.implementation.*
import com.seldazo.stitchandshare.domain.entity.*
import com.seldazo.stitchandshare.presentation.service.captureService.FakeScreen
import core.ui.Screen
import java.io.File
import java.util.concurrent.Executors
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.annotation.*

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LearningTrainingViewModelTest {
    @Test
    fun aSessionWritesItsFramesAndScrollsAndEnqueuesTheProcessing() {
        val app = RuntimeEnvironment.getApplication()
        val folders = AppFolders(app)
        val store = LearningStore(app, folders)
        val markers = SeamDetector()
        val orchestrator = LearningOrchestrator(FakeScreen(), store, BitmapPool(), BitmapCacheImpl(folders), markers, FileStorage(app, folders))
        val work = WorkManagerImpl(app, Configuration.Builder().build(), WorkManagerTaskExecutor(Executors.newSingleThreadExecutor()))
        val viewModel = LearningTrainingViewModel(Screen(app), FakeConversationBackgroundProvider(app), CreateFakeConversation(),
            LearningRepositoryHolder(WorkScheduler(work)), SettingsRepositoryImpl(PreferenceManager.getDefaultSharedPreferences(app)),
            orchestrator, FirebaseAnalyticsTracker(FirebaseAnalytics.getInstance(app)))
        // The training screen's marker, in every frame of the chat.
        markers.setCoordinates(emptyList(), listOf(Coordinate(100, 10)))
        val chat = blocks(110, 300, 5)

        listOf(0, 60, 120).forEachIndexed { i, from ->
            // What the screen does once a scroll settles: the scroll, then a capture request.
            orchestrator.scrolls.add(Scroll.Match(0, if (i == 0) 0 else 60))
            orchestrator.pendingCapture = true
            viewModel.isScreenReady = i == 2
            orchestrator.onScreenshotCaptured(chat.rows(from, 150).copy(Bitmap.Config.ARGB_8888, true).apply {
                intArrayOf(-16776958, -9408142, -986638).forEachIndexed { row, color -> setPixel(100, 10 + row, color) }
            }, 0)
        }

        val chain = { work.getWorkInfosForUniqueWork("process_learning").get().size }
        repeat(400) { if (chain() < 3) Thread.sleep(50) }
        assertEquals(3, chain())
        val session = store.outputFile
        assertTrue((0..2).all { File(session, "$it.png").length() > 0 })
        assertEquals(listOf(0, 60, 60), FileStorage(app, folders).readList<Scroll.Match>(File(session, "scroll_list")).map { it.vertical })
        assertTrue(File(session, "fake_conversation_settings").exists())
    }
}
