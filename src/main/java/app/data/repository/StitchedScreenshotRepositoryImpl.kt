/*
 * Adapts three DAOs to the StitchedScreenshotRepository interface and maps database rows to domain
 * StitchedScreenshot objects. Write methods pass an id and a value straight to ChunkFlowDao.
 * Observe methods wrap DAO flows in small Flow and FlowCollector classes that map each emitted row
 * or list as it passes through. archiveScreenshot ties the parts together: it reads one snapshot
 * through observeScreenshot, deletes the files behind it, then removes rows from all three DAOs.
 * No mutable state is held beyond the DAO references.
 */
package app.data.repository

import android.net.Uri
import app.cache.StitchedScreenshotEntity
import app.crop.db.ChunkDao
import app.BindingAdapters
import app.crop.db.BaseDao
import app.crop.db.ChunkFlowDao
import app.data.db.entity.StitchedScreenshotWithTag
import app.data.db.entity.StitchedScreenshotWithTagAndChunks
import app.repository.StitchedScreenshotRepository
import app.sort.ValueComparator
import com.seldazo.stitchandshare.domain.entity.Cropping
import com.seldazo.stitchandshare.domain.entity.Plane
import com.seldazo.stitchandshare.domain.entity.StitchedScreenshot
import com.seldazo.stitchandshare.domain.entity.StitchedScreenshotLookup
import com.seldazo.stitchandshare.domain.entity.StitchedScreenshotReference
import com.seldazo.stitchandshare.domain.entity.Tag
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import java.io.File
import java.util.Calendar
import java.util.Date

/**
 * The caller supplies each DAO: ChunkFlowDao handles the screenshot rows, ChunkDao the chunk rows,
 * and BaseDao the results whose files archiveScreenshot deletes.
 */
