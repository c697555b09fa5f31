/*
 * Records a purchase for the current user as background work, then reports it to analytics only
 * when it is a new purchase. Input keys are read once, while the worker is built: sku and token
 * are required, and credits and price become null when absent. The user lookup runs before the
 * purchase write, and any handled exception skips the steps after it.
 */
package com.seldazo.stitchandshare.data.worker.consumePurchaseWorker

import android.content.Context
import timber.log.Timber
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.hasKeyWithValueOfType
import com.seldazo.stitchandshare.data.dataSource.firebase.entity.BackendException
import com.google.firebase.firestore.FirebaseFirestoreException
import app.crop.provider.FirebasePurchaseDataSource
import app.crop.provider.FirebaseUserDataSource
import app.stitch.AnalyticsTracker
import java.util.concurrent.CancellationException
import kotlinx.coroutines.coroutineScope

internal class AddPurchaseWorker(
    context: Context,
    params: WorkerParameters,
    private val firebaseUserDataSource: FirebaseUserDataSource,
    private val firebasePurchaseDataSource: FirebasePurchaseDataSource,
    private val analytics: AnalyticsTracker,
) :  CoroutineWorker(context, params) {
    private val sku = getRequiredString(params, "sku")
    private val token = getRequiredString(params, "token")
    /**
     * hasKeyWithValueOfType tells an absent key apart from a stored 0, so no "credits" key gives
     * null while a stored 5 gives 5.
     */
    private val credits: Int? = when (params.inputData.hasKeyWithValueOfType<Int>("credits")) {
        true -> params.inputData.getInt("credits", 0)
        false -> null
    }
    private val currencyCode = params.inputData.getString("currencyCode")
    private val price: Float? = when (params.inputData.hasKeyWithValueOfType<Float>("price")) {
        true -> params.inputData.getFloat("price", 0f)
        false -> null
    }
    private val isNewPurchase = params.inputData.getBoolean("is_new_purchase", false)
    override suspend fun doWork(): Result = coroutineScope {
        return@coroutineScope try {
            // The returned user is discarded, so only this call's side effects or the exceptions
            // it throws affect the result.
            firebaseUserDataSource.getFirebaseUser()
            firebasePurchaseDataSource.addPurchase(
                sku = sku,
                token = token,
                credits = credits
            )
            // Analytics is logged only after addPurchase returns without throwing and only when
            // "is_new_purchase" was true, which defaults to false.
            if (isNewPurchase) {
                analytics.logScoredEvent(
                    sku = sku,
                    credits = credits,
                    currencyCode = currencyCode,
                    price = price,
                )
            }
            Result.success()
        } catch (e: FirebaseFirestoreException) {
            // Report the exception
            Timber.e(e)
            if (e.code == FirebaseFirestoreException.Code.NOT_FOUND) {
                Result.retry()
            } else {
                Result.failure()
            }
        } catch (e: CancellationException) {
            Result.failure()
        } catch (e: BackendException) {
            // Report the exception
            Timber.e(e)
            Result.failure()
        }
    }

    /**
     * Throws IllegalArgumentException during construction when the key is missing, which keeps sku
     * and token non-null.
     */
    fun getRequiredString(params: WorkerParameters, key: String): String =
        requireNotNull(params.inputData.getString(key))
}
