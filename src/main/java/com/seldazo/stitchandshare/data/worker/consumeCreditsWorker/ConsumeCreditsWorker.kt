/*
 * Deducts a number of credits through the credits data source as background work. A Firestore
 * NOT_FOUND error leads to a retry, any other Firestore error leads to a failure, and nothing is
 * logged.
 */
package com.seldazo.stitchandshare.data.worker.consumeCreditsWorker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.google.firebase.firestore.FirebaseFirestoreException
import app.crop.provider.FirebaseCreditsDataSource
import java.util.concurrent.CancellationException
import kotlinx.coroutines.coroutineScope

internal class ConsumeCreditsWorker(
    context: Context,
    params: WorkerParameters,
    private val firebaseCreditsDataSource: FirebaseCreditsDataSource,
) :  CoroutineWorker(context, params) {
    /**
     * A missing "credits" key reads as 0, and that 0 is still passed to consumeCredits.
     */
    private val credits = params.inputData.getInt("credits", 0)
    override suspend fun doWork(): Result = coroutineScope {
        return@coroutineScope try {
            firebaseCreditsDataSource.consumeCredits(credits)
            Result.success()
        } catch (e: FirebaseFirestoreException) {
            if (e.code == FirebaseFirestoreException.Code.NOT_FOUND) {
                Result.retry()
            } else {
                Result.failure()
            }
        } catch (e: CancellationException) {
            // A cancellation thrown during the call ends the work as failed instead of being
            // rethrown.
            Result.failure()
        }
    }
}
