/*
 * Five-value serializable tuple that Source5Observer builds from a QuintupleSource's current
 * values.
 */
package app.runner

import java.io.Serializable

data class ShareState<A,B,C,D,E>(
    val first: A,
    val second: B,
    val third: C,
    val fourth: D,
    val fifth: E
):Serializable {
    override fun toString(): String = "($first, $second, $third, $fourth, $fifth)"
}
