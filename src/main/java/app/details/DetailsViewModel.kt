package app.details

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import app.domain.usecase.AccountUseCase
import app.domain.usecase.ScreenshotRepositoryWrapper
import app.domain.usecase.SetExpiryIntentionUseCase
import app.domain.usecase.TagRepositoryHolder
import app.mobile.common.core.event.Event
import app.mobile.common.core.event.trigger
import app.presentation.upload.BaseUploadStitchedScreenshotViewModel
import app.repository.StitchedScreenshotRepository
import app.repository.TagWorkerManager
import app.runner.PairSource
import com.seldazo.stitchandshare.domain.entity.ExpiryIntention
import com.seldazo.stitchandshare.domain.entity.ShareType
import com.seldazo.stitchandshare.domain.entity.StitchedScreenshotLookup
import com.seldazo.stitchandshare.domain.entity.StitchedScreenshotReference
import com.seldazo.stitchandshare.domain.entity.TagState
import com.seldazo.stitchandshare.domain.entity.TagWorkerState
import java.util.Date

/**
 * The details sheet: title and description are stored as they are edited; an expiry change is
 * stored only when activated (a paid action, see requestPayedAction).
 */
class DetailsViewModel(
    getAccount: AccountUseCase,
    private val screenshotRepository: StitchedScreenshotRepository,
    private val tagRepository: TagWorkerManager,
    private val setExpiryIntentionUseCase: SetExpiryIntentionUseCase,
    private val deleteTagUseCase: TagRepositoryHolder,
    private val deleteStitchedScreenshotUseCase: ScreenshotRepositoryWrapper
) : BaseUploadStitchedScreenshotViewModel(getAccount) {

    val mutableTitle = MutableLiveData<String>()
    val mutableDescription = MutableLiveData<String>()

    val closeEvent = MutableLiveData<Event<Unit>>()
    val datePickerEvent: LiveData<Event<Date>> = expiryDateEvent
    val storeEvent: LiveData<Event<Int>> = goToStoreCredits
    val notificationEvent: LiveData<Event<Unit>> = uploadTagEvent
    val pendingDeleteEvent = MutableLiveData<Event<Unit>>()
    val deleteTagEvent = MutableLiveData<Event<Unit>>()
    val deleteScreenshotEvent = MutableLiveData<Event<Unit>>()
    val deleteBothEvent = MutableLiveData<Event<Unit>>()

    val tagWorkerState: LiveData<TagWorkerState?> = tag.switchMap { tag ->
        tag?.let { tagRepository.observeTagWorker(it.id) } ?: MutableLiveData(null)
    }

    val isTagInProgress: LiveData<Boolean> = tag.map { it != null && (it.isUpdating || it.state in IN_PROGRESS) }

    /** A link that is still online can have its expiry changed. */
    val isExpiryChangeAllowed: LiveData<Boolean> = tag.map { it != null && it.state !in GONE }

    /** The chosen expiry differs from the stored one, so it can be activated. */
    val canChangeExpiry: LiveData<Boolean> = PairSource(effectiveExpiryIntention, tagExpiryIntention).map {
        it.first != null && it.first != it.second
    }

    init {
        shareType.value = ShareType.URL
        stitchedScreenshot.observeInViewModelScope { screenshot ->
            if (screenshot == null) {
                if (mutableTitle.value != null) closeEvent.trigger()
                return@observeInViewModelScope
            }
            if (mutableTitle.value == null) mutableTitle.value = screenshot.title ?: ""
            if (mutableDescription.value == null) mutableDescription.value = screenshot.description ?: ""
        }
        mutableTitle.observeInViewModelScope { title ->
            val stored = stitchedScreenshot.value ?: return@observeInViewModelScope
            // An empty or blank title is no title.
            val newTitle = title?.takeIf { it.isNotBlank() }
            if (newTitle != stored.title) withStitchedScreenshotReference { screenshotRepository.renameScreenshot(it.id, newTitle) }
        }
        mutableDescription.observeInViewModelScope { description ->
            val stored = stitchedScreenshot.value ?: return@observeInViewModelScope
            val newDescription = description?.takeIf { it.isNotBlank() }
            if (newDescription != stored.description) withStitchedScreenshotReference { screenshotRepository.setNote(it.id, newDescription) }
        }
        pendingDeleteEvent.observeInViewModelScope { event ->
            if (event?.getContentOrNull() == null) return@observeInViewModelScope
            val tag = tag.value
            when {
                tag == null || tag.state == TagState.DELETED -> deleteScreenshotEvent.trigger()
                stitchedScreenshot.value == null -> deleteTagEvent.trigger()
                else -> deleteBothEvent.trigger()
            }
        }
    }

    fun setLookup(lookup: StitchedScreenshotLookup) = setStitchedScreenshotLookup(lookup)

    fun onExpiryDateChanged(millis: Long) = setExpiryIntention(ExpiryIntention.Delete(Date(millis)))

    /** Stores the chosen expiry on the link; [notify] shows the upload notification. */
    suspend fun activateExpiryIntention(notify: Boolean) {
        val lookup = stitchedScreenshotLookup.value ?: return
        val intention = expiryIntention.value ?: return
        setExpiryIntentionUseCase(lookup, intention)
        if (notify) uploadTagEvent.postValue(Event(Unit))
    }

    suspend fun deleteScreenshot(reference: StitchedScreenshotReference) = deleteStitchedScreenshotUseCase(reference)

    suspend fun deleteTag(reference: StitchedScreenshotReference, force: Boolean) = deleteTagUseCase(reference, force)

    private companion object {
        val IN_PROGRESS = setOf(TagState.ENQUEUED, TagState.TO_BE_UPLOADED, TagState.UPLOADING, TagState.TO_BE_DELETED)
        val GONE = setOf(TagState.TO_BE_DELETED, TagState.DELETED)
    }
}
