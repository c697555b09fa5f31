package app.learning.training

import android.graphics.Bitmap
import androidx.work.impl.WorkManagerImpl
import app.di.engine.*
import com.seldazo.stitchandshare.StartedApp
import com.seldazo.stitchandshare.domain.entity.*
import java.io.File
import kotlin.concurrent.thread
import org.junit.Assert.*
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.annotation.*

/** A training session with the view model and orchestrator from the app's graph; the test hands it the screen's frames. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LearningTrainingViewModelTest {
    @get:Rule
    val started = StartedApp()

    @Test
    fun aSessionWritesItsFramesAndScrollsAndEnqueuesTheProcessing() {
        val viewModel = started.graph.shareViewModelProvider.get()
        val orchestrator = viewModel.learningOrchestrator
        val work = WorkManagerImpl.getInstance(started.app)
        // The training screen's marker, in every frame of the chat.
        orchestrator.screenshotUiState.setCoordinates(emptyList(), listOf(Coordinate(100, 10)))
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

        val chain = { work.getWorkInfosForUniqueWork("process_learning").get() }
        repeat(400) { if (chain().size < 3) Thread.sleep(50) }
        assertEquals(3, chain().size)
        // The session that the chain's first worker is to process.
        lateinit var session: File
        thread { session = File(chain().firstNotNullOf { work.workDatabase.workSpecDao().getWorkSpec(it.id.toString())?.input?.getString("session") }) }.join()
        assertTrue((0..2).all { File(session, "$it.png").length() > 0 })
        assertEquals(listOf(0, 60, 60), started.graph.mediaRepositoryImplProvider.get().readList<Scroll.Match>(File(session, "scroll_list")).map { it.vertical })
        assertTrue(File(session, "fake_conversation_settings").exists())
    }
}
