/*
 * Two-state flag telling whether scrolling is idle or in progress.
 */
package com.seldazo.stitchandshare.domain.entity

enum class ScrollState {
    IDLE,
    SCROLLING,
}
