package com.seldazo.stitchandshare

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.seldazo.stitchandshare.domain.entity.Email

/** Opens the user's mail app with the e-mail filled in (ACTION_SENDTO on a mailto: Uri). */
fun launchEmail(email: Email, context: Context) {
    val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + (email.to ?: ""))).apply {
        putExtra(Intent.EXTRA_SUBJECT, email.title)
        putExtra(Intent.EXTRA_TEXT, email.body)
    }
    context.startActivity(Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}
