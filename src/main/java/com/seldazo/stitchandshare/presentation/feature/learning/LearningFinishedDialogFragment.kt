/*
 * Shows the closing screen of the learning flow. It inflates its layout, supplies the analytics
 * screen name learning_finished, and closes itself when the OK button is tapped.
 */
package com.seldazo.stitchandshare.presentation.feature.learning

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import app.ResourceIds
import app.databinding.LearningFinishedBinding
import app.presentation.upload.NavFragment

class LearningFinishedDialogFragment : NavFragment() {

    override val analyticsScreenName: String = "learning_finished"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = LearningFinishedBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The !! throws if buttonOk is absent from the layout. dismissAllowingStateLoss closes the
        // dialog even after the host's state has been saved, where plain dismiss would throw.
        requireView().findViewById<Button>(ResourceIds.buttonOk)!!.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }
}
