/*
 * Immutable pair of integer x and y coordinates.
 */
package app.shared.extensions

data class Position(
    val x: Int,
    val y: Int
)
