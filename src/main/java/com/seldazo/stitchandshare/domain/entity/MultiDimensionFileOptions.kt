/*
 * Padding sizes and background color for an output file; the defaults give no padding and a
 * transparent background.
 */
package com.seldazo.stitchandshare.domain.entity

import android.graphics.Color

data class MultiDimensionFileOptions(
  val horizontalPadding: Int = 0,
  val verticalPadding: Int = 0,
  val overflowPadding: Int = 0,
  val inBetweenPadding: Int = 0,
  val backgroundColor: Int = Color.TRANSPARENT
)
