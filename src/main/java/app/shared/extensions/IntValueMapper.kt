/*
 * An identity mapping that returns the given Int unchanged.
 */
package app.shared.extensions

val toDefaultSelection: (Int) -> Int = { it }
