package com.seldazo.stitchandshare.presentation.feature.dallaDex

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.StateViewModel
import app.databinding.FragmentDallaDexBinding
import app.dalladex.DiscardDialogListener
import app.dalladex.EditSingleStitch
import app.dalladex.DallaDexAdapter
import app.dalladex.DallaDexFragmentArgs
import app.dalladex.DallaDexViewModel
import app.dalladex.UndoRemoveListener
import app.presentation.upload.ViewModelFragment
import com.seldazo.stitchandshare.domain.entity.Scroll
import com.seldazo.stitchandshare.domain.entity.StitchedScreenshotLookup
import com.seldazo.stitchandshare.domain.entity.StitchedScreenshotReference
import com.seldazo.stitchandshare.presentation.widget.PreLoadingLinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import java.io.Serializable

/**
 * This class shows a [RecyclerView] with all the screenshots to stitch and shows alerts
 * and dialogs to handle user interaction.
 *
 * The [ViewModelFragment] base class provides the view model factory and helper functions
 * to observe data and handle screen changes.
 */
class DallaDexFragment : ViewModelFragment() {

    override val analyticsScreenName: String = "manual_stitching"

    // Navigation arguments of this fragment.
    private val args by navArgs<DallaDexFragmentArgs>()

    // An activity-scoped [StateViewModel] shares results between fragments.
    private val scrollViewModel by lazy {
        // Because this is scoped to the activity, results posted by the manual scroll page survive
        // navigating back here.
        ViewModelProvider(
            requireActivity(), requireViewModelFactory()
        )[StateViewModel::class.java]
    }

    // A [DallaDexViewModel] is initialized using the factory from [requireViewModelFactory].
    val viewModel: DallaDexViewModel by lazy {
        // Scoped to this fragment, so the screenshot list is shared with the adapter and the undo
        // and discard listeners created here.
        ViewModelProvider(
            this, requireViewModelFactory()
        )[DallaDexViewModel::class.java]
    }

