/*
 * Lookup whose id is required while tagId stays optional.
 */
package com.seldazo.stitchandshare.domain.entity

data class StitchedScreenshotReference(
    override val id: Long,
    override val tagId: String?
) : StitchedScreenshotLookup(id, tagId)
