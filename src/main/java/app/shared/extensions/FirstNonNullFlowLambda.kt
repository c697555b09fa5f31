/*
 * Collects the flow until the mapping returns non-null for a non-null element, then stops
 * collection by throwing and returns that mapped value, or null if the flow ends first.
 */
package app.shared.extensions

import com.seldazo.shared.extensions.AbortFlowException
import kotlinx.coroutines.flow.Flow

suspend fun <T, R> Flow<T?>.firstNonNull(desiredValue: suspend (T) -> R?): R? {
    var result: R? = null

    return try {
        collect { passedValue ->
            result = passedValue?.let { desiredValue(it) }
            result?.let { throw AbortFlowException(NoOpFlowCollector) }
        }

        result
    } catch (throwable: AbortFlowException) {
        result
    }
}
