/*
 * Shows a bottom-sheet dialog that exports a stitched screenshot chosen by the navigation
 * arguments. The view model is built lazily. On first use it is handed the screenshot lookup, and
 * the layout binding in onCreateView triggers that first use. onViewCreated then wires view-model
 * live data to the views: two thumbnails, the export button's enabled state, and three events. An
 * export event passes a storage-permission check before requestExport runs. The other two events
 * open the store with a token count, or dismiss the dialog and view the shared URI.
 */
package com.seldazo.stitchandshare.presentation.feature.exportDialog

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import app.R
import app.databinding.DialogExportBinding
import app.exportdialog.ExportDialogFragmentArgs
import app.exportdialog.ExportDialogViewModel
import app.presentation.upload.BaseUploadDialogFragment
import app.presentation.upload.NavFragment
import app.presentation.upload.ScrollElevationListener
import app.shared.extensions.FunctionObserver
import com.seldazo.stitchandshare.domain.entity.LoadingState
import com.google.android.material.button.MaterialButton

class ExportDialogFragment : BaseUploadDialogFragment() {
    companion object {
        /**
         * On API 29 and up the export is requested with no permission check. Below that it goes
         * ahead if write access is already granted; otherwise the system prompt is shown and
         * onRequestPermissionsResult resumes the export.
         */
        private fun ExportDialogFragment.requestStoragePermission() {
            when {
                Build.VERSION.SDK_INT >= 29 -> viewModel.requestExport()
                ContextCompat.checkSelfPermission(requireContext(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED ->
                    viewModel.requestExport()
                else -> requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 0)
            }
        }

        /**
         * Passes the token count to the store destination under the "requiredTokens" key.
         */
        private fun ExportDialogFragment.navigateToStore(requiredTokens: Int) {
            navController.navigate(R.id.go_to_store, bundleOf("requiredTokens" to requiredTokens))
        }

        /**
         * Dismisses this dialog first, then hands the URI to whatever activity handles ACTION_VIEW
         * for it.
         */
        private fun ExportDialogFragment.openUri(uri: Uri) {
            dismiss()
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = uri
            startActivity(intent)
        }
    }

    override val analyticsScreenName: String = "export"
    /**
     * requireArguments throws if the fragment was created without arguments, so the view model
     * cannot be built without them.
     */
    private val args by lazy { ExportDialogFragmentArgs.fromBundle(requireArguments()) }
    /**
     * Created on first access, when the screenshot lookup from the arguments is set; later
     * accesses reuse the same instance and do not set the lookup again.
     */
    val viewModel by lazy {
        val viewModel = ViewModelProvider(this, NavFragment.requireViewModelFactory(this))[ExportDialogViewModel::class.java]
        viewModel.setStitchedScreenshotLookup(args.stitchedScreenshotLookup)
        viewModel
    }

    // Default actions 2 and 3 keep the "set as defaults" button; all others remove it.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? =
        if (viewModel.defaultAction == 2 || viewModel.defaultAction == 3) {
            val binding = DialogExportBinding.inflate(inflater, container, false)
            binding.model = viewModel
            binding.lifecycleOwner = this
            binding.root
        } else {
            val binding = DialogExportBinding.inflate(inflater, container, false)
            binding.model = viewModel
            binding.lifecycleOwner = this
            // The button is looked up inside the constraint layout and removed from it; the
            // non-null assertions throw if either view is missing from the layout.
            binding.root.findViewById<ConstraintLayout>(R.id.constraintLayout)!!
                    .removeView(binding.root.findViewById<ConstraintLayout>(R.id.constraintLayout)!!
                            .findViewById<Button>(R.id.buttonSetAsDefaults))
            binding.root
        }

    /**
     * Ignores the request code and scans every returned permission; the export is requested once
     * for each granted storage-write entry, and a denial does nothing.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>,
                                            grantResults: IntArray) =
        permissions.indices.forEach { i ->
            if (permissions[i] == Manifest.permission.WRITE_EXTERNAL_STORAGE &&
                    grantResults[i] == PackageManager.PERMISSION_GRANTED)
                viewModel.requestExport()
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialogBuilder.behavior.skipCollapsed = true
        dialogBuilder.behavior.peekHeight = 100000
        // Setting iconTint to null applies no tint, so with default format 1 both shape buttons
        // show their icons in their own colours.
        if (viewModel.defaultFormat == 1) {
            requireView().findViewById<MaterialButton>(R.id.imageShapeSingle)!!.iconTint = null
            requireView().findViewById<MaterialButton>(R.id.imageShapeSquare)!!.iconTint = null
        }
        // Both thumbnails use the same image_filled id, so each lookup is scoped to its own
        // container, image_single or image_square.
        viewModel.thumbnail.observe(this, FunctionObserver { thumbnail ->
            requireView().findViewById<ConstraintLayout>(R.id.image_single)!!
                    .findViewById<ImageView>(R.id.image_filled)!!
                    .setImageDrawable(thumbnail)
        })
        viewModel.squareThumbnail.observe(this, FunctionObserver { thumbnail ->
            requireView().findViewById<ConstraintLayout>(R.id.image_square)!!
                    .findViewById<ImageView>(R.id.image_filled)!!
                    .setImageDrawable(thumbnail)
        })
        // The export button stays disabled while an export runs, which blocks a second export
        // request.
        viewModel.loadingState.map { it is LoadingState.Loading }.observe(this, FunctionObserver { showProgress ->
            requireView().findViewById<MaterialButton>(R.id.export_button)!!.isEnabled = !showProgress
        })
        // (This layout has no watermark notice to hide once credits are spent.)
        val title = requireView().findViewById<TextView>(R.id.title)!!
        requireView().findViewById<NestedScrollView>(R.id.scrollView)!!
                .setOnScrollChangeListener(ScrollElevationListener(this, title))
        // Each event calls a companion helper; the export event goes through the permission check
        // instead of calling requestExport directly.
        viewModel.exportEvent.observeData { requestStoragePermission() }
        viewModel.goToStoreCreditsLive.observeData { navigateToStore(it) }
        viewModel.shareUri.observeData { openUri(it) }
    }
}
