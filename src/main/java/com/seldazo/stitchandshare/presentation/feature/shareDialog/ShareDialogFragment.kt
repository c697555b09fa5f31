/*
 * Runs the share dialog: it inflates a data-bound layout backed by ShareDialogViewModel, fills a
 * four-column grid of external apps, and routes view-model LiveData and events to view updates, a
 * date picker, store navigation and share intents. The view model is created lazily on first
 * access and is handed the stitched screenshot lookup from the navigation arguments. onCreateView
 * reads viewModel.initialMode, so arguments must already be attached at that point. onViewCreated
 * then registers observers tied to the fragment's lifecycle. The companion functions take the
 * fragment as a parameter, so callback objects such as ClickAction can call them.
 */
package com.seldazo.stitchandshare.presentation.feature.shareDialog

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AnimationUtils
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.seldazo.stitchandshare.domain.entity.ShareType
import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.tabs.TabLayout
import app.R
import app.databinding.DialogShareBinding
import app.presentation.upload.BaseUploadDialogFragment
import app.share.action.ExternalAppAction
import app.shared.extensions.FunctionObserver
import unnamed.ExpiryTextBinder
import app.sharedialog.ExpiryIntentionSelector
import app.sharedialog.ExternalAppAdapter
import app.sharedialog.ShareDialogFragmentArgs
import app.sharedialog.SheetLayoutListener
import app.sharedialog.requestShare
import unnamed.ShareDialogIconSetter
import unnamed.ShareDialogToggleBinder
import app.sharedialog.ShareDialogViewModel
import app.sharedialog.ShareTypeTabSelector
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ShareDialogFragment : BaseUploadDialogFragment() {
    private val screenName = "share"
    /**
     * Parsed lazily through requireArguments(), so the first access throws IllegalStateException
     * if no arguments are attached yet.
     */
    val navArgs by lazy { ShareDialogFragmentArgs.fromBundle(requireArguments()) }
    /**
     * The view model is scoped to this fragment with the factory from requireViewModelFactory. The
     * also block runs once per fragment instance, on first access, and passes the lookup from
     * navArgs.
     */
    val viewModel by lazy {
        ViewModelProvider(this, requireViewModelFactory()).get(ShareDialogViewModel::class.java).also {
            it.setStitchedScreenshotLookup(navArgs.stitchedScreenshotLookup)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Initial modes 2 and 3 keep the full layout, including the set-as-defaults button. Every
        // other mode gets the same binding with that button removed.
        if (viewModel.initialMode == 2 ||
            viewModel.initialMode == 3
        ) {
            val binding = DialogShareBinding.inflate(inflater, container, false).apply {
                model = viewModel
                // The lifecycle owner must be set so that binding expressions on LiveData fields
                // of the model refresh while the view is alive.
                lifecycleOwner = this@ShareDialogFragment
            }

            return binding.root
        } else {
            val binding = DialogShareBinding.inflate(inflater, container, false).apply {
                model = viewModel
                lifecycleOwner = this@ShareDialogFragment
            }


            // The button is looked up inside R.id.constraintLayout and removed from that parent.
            // The !! throws if the container id is absent from the inflated layout.
            binding.root.findViewById<ConstraintLayout>(R.id.constraintLayout)!!.removeView(
                binding.root.findViewById<ConstraintLayout>(R.id.constraintLayout)!!.findViewById<Button>(
                    R.id.buttonSetAsDefaults
                )
            )

            return binding.root
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val shareAppsAdapter =
            ExternalAppAdapter {
                // Each click in the grid launches requestShare in lifecycleScope, so the request
                // is cancelled when the fragment is destroyed.
                lifecycleScope.launch { viewModel.requestShare(it) }
            }

        view.findViewById<RecyclerView>(R.id.recyclerView)!!.apply {
            layoutManager = GridLayoutManager(requireContext(), 4)
            adapter = shareAppsAdapter
        }
        dialogBuilder.behavior.apply {
            peekHeight = 0
        }

        val onGlobalLayoutListener = Ref.ObjectRef<ViewTreeObserver.OnGlobalLayoutListener>()
        onGlobalLayoutListener.element = SheetLayoutListener(this, onGlobalLayoutListener)
        // The holder is created empty and then filled with a listener that receives the holder
        // itself, which gives the listener a reference to its own registered instance. The safe
        // calls skip registration if the view is null.
        this.view?.viewTreeObserver?.addOnGlobalLayoutListener(onGlobalLayoutListener.element)

        // These observers use the fragment itself as lifecycle owner, so they stay registered
        // until the fragment is destroyed.
        viewModel.shareType.observe(this, FunctionObserver(ShareTypeTabSelector(this)))

        // One binder class serves both expiry dates; its first argument tells them apart, with 0
        // for the default date and 1 for the custom date.
        viewModel.defaultExpiryDate.observe(this, FunctionObserver(ExpiryTextBinder(0, this)))
        viewModel.customExpiryDate.observe(this, FunctionObserver(ExpiryTextBinder(1, this)))
        viewModel.expirySelection.observe(this, FunctionObserver(ExpiryIntentionSelector(this)))

        // When defaultDuration is 1, the tint on both image-shape buttons is cleared, so their
        // icons show untinted.
        if (viewModel.defaultDuration == 1) {
            view.findViewById<MaterialButton>(R.id.imageShapeSingle)!!.apply {
                iconTint = null
            }
            view.findViewById<MaterialButton>(R.id.imageShapeSquare)!!.apply {
                iconTint = null
            }
        }

        // As with the expiry binders, the leading 0 or 1 separates the thumbnail source from the
        // preview source within one shared class.
        viewModel.thumbnailImage.observe(this, FunctionObserver(ShareDialogIconSetter(0, this)))
        viewModel.previewImage.observe(this, FunctionObserver(ShareDialogIconSetter(1, this)))

        viewModel.uploadInProgress.observe(this, FunctionObserver(ShareDialogToggleBinder(0, this)))
        viewModel.creditsSpent.observe(this, FunctionObserver(ShareDialogToggleBinder(1, this)))

        // Tab position maps to share type, with 0 for URL and 1 for IMAGE. Any other position
        // throws, so a third tab needs a new branch here. The value goes into shareType, the same
        // LiveData that ShareTypeTabSelector observes above.
        view.findViewById<TabLayout>(R.id.tabs)!!.addOnTabSelectedListener(
            object :
                TabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab: TabLayout.Tab) {
                }

                override fun onTabSelected(tab: TabLayout.Tab) {
                    viewModel.shareType.setValue(
                        when (tab.position) {
                            0 -> ShareType.URL
                            1 -> ShareType.IMAGE
                            else -> throw IllegalStateException("Unknown position ${tab.position}")
                        }
                    )
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                }

            }
        )

        // Each new list of external apps from the view model replaces the grid contents.
        viewModel.externalApps.observe(this, FunctionObserver(SharesListObserver(shareAppsAdapter)))

        // An expiry-date event opens a date picker preselected with the event's date, which may be
        // null.
        observeData(viewModel.expiryDateEventLive) {
            ShareDialogFragment.showDatePicker(this, it)
        }

        observeData(viewModel.goToStoreCreditsLive) {
            ShareDialogFragment.navigateToStore(this, it)
        }

        // A dismiss event does not close the dialog here; instead, ClickAction mode 0 shakes every
        // visible option group that has nothing checked.
        observeData(viewModel.dismissEvent, ClickAction(0, this))

        observeData(viewModel.shareResult) {
            ShareDialogFragment.shareToApp(this, it)
        }

        // Upload-tag events start NotificationService through ClickAction mode 1.
        observeData(viewModel.uploadTagEventLive, ClickAction(1, this))

    }

    override val analyticsScreenName get() = screenName

    companion object {
        @JvmStatic
        fun shakeUncheckedGroups(dialogFragment: ShareDialogFragment) {
            val shakeAnimation = AnimationUtils.loadAnimation(dialogFragment.context, R.anim.shake)

            val uncheckedImageShapeBt = dialogFragment.requireView().findViewById<MaterialButtonToggleGroup>(R.id.imageShapeGroup)!!
            val uncheckedWatermarkBt = dialogFragment.requireView().findViewById<MaterialButtonToggleGroup>(R.id.watermarkGroup)!!
            val uncheckedExpiryBt  = dialogFragment.requireView().findViewById<MaterialButtonToggleGroup>(R.id.expiryIntentionGroup)!!
            if (uncheckedImageShapeBt.visibility == View.VISIBLE && uncheckedImageShapeBt.checkedButtonId == View.NO_ID) {
                uncheckedImageShapeBt.startAnimation(shakeAnimation)
            }
            if (uncheckedWatermarkBt.visibility == View.VISIBLE && uncheckedWatermarkBt.checkedButtonId == View.NO_ID) {
                uncheckedWatermarkBt.startAnimation(shakeAnimation)
            }
            if (uncheckedExpiryBt.visibility == View.VISIBLE && uncheckedExpiryBt.checkedButtonId == View.NO_ID) {
                uncheckedExpiryBt.startAnimation(shakeAnimation)
            }
        }
        fun shareToApp(dialogFragmet: ShareDialogFragment, event: ExternalAppAction) {
            val shareIntent = when(event) {
                is ExternalAppAction.OpenUrl -> {
                    val externalApp = event.externalApp
                    val url = event.url

                    Intent().apply {
                        setClassName(externalApp.resolveInfo.activityInfo.packageName, externalApp.resolveInfo.activityInfo.name)
                        type = "text/plain"
                        action = Intent.ACTION_SEND
                        putExtra(Intent.EXTRA_TEXT, dialogFragmet.requireContext().resources.getString(R.string.share_link_text, url))
                    }
                }
                is ExternalAppAction.OpenUri -> {
                    val externalApp = event.externalApp
                    val uri = event.uri

                    Intent().apply {
                        setClassName(externalApp.resolveInfo.activityInfo.packageName, externalApp.resolveInfo.activityInfo.name)
                        action = Intent.ACTION_SEND
                        type = "image/*"
                        putExtra(Intent.EXTRA_STREAM, uri)
                        // This grants the receiving activity read access to the content URI passed
                        // in EXTRA_STREAM.
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    }
                }
            }

            dialogFragmet.startActivity(shareIntent)
            dialogFragmet.dismiss()
        }

        private fun showDatePicker(dialogFragmet: ShareDialogFragment, defaultSelection: Date?) {
            // The validator enables only days whose start (UTC midnight in the picker's model) is
            // at or after this instant. For example, if now is midday, today is disabled and
            // tomorrow is the first day that can be chosen.
            val now = Date().time + 1000

            val calendarConstraints = CalendarConstraints.Builder()
                .setValidator(DateValidatorPointForward.from(now))
                .build()

            val datePickerBuilder = MaterialDatePicker.Builder.datePicker()
                .setTitleText(R.string.stitched_screenshot_info_date_picker_title)
                .setSelection(defaultSelection?.time)
                .setCalendarConstraints(calendarConstraints)

            val datePicker = datePickerBuilder.build().apply {
                addOnPositiveButtonClickListener {
                    // The positive-button value is milliseconds since the epoch for the chosen
                    // day, and it is wrapped in a Date for the view model.
                    dialogFragmet.viewModel.onExpiryDateSelectedAsDefault(Date(it))
                }
            }

            // The picker is shown in the parent fragment manager and tagged with its own
            // toString().
            datePicker.show(dialogFragmet.parentFragmentManager, datePicker.toString())
        }

        private fun navigateToStore(dialogFragment: ShareDialogFragment, numCredits: Int) {
            val navControllerArgs =
                Bundle().apply { putInt("requiredTokens", numCredits) }
            // The go_to_store action receives the credit count under the key requiredTokens.
            dialogFragment.navController.navigate(
                R.id.go_to_store,
                navControllerArgs
            )
        }

        @JvmStatic
        fun formatDate(dialogFragmet: ShareDialogFragment, dateToFormat: Date): String {
            // Produces the day number without a leading zero, followed by the full month name and
            // no year. Locale.US keeps month names in English whatever the device locale.
            return SimpleDateFormat("d MMMM", Locale.US).format(dateToFormat)
        }
    }

}
