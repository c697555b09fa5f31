/*
 * Registers one push token with the user data source as background work. A Firestore NOT_FOUND
 * error asks WorkManager to retry later, and any other Firestore error is logged and ends the work
 * as failed.
 */
package com.seldazo.stitchandshare.data.worker.addFcmTokenWorker

import android.content.Context
import timber.log.Timber
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.google.firebase.firestore.FirebaseFirestoreException
import app.crop.provider.FirebaseUserDataSource
import kotlinx.coroutines.coroutineScope

internal class AddFcmTokenWorker(
    context: Context,
    params: WorkerParameters,
    private val firebaseUserDataSource: FirebaseUserDataSource,
) :  CoroutineWorker(context, params) {
    /**
     * requireNotNull throws IllegalArgumentException while the worker is being built if the input
     * has no "token" string, so doWork never sees a null token.
     */
    private val token = requireNotNull(params.inputData.getString("token"))
    override suspend fun doWork(): Result = coroutineScope {
        return@coroutineScope try {
            firebaseUserDataSource.addFcmToken(token)
            Result.success()
        } catch (e: FirebaseFirestoreException) {
            if (e.code == FirebaseFirestoreException.Code.NOT_FOUND) {
                Result.retry()
            } else {
                // Report the exception
                Timber.e(e)
                Result.failure()
            }
        }
    }
}
