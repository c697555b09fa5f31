/*
 * Record of one stitched screenshot: reference, creation date, locally spent credits, chunk image
 * URIs and cropping, plus optional plane, tag, title, description and opinion.
 */
package com.seldazo.stitchandshare.domain.entity

import android.net.Uri
import java.util.Date

data class StitchedScreenshot(
    val reference: StitchedScreenshotReference,
    val creationDate: Date,
    val creditsSpentLocally: Int,
    val screenshotChunks: List<Uri>,
    val plane: Plane?,
    val cropping: Cropping,
    val tag: Tag?,
    val title: String?,
    val description: String?,
    val opinion: Opinion?,
)
