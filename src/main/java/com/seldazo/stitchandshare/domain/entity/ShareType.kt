/*
 * Enumerates the two share kinds, URL or image.
 */
package com.seldazo.stitchandshare.domain.entity

enum class ShareType {
    URL,
    IMAGE,
}
