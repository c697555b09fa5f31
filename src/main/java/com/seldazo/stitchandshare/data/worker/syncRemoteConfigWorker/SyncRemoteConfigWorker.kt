/*
 * Fetches the user, then syncs remote config with every input pair. After that it removes credits
 * dated before a cutoff one day ahead of now. Only a BackendException turns into a retry, and all
 * other exceptions propagate out of doWork.
 */
package com.seldazo.stitchandshare.data.worker.syncRemoteConfigWorker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.crop.db.CreditDao
import app.crop.provider.FirebaseUserDataSource
import com.seldazo.stitchandshare.data.dataSource.firebase.entity.BackendException
import java.util.Calendar
import kotlinx.coroutines.coroutineScope
import java.util.Date

class SyncRemoteConfigWorker(
    context: Context,
    parameters: WorkerParameters,
    private val firebaseUserDataSource: FirebaseUserDataSource,
    private val creditsDao: CreditDao,
) : CoroutineWorker(context, parameters) {

    /**
     * The cast is unchecked, so non-String input values are not rejected at this point.
     */
    private val inputData = parameters.inputData.keyValueMap as Map<String, String>

    override suspend fun doWork(): Result = coroutineScope {
        try {
            // Its result is discarded, and it runs before the config sync.
            firebaseUserDataSource.getFirebaseUser()
            firebaseUserDataSource.syncRemoteConfig(inputData)
            // Remove credits dated before one day after the current date.
            val date = Date()
            val calendar = Calendar.getInstance()
            calendar.time = date
            // For example, 10:00 on the 31st becomes 10:00 on the 1st of the next month, because
            // adding days rolls over the month.
            calendar.add(Calendar.DAY_OF_MONTH, 1)
            // The Date is changed in place, so the cutoff is one day after now.
            date.time = calendar.timeInMillis
            creditsDao.deleteCreditsBefore(date)
            Result.success()
        } catch (e: BackendException) {
            Result.retry()
        }
    }
}
