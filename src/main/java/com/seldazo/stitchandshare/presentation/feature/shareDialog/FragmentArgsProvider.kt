/*
 * Returns the fragment's arguments Bundle when asked, and throws IllegalStateException naming the
 * fragment when the arguments are null.
 */
package com.seldazo.stitchandshare.presentation.feature.shareDialog

import android.os.Bundle
import androidx.fragment.app.Fragment

class FragmentArgsProvider(private val fragment: Fragment) : () -> Bundle {

    override fun invoke(): Bundle = fragment.arguments
        ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