    // Adds the selected images. Images from the clip data are sorted by date
    // in descending order (newest first).
    // Shows an error if the images could not be added because their sizes differ.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A cancelled picker or any other request code is ignored.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            val uriList = data?.data?.let { listOf(it) }
            val sortedList = data?.clipData?.let { clipData ->
                (0 until clipData.itemCount).map { clipData.getItemAt(it).uri }.sortByDate()
            }
            val uris = sortedList ?: uriList
            // Clip data (a multi-select) takes precedence over the single data Uri. When neither
            // is present, added defaults to true, so no size error is shown.
            val added = uris?.let { viewModel.addImages(*it.toTypedArray()) } ?: true
            if (!added) {
                Snackbar.make(
                    requireView(),
                    R.string.manual_stitching_not_similar_size,
                    Snackbar.LENGTH_LONG
                ).apply {
                    setAnchorView(R.id.fab)
                }.show()
            }
        }
    }

    // The image Uris are received from navigation arguments.
    // If there are any, they are sorted in descending order (newest first)
    // and added to the view model.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When no Uris are passed, or the fragment is being recreated, nothing is added.
        if (savedInstanceState == null) args.uris
            ?.toList()
            ?.sortByDate()
            ?.toTypedArray()
            ?.let { viewModel.addImages(*it) }
    }

    // The DataBinding library is used to return a view and handle user interaction.
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Get a reference to the binding object and inflate the layout.
        val binding: FragmentDallaDexBinding = FragmentDallaDexBinding.inflate(
            inflater,
            container,
            false
        ).apply {
            // The viewModel is added to the layout using the data binding object.
            viewModel = this@DallaDexFragment.viewModel
            /*
            * Setting the lifecycleOwner to the view's lifecycle allows the binding object to observe LiveData
            * objects.
            */
            lifecycleOwner = viewLifecycleOwner
        }
        return binding.root
    }

    // The received images are sorted according to the date which they were created in
    // descending order.
    // Since their source is unknown, all 3 columns are checked, then any column
    // whose name contains "date".
    private fun List<Uri>.sortByDate(): List<Uri> {
        val columns = listOf(
            "datetaken",
            "date_added",
            "last_modified"
        )
        // sortedBy is stable, and the result is then reversed, so Uris with equal dates, including
        // every Uri whose query returns null (-1), come out in the reverse of their input order.
        // The -1 entries sort last after reversal.
        return sortedBy {
            val cursor = requireContext().contentResolver.query(it, null, null, null, null)
                ?: return@sortedBy -1L
            cursor.use {
                // Only the first row is read, so each Uri is expected to resolve to a single row.
                cursor.moveToFirst()
                // The list order sets the priority. If both "datetaken" and "date_added" exist,
                // "datetaken" wins even when "date_added" holds a later value.
                val firstValidColumn = columns.asSequence()
                    .map { column -> cursor.getColumnIndex(column) }
                    .filter { column -> column != -1 }
                    .firstOrNull()

                return@sortedBy when {
                    firstValidColumn != null -> cursor.getLong(firstValidColumn)
                    else -> {
                        // This fallback takes the first column, in the cursor's own order, whose name
                        // contains "date". If none matches, the Uri gets -1 and sorts last.
                        val anyValidColumn = cursor
                            .columnNames
                            .filter { columnName -> columnName.contains("date") }
                            .firstOrNull()
                        anyValidColumn?.let {
                            cursor.getLong(cursor.getColumnIndexOrThrow(anyValidColumn))
                        } ?: -1L
                    }
                }
            }
        }.reversed()
    }

    /**
     * A function where initial state is being initialized for [DallaDexFragment].
     *
     * The RecyclerView is setup to receive changes to the list inside the [viewModel].
     * Setting up observers and click-listeners are done in this function to handle user interaction.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // A [DallaDexAdapter] is made to handle interaction between the recyclerView and
        // the [DallaDexViewModel]'s list source.
        val adapter = DallaDexAdapter(viewModel::editSingleStitch)
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)!!.apply {
            this.adapter = adapter
            layoutManager = PreLoadingLinearLayoutManager(requireContext())
            // The spacing decoration is removed before it is re-added on every layout change, so
            // it is present exactly once rather than stacking up.
            addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                removeItemDecoration(adapter.spacingDecoration)
                addItemDecoration(adapter.spacingDecoration)
            }
        }

        /*
        * A callback handles swiping so the user can remove a screenshot from the list.
        * When a screenshot is swiped away, a [Snackbar] with an undo option is shown
        * and the screenshot is removed through the view model.
        */
        val itemTouchHelperCallback =
            object : ItemTouchHelper.SimpleCallback(0, 0) {
                // Dragging is disabled. SimpleCallback gets 0 for both directions, and the swipe
                // directions come from getSwipeDirs.
                override fun onMove(
                    recyclerView: RecyclerView,
                    viewHolder: RecyclerView.ViewHolder,
                    target: RecyclerView.ViewHolder
                ): Boolean = false

                override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                    // showDeleteUndo must run before removeImage, because it reads the Uri at this
                    // position from the current list. After removal, that position would refer to
                    // another item or be out of range.
                    val position = viewHolder.adapterPosition
                    showDeleteUndo(position)
                    viewModel.removeImage(position)
                }

                // Only screenshot items can be swiped, in both horizontal directions.
                override fun getSwipeDirs(
                    recyclerView: RecyclerView,
                    viewHolder: RecyclerView.ViewHolder
                ): Int {
                    return when (viewHolder) {
                        is DallaDexAdapter.ScreenshotViewHolder -> {
                            ItemTouchHelper.START or ItemTouchHelper.END
                        }

                        else -> {
                            // View holders other than screenshots return 0, so they cannot be
                            // swiped or removed.
                            0
                        }
                    }
                }
            }

        // The [ItemTouchHelper] is attached to the RecyclerView for layout manipulation.
        ItemTouchHelper(itemTouchHelperCallback).attachToRecyclerView(recyclerView)

        // Starts observing changes to the [manualItems] list and updates the adapter
        // according to the changes.
        viewModel.manualItems.observe(viewLifecycleOwner) { list ->
            adapter.submitList(list)
        }

        // The toolbar's navigation icon asks before discarding the screenshots.
        view.findViewById<Toolbar>(R.id.toolbar)!!.setNavigationOnClickListener {
            showDiscardDialog()
        }

        // Manual scroll results posted to the [scrollViewModel] are applied to the
        // matching screenshot.
        observe(
            scrollViewModel.liveDataByKey<Pair<Int, Scroll.Match>>("manual_scroll_update")
        ) { (position, scroll) ->
            viewModel.updateManualScroll(position, scroll)
        }

        // Opens the image picker when requested.
        observe(viewModel.stitchError) {
            // Each stitchError emission opens the image picker.
            pickImages()
        }

        // Navigates to the manual scroll page for the requested screenshot.
        observe(viewModel.addedCount) { index ->
            navigateToManualScroll(index)
        }

        // Navigate to stitched screenshot
        observe(viewModel.stitchedResult) { stitchedScreenshotLookup ->
            navigateToStitchedScreenshot(stitchedScreenshotLookup)
        }

        // Leaves this screen when requested.
        observe(viewModel.onNavigate) {
            dismissNavigation()
        }

        // A back press asks before discarding the screenshots.
        addBackPressCallback {
            showDiscardDialog()
        }
    }

    private fun showDiscardDialog() {
        // With a null or empty screenshot list there is nothing to lose, so discardAlert runs
        // without asking.
        viewModel.screenshots.value?.takeUnless { it.isNullOrEmpty() }?.let {
            AlertDialog.Builder(requireContext()).apply {
                setMessage(R.string.manual_stitching_discard_screenshot_dialog_message)
                setNegativeButton(R.string.keep_editing, null)
                setPositiveButton(
                    R.string.discard,
                    DiscardDialogListener(this@DallaDexFragment)
                )
            }.create().show()
        } ?: run {
            viewModel.discardAlert()
        }
    }

    // A helper function to navigate to the manual scroll page. Relative data is passed
    // so that the scroll page can use it to make calculations.
    private fun navigateToManualScroll(index: Int) {
        val uris = viewModel.screenshots.value
        // Each step pairs the screenshot at index with the one before it, so index must be at
        // least 1. For example, index 2 opens items 1 and 2. requireNotNull throws if either Uri
        // is missing.
        val firstUri = requireNotNull(uris?.get(index - 1)?.uri)
        val secondUri = requireNotNull(uris?.get(index)?.uri)
        // The detected and manual scrolls both belong to the second screenshot of the pair and may
        // be null.
        val detectedScroll = uris?.get(index)?.calculatedScroll
        val manualScroll = uris?.get(index)?.manualScroll
        EditSingleStitch(
            index,
            firstUri,
            secondUri,
            detectedScroll,
            manualScroll
        ).also {
            navController.navigate(it)
        }
    }

    private fun navigateToStitchedScreenshot(stitchedScreenshotLookup: StitchedScreenshotReference) {
        val bundle = Bundle()
        // This checks the declared class StitchedScreenshotLookup, not the runtime type of the
        // argument. Parcelable is preferred over Serializable, and a class implementing neither
        // throws before navigating.
        if (Parcelable::class.java.isAssignableFrom(StitchedScreenshotLookup::class.java)) {
            bundle.putParcelable("stitchedScreenshotLookup", stitchedScreenshotLookup as Parcelable)
        } else {
            if (!Serializable::class.java.isAssignableFrom(StitchedScreenshotLookup::class.java)) {
                throw UnsupportedOperationException(
                    StitchedScreenshotLookup::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            bundle.putSerializable("stitchedScreenshotLookup", stitchedScreenshotLookup as Serializable)
        }
        navController.navigate(R.id.go_to_stitched_screenshot, bundle)
    }

    // A helper function to request an action from an explorer if a user wants to select
    // files manually (browse).
    private fun pickImages() {
        val pickPhoto = Intent(Intent.ACTION_PICK).apply {
            type = "image/*"
            // With multiple selection the picked images come back in clipData. A single pick may
            // come back only in data.
            putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
            putExtra(
                Intent.EXTRA_MIME_TYPES,
                arrayOf("image/jpeg", "image/png")
            )
        }
        // The result arrives in onActivityResult under REQUEST_CODE.
        startActivityForResult(pickPhoto, REQUEST_CODE)
    }

    /**
     * Show a Snackbar with option to undo removing from [RecyclerView].
     * @param index index to add Screenshot image at and undo.
     */
    private fun showDeleteUndo(index: Int) {
        // The index must still be valid in screenshots when the swipe happens. The Uri is captured
        // now so that undo can re-insert the same image at the same index.
        val screenshotUri = requireNotNull(viewModel.screenshots.value?.get(index)?.uri)
        Snackbar.make(
            requireView(),
            R.string.manual_stitching_image_deleted,
            Snackbar.LENGTH_LONG
        ).apply {
            setAction(
                R.string.undo,
                UndoRemoveListener(
                    this@DallaDexFragment,
                    index,
                    screenshotUri
                )
            )
            setAnchorView(R.id.fab)
        }.show()
    }

    companion object {
        /**
         * onActivityResult handles only results carrying this request code.
         */
        private const val REQUEST_CODE = 4569
    }
}
