/*
 * Serializable key that finds a screenshot by id or tag id, both defaulting to null.
 */
package com.seldazo.stitchandshare.domain.entity

import java.io.Serializable

open class StitchedScreenshotLookup(
    open val id: Long? = null,
    open val tagId: String? = null,
) : Serializable
