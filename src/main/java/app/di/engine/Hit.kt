package app.di.engine

/**
 * Represents a high value inside derivatives.
 *
 * @param shift position in the image
 * @param absoluteValue difference in the image
 * @param normalizedValue normalized difference
 * @param derivative derivative value
 */
internal data class Hit(val shift: Int, val absoluteValue: Int, val normalizedValue: Float, val derivative: Float) {
	companion object {
		/**
		 * Sentinel for no hit: shift -1 lies outside every valid image position, and all values
		 * are zero.
		 */
		val EMPTY = Hit(-1, 0, 0f, 0f)
	}
}
