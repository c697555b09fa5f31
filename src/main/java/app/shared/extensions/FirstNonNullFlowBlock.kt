/*
 * Returns the flow's first non-null element, or null if none arrives.
 */
package app.shared.extensions

import kotlinx.coroutines.flow.Flow

suspend fun <T> Flow<T?>.firstNonNull(): T? = firstNonNull { it }
