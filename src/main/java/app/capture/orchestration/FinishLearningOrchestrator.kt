/*
 * Measures how well scroll detection matches recorded scrolls for every ordered pair of cached PNG
 * frames, trying several grid line counts per pair. initialize must run first: it points the
 * bitmap cache and calculator at the session folder, counts the PNG frames, reads the recorded
 * scroll list and settings, and builds the grid line counts. calculateAllShifts then compares, for
 * each pair and grid count, the recorded scrolls summed between the two frames with the detected
 * scroll, and passes both with timings and settings to trackEvent. Combinations whose shifts CSV
 * already exists are skipped. The run stops after nine minutes, and all non-CSV files in the
 * folder are then deleted.
 */
package app.capture.orchestration

import app.repository.FileStorage
import app.repository.UserPropertiesStore
import app.stitch.ImageStore
import app.stitch.ScreenshotExporter
import com.seldazo.stitchandshare.domain.entity.Plane
import com.seldazo.stitchandshare.domain.entity.Scroll
import java.io.File

/**
 * Calculates the scroll between pairs of cached bitmaps for several grid line counts and records the results.
 */
class FinishLearningOrchestrator(
    private val scrollCalculator: ScreenshotExporter,
    private val bitmapCache: ImageStore,
    private val fileRepository: FileStorage,
    private val diagnosticsRepository: UserPropertiesStore
) {

    /**
     * User properties, then the session folder's settings map, which overwrites matching keys;
     * added to every record.
     */
    private val settings = mutableMapOf<String, String>()
    /**
     * Entry i is summed as the scroll from frame i to frame i+1.
     */
    private val scrolls = mutableListOf<Scroll>()
    private val gridLineCounts = mutableListOf<Int>()
    /**
     * Reading this before initialize throws UninitializedPropertyAccessException.
     */
    private lateinit var sessionFolder: File
    /**
     * Becomes -1 when the directory listing fails, so the pair loops never run.
     */
    private var fileCount = 0

    suspend fun calculateAllShifts() {
        calculateShifts()
        // remove everything except the csv shift files
        bitmapCache.directory.list(CsvExclusionFilter)?.forEach { File(bitmapCache.directory, it).delete() }
    }

    private suspend fun calculateShifts() {
        val timeoutCheck = TimeoutCheck(System.currentTimeMillis())
        // Pairs include nextIndex == previousIndex, which compares a frame with itself against an
        // expected Match(0, 0).
        for (previousIndex in 0 until fileCount) {
            // A frame that fails to load ends the whole calculation, through break here or return
            // below.
            val previous = loadBitmap(previousIndex) ?: break
            for (nextIndex in previousIndex until fileCount) {
                val next = loadBitmap(nextIndex) ?: return

                for (gridlines in gridLineCounts) {
                    // Checked before each grid count, so at most one more detection runs after the
                    // nine-minute limit.
                    if (timeoutCheck.isExpired()) return

                    if (File(sessionFolder, shiftsFileName(previousIndex, nextIndex, gridlines)).exists()) {
                        continue
                    }

                    // The target count must be set before detectScroll so that detection uses this
                    // grid count.
                    scrollCalculator.setTargetCount(gridlines)

                    // calculate expected scroll (sum of scrolls between the two indices)
                    var expected: Scroll? = Scroll.Match(0, 0)
                    // For previousIndex 1 and nextIndex 3, entries 1 and 2 are summed; the cast
                    // above holds because the loop exits on the first non-Match.
                    for (i in previousIndex until nextIndex) {
                        val scroll = scrolls.getOrNull(i)
                        expected = when (scroll) {
                            is Scroll.Match -> (expected as Scroll.Match) + scroll
                            else -> scroll
                        }
                        if (expected !is Scroll.Match) break
                    }
                    // Null means the scroll list is too short; a NoMatch is still recorded.
                    if (expected == null) return

                    // calculate current scroll
                    val start = System.nanoTime()
                    // Only detection is timed, not bitmap loading.
                    val actual = scrollCalculator.detectScroll(previous, next, Plane.VERTICAL)
                    val actualTime = System.nanoTime() - start

                    val properties = mutableMapOf(
                        "version" to "1",
                        "expected" to scrollToString(expected),
                        "actual" to scrollToString(actual),
                        "previousIndex" to previousIndex.toString(),
                        "nextIndex" to nextIndex.toString(),
                        "calculationTimeNano" to actualTime.toString(),
                        "gridlines" to gridlines.toString()
                    )
                    // Settings are added last, so a setting with the same key replaces a fixed
                    // field.
                    properties.putAll(settings)

                    scrollCalculator.trackEvent(shiftsFileName(previousIndex, nextIndex, gridlines), properties)
                }
            }
        }
    }

    suspend fun initialize(dir: File) {
        sessionFolder = dir

        bitmapCache.directory = dir
        scrollCalculator.outputFile = dir

        // The directory must be set first because loadBitmap reads from it; a missing 0.png throws
        // here.
        scrollCalculator.setFirstFrame(loadBitmap(0)!!)
        scrollCalculator.setTitle("countedColorsAlloc")

        // cache count
        fileCount = bitmapCache.directory.list(PngFilter)?.size ?: -1

        // read scroll list
        scrolls.addAll(fileRepository.readList<Scroll>(File(dir, "scroll_list")) ?: emptyList())

        // populate gridlines
        val originalGridlines = scrollCalculator.progress
        // With originalGridlines 10 this yields 1, 3, 9, 2, 4, 10.
        gridLineCounts.addAll(mutableListOf<Int>().apply {
            add(1)
            while (last() * 3 < originalGridlines) {
                add(last() * 3)
            }
            add(2)
            add(4)
            add(originalGridlines)
        })

        // populate settings
        settings.putAll(diagnosticsRepository.getUserProperties())
        settings.putAll(fileRepository.readMap(File(dir, "fake_conversation_settings")))
    }

    /**
     * Resolves "<index>.png" in the cache directory; callers treat null as a failed load.
     */
    private suspend fun loadBitmap(index: Int) = bitmapCache.transformBitmap("$index.png", null)

    /**
     * For example, frames 0 and 2 with 9 gridlines give shifts-0-2-9.csv.
     */
    private fun shiftsFileName(previousIndex: Int, nextIndex: Int, gridlines: Int) = "shifts-$previousIndex-$nextIndex-$gridlines.csv"

    /**
     * Only the vertical component is written.
     */
    private fun scrollToString(scroll: Scroll) = when (scroll) {
        is Scroll.Match -> scroll.vertical.toString()
        is Scroll.NoMatch -> "NoMatch"
    }
}
