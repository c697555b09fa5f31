/*
 * Returns the LiveData's current value at once if it is non-null; otherwise suspends until a
 * non-null value is emitted.
 */
package app.shared.extensions

import androidx.lifecycle.LiveData
import androidx.lifecycle.asFlow
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first

suspend fun <T> LiveData<T>.firstNonNull(): T = coroutineScope {
    value?.let { return@coroutineScope it }

    asFlow().first { it != null }
}
