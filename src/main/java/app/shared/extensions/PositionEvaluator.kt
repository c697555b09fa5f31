/*
 * Linearly interpolates between two Positions during an animation and truncates each axis to an
 * Int.
 */
package app.shared.extensions

import android.animation.TypeEvaluator

class PositionEvaluator : TypeEvaluator<Position> {

    override fun evaluate(fraction: Float, from: Position, to: Position): Position {
        // With from.x 0, to.x 10 and fraction 0.25, this gives 2.5, truncated to 2.
        val newXPosition = (from.x * (1f - fraction) + to.x * fraction).toInt()
        val newYPosition = (from.y * (1f - fraction) + to.y * fraction).toInt()

        return Position(
            x = newXPosition,
            y = newYPosition
        )
    }

}
