/*
 * Immutable four-value serializable holder that CombinedFourSourceLiveData emits, printed as a
 * parenthesised tuple.
 */
package app.runner

import java.io.Serializable

data class CombinedFlags<A, B, C, D>(
    val first: A,
    val second: B,
    val third: C,
    val fourth: D
) : Serializable {
    override fun toString(): String = "($first, $second, $third, $fourth)"
}
