package com.seldazo.stitchandshare.domain.entity

/**
 * A point on the screen in pixels.
 */
data class Coordinate(val x: Int, val y: Int)
