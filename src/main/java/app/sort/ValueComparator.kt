/*
 * Orders items by their ChunkEntity position; any other type fails the cast.
 */
package app.sort

import app.cache.ChunkEntity

internal class ValueComparator<T> : Comparator<T> {
	override fun compare(lhs: T, rhs: T): Int =
			compareValues((lhs as ChunkEntity).position, (rhs as ChunkEntity).position)
}
