/*
 * Shows a screenshot's details as a bottom sheet dialog bound to DetailsViewModel. After the view
 * is created, the view model gets the lookup from the navigation arguments. Each of its events is
 * turned into one UI action: dismissing, picking an expiry date, going to the store, asking to
 * confirm one of three deletions, or starting NotificationService. The confirmation dialogs only
 * attach listeners from app.details that receive the fragment, and those listener classes decide
 * what confirming does.
 */
package com.seldazo.stitchandshare.presentation.feature.details

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import app.ResourceIds
import app.ResourceStrings
import app.presentation.upload.NavFragment
import app.databinding.DialogDetailsBinding
import app.details.CancelClickListener
import app.details.ClearTagClickListener
import app.details.CloseClickListener
import app.details.DeleteConfirmListener
import app.details.DetailsFragmentArgs
import app.details.DetailsViewModel
import app.details.DismissClickListener
import app.details.ForceDeleteClickListener
import com.seldazo.stitchandshare.presentation.service.notificationService.NotificationService
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import java.util.Date

internal class DetailsFragment : NavFragment() {

    /**
     * Resolved on first access with the factory from requireViewModelFactory and scoped to this
     * fragment; onCreateView touches it before inflating.
     */
    internal val viewModel: DetailsViewModel by lazy {
        ViewModelProvider(this, requireViewModelFactory(this))[DetailsViewModel::class.java]
    }

    override val analyticsScreenName: String =
        "details"

    /**
     * Read lazily, at first use in onViewCreated; requireArguments throws if the fragment was
     * opened without arguments.
     */
    private val navArgs by lazy { DetailsFragmentArgs.fromBundle(requireArguments()) }

    /**
     * This is the sheet the fragment itself is shown in, not the date picker. Because it is lazy,
     * repeated onCreateDialog calls get the same instance. theme is the DialogFragment theme.
     */
    private val datePickerDialog by lazy {
        BottomSheetDialog(
            requireContext(),
            theme
        )
    }

    /**
     * Returning a BottomSheetDialog makes the fragment appear as a bottom sheet instead of a plain
     * dialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        datePickerDialog

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Creates the view model before the binding is inflated
        viewModel.javaClass
        val binding = DialogDetailsBinding.inflate(inflater, container, false)
        binding.setModel(viewModel)
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Changes the hosting activity's window, not the sheet's own dialog window; resize mode
        // lets the layout shrink when the soft keyboard opens.
        val window = requireActivity().window
        window.setSoftInputMode(SOFT_INPUT_ADJUST_RESIZE)
        viewModel.setLookup(
            navArgs.stitchedScreenshotLookup
        )
        // Each observer maps one view model event to one action, and the event's payload arrives
        // as it.
        observeData(viewModel.closeEvent) {
            dismiss()
        }
        observeData(viewModel.datePickerEvent) {
            showDatePicker(
                this,
                it
            )
        }
        // The event carries an Int that is forwarded unchanged as requiredTokens.
        observeData(viewModel.storeEvent) {
            navigateToStore(
                this,
                it
            )
        }
        observeData(viewModel.deleteTagEvent) {
            showDeleteTagDialog(
                this
            )
        }
        observeData(viewModel.deleteScreenshotEvent) {
            showDeleteScreenshotDialog(
                this
            )
        }
        observeData(viewModel.deleteBothEvent) {
            showDeleteScreenshotAndTagDialog(
                this
            )
        }
        observeData(viewModel.notificationEvent) {
            NotificationService.start(requireContext())
        }
    }

    companion object {

        /**
         * Uses the same go_to_store destination and requiredTokens key as AccountFragment's store
         * button.
         */
        private fun navigateToStore(
            fragment: DetailsFragment,
            requiredTokens: Int
        ) {
            fragment.navController.navigate(
                ResourceIds.go_to_store,
                Bundle().also {
                    it.putInt("requiredTokens", requiredTokens)
                }
            )
        }

        private fun showDatePicker(
            fragment: DetailsFragment,
            date: Date?
        ) {
            // DateValidatorPointForward allows a day only when its start-of-day value in
            // milliseconds is at or after the point. Today's start always lies before now plus one
            // second, so the first pickable day is tomorrow. For example, at 10:00 the point is
            // 10:00:01, so today's midnight fails and tomorrow's passes.
            val constraints = CalendarConstraints.Builder()
                .setValidator(DateValidatorPointForward.from(Date().time + 1000))
                .build()
            MaterialDatePicker.Builder.datePicker()
                .setTitleText(
                    ResourceStrings.stitched_screenshot_info_date_picker_title
                )
                .setSelection(date?.time)
                .setCalendarConstraints(constraints)
                .build()
                .let { datePicker ->
                    datePicker.addOnPositiveButtonClickListener { millis ->
                        fragment.viewModel.onExpiryDateChanged(
                            millis
                        )
                    }
                    // The picker's toString serves as the fragment tag, giving each shown picker
                    // its own tag.
                    datePicker.show(fragment.parentFragmentManager, datePicker.toString())
                }
        }

        /**
         * Shown for deleteBothEvent; confirming runs DeleteConfirmListener and cancelling runs
         * DismissClickListener.
         */
        private fun showDeleteScreenshotAndTagDialog(fragment: DetailsFragment) {
            AlertDialog.Builder(fragment.requireContext()).let { dialog ->
                dialog.setTitle(
                    ResourceStrings.delete_screenshot_and_tag_dialog_title
                )
                dialog.setMessage(
                    ResourceStrings.delete_screenshot_and_tag_dialog_message
                )
                dialog.setPositiveButton(
                    ResourceStrings.delete_both,
                    DeleteConfirmListener(fragment)
                )
                dialog.setNegativeButton(
                    ResourceStrings.cancel,
                    DismissClickListener
                )
            }.show()
        }

        /**
         * Confirming here runs ClearTagClickListener. This dialog is driven by deleteScreenshotEvent.
         */
        private fun showDeleteScreenshotDialog(fragment: DetailsFragment) {
            // Unlike the other two dialogs, cancelling here goes through CancelClickListener.
            AlertDialog.Builder(fragment.requireContext()).let { dialog ->
                dialog.setTitle(
                    ResourceStrings.delete_screenshot_dialog_title
                )
                dialog.setMessage(
                    ResourceStrings.delete_screenshot_dialog_message
                )
                dialog.setPositiveButton(
                    ResourceStrings.delete,
                    ClearTagClickListener(fragment)
                )
                dialog.setNegativeButton(
                    ResourceStrings.cancel,
                    CancelClickListener
                )
            }.show()
        }

        /**
         * Confirming here runs ForceDeleteClickListener. This dialog is driven by deleteTagEvent.
         */
        private fun showDeleteTagDialog(fragment: DetailsFragment) {
            AlertDialog.Builder(fragment.requireContext()).let { dialog ->
                dialog.setTitle(
                    ResourceStrings.delete_tag_dialog_title
                )
                dialog.setMessage(
                    ResourceStrings.delete_tag_dialog_message
                )
                dialog.setPositiveButton(
                    ResourceStrings.delete,
                    ForceDeleteClickListener(fragment)
                )
                // Cancelling this dialog runs CloseClickListener, a different listener from the
                // other dialogs' cancel buttons.
                dialog.setNegativeButton(
                    ResourceStrings.cancel,
                    CloseClickListener
                )
            }.show()
        }
    }
}
