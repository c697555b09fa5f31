package app.data.repository

import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.cache.CreditEntity
import app.crop.db.CreditDao
import app.crop.provider.FirebaseCreditsDataSource
import app.repository.BillingRepository
import app.repository.ShareController
import app.repository.StitchedScreenshotRepository
import com.seldazo.stitchandshare.data.worker.consumeCreditsWorker.ConsumeCreditsWorker
import com.seldazo.stitchandshare.domain.entity.ExpiryIntention
import com.seldazo.stitchandshare.domain.entity.ShareIntention
import com.seldazo.stitchandshare.domain.entity.StitchedScreenshotLookup
import kotlinx.coroutines.flow.first
import java.util.Date

/**
 * Prices shares in credits and spends them. The backend sets the price of an expiry for a tag; it is
 * kept in the Credit table, so asking again costs no call.
 */
class CreditRepositoryImpl(
    private val firebaseCreditsDataSource: FirebaseCreditsDataSource,
    private val stitchedScreenshotRepository: StitchedScreenshotRepository,
    private val accountRepository: BillingRepository,
    private val workManager: WorkManager,
    private val creditDao: CreditDao,
) : ShareController {

    /**
     * The credits the share costs: none for a premium account or a screenshot already paid for
     * locally; an image costs nothing with its watermark and, without it, as much as keeping its
     * link forever; a link costs what the backend asks for its expiry.
     */
    override suspend fun shareScreenshot(item: StitchedScreenshotLookup, intention: ShareIntention): Int {
        val screenshot = stitchedScreenshotRepository.observeScreenshot(item).first { it != null }!!
        if (screenshot.creditsSpentLocally > 0 || accountRepository.observeAccount().first().isPremium) return 0
        val expiryIntention = when (intention) {
            is ShareIntention.Url -> intention.expiryIntention
            is ShareIntention.Image -> if (intention.removeWatermark == true) ExpiryIntention.KeepForever else return 0
        }
        val tagId = screenshot.reference.tagId
        return creditDao.get(tagId, expiryIntention)?.requiredCredits
            ?: firebaseCreditsDataSource.getCreditsRequired(tagId, expiryIntention).creditsRequired
                .also { creditDao.insert(CreditEntity(tagId, expiryIntention, it, 0, Date())) }
    }

    /** Prices asked before now are dropped, so they are asked again. */
    override suspend fun syncShares() {
        creditDao.deleteCreditsBefore(Date())
    }

    /** Spends [progress] credits on the backend once the network is there. */
    override fun setProgress(progress: Int) {
        workManager.enqueue(
            OneTimeWorkRequestBuilder<ConsumeCreditsWorker>()
                .addTag("__all_worker_tasks__")
                .setInputData(workDataOf("credits" to progress))
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .build()
        )
    }
}
