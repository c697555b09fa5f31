/*
 * Suspends until the predicate returns non-null for some emitted LiveData value, then ends
 * collection by throwing and returns that result.
 */
package app.shared.extensions

import androidx.lifecycle.LiveData
import androidx.lifecycle.asFlow
import com.seldazo.shared.extensions.AbortFlowException

suspend fun <T, R> LiveData<T>.firstNonNull(
    predicate: suspend (T) -> R?
): R {
    var result: R? = null

    return try {
        asFlow().collect { passedValue ->
            predicate(passedValue)?.let {
                result = it
                throw AbortFlowException(NoOpFlowCollector)
            }
        }

        // A LiveData flow never completes, so this is not reached.
        result!!
    } catch (annoyingException: AbortFlowException) {
        // result is always assigned just before the throw, so the non-null assertion holds here.
        result!!
    }
}