internal class StitchedScreenshotRepositoryImpl(
    private val stitchedScreenshotDao: ChunkFlowDao,
    private val chunkDao: ChunkDao,
    private val chunkStitcherResultDao: BaseDao,
) :
    StitchedScreenshotRepository {

    /**
     * Only the tag's id is passed on, with the screenshot id as the second argument.
     */
    override suspend fun tagScreenshot(id: Long, tag: Tag) {
        stitchedScreenshotDao.setPathTimestamp(tag.id, id)
    }

    override suspend fun cropScreenshot(
        id: Long,
        cropping: Cropping,
    ) {
        stitchedScreenshotDao.saveCropping(cropping, id)
    }

    override suspend fun setPlane(id: Long, plane: Plane) {
        stitchedScreenshotDao.updatePlane(plane, id)
    }

    /**
     * The result is whatever insertScreenshot returns for a new entity whose creation and
     * modification dates are both the moment of the call; all other fields keep the entity's
     * defaults.
     */
    override suspend fun countScreenshots() =
        stitchedScreenshotDao.insertScreenshot(
            StitchedScreenshotEntity(
                creationDate = Date(),
                modificationDate = Date()
            )
        )

    override suspend fun clearAll() {
        // The argument is the current date moved back by one day.
        stitchedScreenshotDao.insertCreationDate(BindingAdapters.plusDays(Date(), -1))
    }

    /**
     * A null note is passed through unchanged, followed by the screenshot id.
     */
    override suspend fun setNote(id: Long, note: String?) {
        stitchedScreenshotDao.deleteFile(note, id)
    }

    override fun observeScreenshot(stitchedScreenshotLookup: StitchedScreenshotLookup): Flow<StitchedScreenshot?> {
        // id takes precedence, so when both id and tagId are set the tag is ignored. When both are
        // null, IllegalStateException is thrown here, while the flow is being built, not later
        // when it is collected.
        val flowEntity = when {
            stitchedScreenshotLookup.id != null -> stitchedScreenshotDao.observeChunks(stitchedScreenshotLookup.id!!)
            stitchedScreenshotLookup.tagId != null -> stitchedScreenshotDao.observeChunksByTag(stitchedScreenshotLookup.tagId!!)
            else -> error("Both reference and tagId were null")
        }

        return ScreenshotFlow(flowEntity)
    }

    override suspend fun refreshAll() {
        // Recreate an entry for every chunk id, dated from a fixed base day offset by the id in milliseconds
        chunkDao.getAllIds().forEach { id ->
            val timestamp = Calendar.getInstance()
                .also { it.set(2020, 4, 20) }.time.time + id
            // Calendar.set(year, month, day) leaves the hour, minute, second and millisecond from
            // getInstance untouched, so the base moment depends on when this runs; the month
            // argument is zero-based. For id 7 the date is that base moment plus 7 ms.
            val date = Date(timestamp)
            // Every row gets the id set explicitly, one credit, a vertical plane, no tag and no
            // cropping, so each row matches its chunk id.
            stitchedScreenshotDao.insertScreenshot(
                StitchedScreenshotEntity(
                    id = id,
                    tagId = null,
                    creationDate = date,
                    modificationDate = date,
                    creditsSpentLocally = 1,
                    plane = Plane.VERTICAL,
                    cropping = null
                )
            )
        }
    }

    override fun observeCount(): Flow<Long> {
        // Emits the id following the newest screenshot's id, or 0 when there is none
        class NextIdCollector(private val downstream: FlowCollector<Long>) : FlowCollector<Long?> {
            override suspend fun emit(value: Long?) {
                // An upstream value of 41 becomes 42, and null becomes 0.
                val next = if (value != null) value + 1 else 0L
                downstream.emit(next)
            }
        }

        class NextIdFlow(private val upstream: Flow<Long?>) : Flow<Long> {
            override suspend fun collect(collector: FlowCollector<Long>) {
                upstream.collect(NextIdCollector(collector))
            }
        }

        // Each emission from observeFirstId, repeated values included, produces exactly one
        // emission downstream.
        return NextIdFlow(stitchedScreenshotDao.observeFirstId())
    }

    override fun observeScreenshots(): Flow<List<StitchedScreenshot>> {
        class ScreenshotListCollector(private val downstream: FlowCollector<List<StitchedScreenshot>>) :
            FlowCollector<List<StitchedScreenshotWithTag>> {
            override suspend fun emit(value: List<StitchedScreenshotWithTag>) {
                // List rows carry no chunk URIs because screenshotChunks is always empty here;
                // callers that need chunk files must use observeScreenshot. A missing cropping
                // becomes a default Cropping(), and a missing tag stays null.
                downstream.emit(value.map { entity ->
                    val screenshotReference = StitchedScreenshotReference(
                        entity.id,
                        entity.tagId
                    )

                    StitchedScreenshot(
                        reference = screenshotReference,
                        creationDate = entity.creationDate,
                        creditsSpentLocally = entity.creditsSpentLocally,
                        screenshotChunks = emptyList(),
                        plane = entity.plane,
                        cropping = entity.cropping ?: Cropping(),
                        tag = entity.tag?.toDomain(),
                        title = entity.title,
                        description = entity.description,
                        opinion = entity.opinion,
                    )
                })
            }
        }

        class ScreenshotListFlow(private val upstream: Flow<List<StitchedScreenshotWithTag>>) :
            Flow<List<StitchedScreenshot>> {
            override suspend fun collect(collector: FlowCollector<List<StitchedScreenshot>>) {
                upstream.collect(ScreenshotListCollector(collector))
            }
        }

        // Each list emitted by observeEntries is mapped as a whole and passed on in the same
        // order.
        return ScreenshotListFlow(stitchedScreenshotDao.observeEntries())
    }

    override suspend fun deleteScreenshot(id: Long) {
        stitchedScreenshotDao.deleteOlderThan(id)
    }

    override suspend fun renameScreenshot(id: Long, title: String?) {
        stitchedScreenshotDao.setFileTimestamp(title, id)
    }

    override suspend fun archiveScreenshot(lookup: StitchedScreenshotLookup) {
        // Only the first emission is used, and a missing screenshot makes the call a no-op.
        val screenshot = observeScreenshot(lookup).first() ?: return

        // Files are deleted before the rows so that the results can still be listed. File.delete
        // reports failure by returning false, and that result is ignored here.
        chunkStitcherResultDao.results(screenshot.reference.id)
            .forEach { result -> result.file.delete() }

        // requireNotNull throws IllegalArgumentException for a URI without a path, which stops the
        // method before any row is removed. Chunk URIs from ScreenshotFlow are built with
        // Uri.fromFile, so they carry a path.
        screenshot.screenshotChunks.forEach { screenshotUri ->
            File(requireNotNull(screenshotUri.path)).delete()
        }

        // All three stores are cleared by the screenshot id in this order, so an exception partway
        // through leaves the later stores untouched.
        stitchedScreenshotDao.deleteByStitchedId(screenshot.reference.id)
        chunkDao.delete(screenshot.reference.id)
        chunkStitcherResultDao.clear(screenshot.reference.id)
    }

    /**
     * Maps each upstream row to a StitchedScreenshot on every emission, and passes a null row on
     * as null.
     */
    private class ScreenshotFlow(private val upstream: Flow<StitchedScreenshotWithTagAndChunks?>) :
        Flow<StitchedScreenshot?> {
        override suspend fun collect(collector: FlowCollector<StitchedScreenshot?>) {
            class ScreenshotCollector(private val downstream: FlowCollector<StitchedScreenshot?>) :
                FlowCollector<StitchedScreenshotWithTagAndChunks?> {
                override suspend fun emit(value: StitchedScreenshotWithTagAndChunks?) {
                    val screenshot = value?.let { entity ->
                        val screenshotReference = StitchedScreenshotReference(
                            entity.id,
                            entity.tagId
                        )

                        // A row with null chunks counts as having none. The rest are ordered with
                        // ValueComparator before they become file URIs, so screenshotChunks
                        // follows that order.
                        val chunks = entity.chunks.orEmpty().sortedWith(ValueComparator())
                        val chunkFiles = chunks.map { chunk -> chunk.file }
                        val chunkUris = chunkFiles.map(Uri::fromFile)

                        StitchedScreenshot(
                            reference = screenshotReference,
                            creationDate = entity.creationDate,
                            creditsSpentLocally = entity.creditsSpentLocally,
                            screenshotChunks = chunkUris,
                            plane = entity.plane,
                            cropping = entity.cropping ?: Cropping(),
                            tag = entity.tag?.toDomain(),
                            title = entity.title,
                            description = entity.description,
                            opinion = entity.opinion,
                        )
                    }

                    downstream.emit(screenshot)
                }
            }

            upstream.collect(ScreenshotCollector(collector))
        }
    }
}
