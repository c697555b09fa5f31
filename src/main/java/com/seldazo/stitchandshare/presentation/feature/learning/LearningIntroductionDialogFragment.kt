/*
 * Shows the introduction to the learning flow. It inflates its layout, supplies the analytics
 * screen name learning_introduction, and wires the start button to open the training destination.
 * The binding is used only to inflate; the button is found by id once the view exists.
 */
package com.seldazo.stitchandshare.presentation.feature.learning

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import app.ResourceIds
import app.databinding.LearningIntroductionBinding
import app.presentation.upload.NavFragment

class LearningIntroductionDialogFragment : NavFragment() {

    override val analyticsScreenName: String = "learning_introduction"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = LearningIntroductionBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Navigation happens first and dismissal second. The empty Bundle passes no arguments to
        // the training destination.
        requireView().findViewById<Button>(ResourceIds.buttonStart)!!.setOnClickListener {
            navController.navigate(ResourceIds.go_to_learning_training, Bundle())
            dismiss()
        }
    }
}
