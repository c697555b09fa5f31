/*
 * Describes a scroll match result: either none, or an offset along a single axis that can be added
 * or subtracted.
 */
package com.seldazo.stitchandshare.domain.entity

import java.io.Serializable

sealed class Scroll : Serializable {

    object NoMatch : Scroll()

    data class Match(
        val horizontal: Int,
        val vertical: Int,
    ) : Scroll() {

        init {
            // Having both axes non-zero throws IllegalStateException, while both zero is allowed,
            // so plus or minus of matches on different axes also throws.
            if (horizontal != 0 && vertical != 0) {
                error("Both horizontal and vertical are non-zero")
            }
        }

        val singeValue: Int = if (horizontal == 0) vertical else horizontal

        operator fun minus(other: Match) = Match(horizontal - other.horizontal, vertical - other.vertical)

        operator fun plus(other: Match) = Match(horizontal + other.horizontal, vertical + other.vertical)
    }
}
