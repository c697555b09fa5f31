/*
 * Classifies the scroll offset between two frames. It compares the offset's absolute size along
 * one axis with bands set at a quarter and three quarters of the screen rect. The bands and
 * centres are computed once at construction, and plane picks the axis whenever evaluate gets no
 * orientation.
 */
package app.capture.orchestration

import android.graphics.Rect
import com.seldazo.stitchandshare.domain.entity.Plane
import com.seldazo.stitchandshare.domain.entity.Scroll
import kotlin.math.abs

/**
 * Evaluates scroll matches based on screen dimensions
 */
internal class ScrollMatchEvaluator(rect: Rect) {
    /**
     * Integer math truncates. A 2000-pixel height gives 500 here and 1500 below, so centerY is
     * 1000.
     */
    private val topThreshold: Int = rect.height() * 1 / 4
    private val bottomThreshold: Int = rect.height() * 3 / 4
    val centerY: Int = (topThreshold + bottomThreshold) / 2

    private val leftThreshold: Int = rect.width() * 1 / 4
    private val rightThreshold: Int = rect.width() * 3 / 4
    val centerX: Int = (leftThreshold + rightThreshold) / 2

    var plane: Plane = Plane.VERTICAL

    fun evaluate(scroll: Scroll.Match, orientation: Plane = plane): MatchQuality {
        var quality = MatchQuality.TOO_LITTLE

        if (scroll == Scroll.Match(0, 0)) {
            quality = MatchQuality.EXACT_MATCH
        } else {
            when (orientation) {
                Plane.HORIZONTAL -> {
                    quality = when {
                        abs(scroll.horizontal) < leftThreshold -> MatchQuality.TOO_MUCH
                        abs(scroll.horizontal) > rightThreshold -> MatchQuality.TOO_LITTLE
                        else -> MatchQuality.GOOD
                    }
                }

                Plane.VERTICAL -> {
                    quality = when {
                        // With height 2000, a vertical offset of 300 is TOO_MUCH, 1600 is
                        // TOO_LITTLE, and 500 to 1500 inclusive is GOOD. The sign is ignored.
                        abs(scroll.vertical) < topThreshold -> MatchQuality.TOO_MUCH
                        abs(scroll.vertical) > bottomThreshold -> MatchQuality.TOO_LITTLE
                        else -> MatchQuality.GOOD
                    }
                }

                else -> {
                    throw IllegalStateException("Should not be possible to be reached")
                }
            }
        }
        return quality
    }
}
