/*
 * Binds an export or share dialog layout to an ExportDialogViewModel and turns the view model's
 * clicks and LiveData into view state. Eight LiveData of the model are registered under local
 * field ids 0 to 7. A change to one of them sets its own bit in dirtyFlags through onFieldChange
 * and asks for a rebind. executeBindings then reads only the values whose bits are set and writes
 * visibility, enabled state, text and color into the views. The eight click listeners built in the
 * constructor each report a fixed position to onItemClick, which forwards it to the model.
 * dirtyFlags is only changed while holding the lock on this binding.
 */
package app.databinding

import app.BindingAdapters.logEvent
import android.net.Uri
import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingComponent
import androidx.lifecycle.LiveData
import app.BR
import app.BindingAdapters
import app.BindingAdapters.logEvent
import app.mobile.common.core.event.setFrom
import app.mobile.common.core.event.trigger
import app.R
import app.exportdialog.ExportDialogViewModel
import app.ui.click.PositionClickListener
import app.capture.util.creditsRequiredMessage
import app.capture.util.getCreditColor
import com.seldazo.stitchandshare.domain.entity.Account
import com.seldazo.stitchandshare.domain.entity.LoadingState
import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup

class ShareOrExportBinding : DialogExportBinding, PositionClickListener.ItemClickCallback {
    /**
     * Bit set of pending work: 0x1 to 0x80 are the eight observed LiveData in field-id order,
     * 0x100 is a new model and 0x200 is a full rebind. Higher bits are local branch markers that
     * exist only inside one executeBindings pass.
     */
    var dirtyFlags: Long = -1

    val errorText: TextView
    /**
     * Each listener is a PositionClickListener that calls back into onItemClick with the number
     * given in the constructor, so these fields and the onItemClick cases must keep the same
     * numbering.
     */
    val cancelButtonClickListener: View.OnClickListener
    val copyButtonClickListener: View.OnClickListener
    val closeButtonClickListener: View.OnClickListener
    val saveButtonClickListener: View.OnClickListener
    val emailButtonClickListener: View.OnClickListener
    val pdfButtonClickListener: View.OnClickListener
    val shareButtonClickListener: View.OnClickListener
    val csvButtonClickListener: View.OnClickListener

    /**
     * mapBindings collects the 23 views of the layout into an array. Views listed in sViewsWithIds
     * land at indices 16 to 22, and the private constructor casts each slot by index.
     */
    constructor(
        bindingComponent: DataBindingComponent?,
        view: View
    ) : this(bindingComponent, view, mapBindings(bindingComponent, view, 23, null, sViewsWithIds))

    /**
     * Passes 8 to the base class as the number of local observable fields, which matches field ids
     * 0 to 7 used in onFieldChange and updateLiveDataRegistration.
     */
    private constructor(
        bindingComponent: DataBindingComponent?,
        view: View,
        bindings: Array<Any?>
    ) : super(
        bindingComponent,
        view,
        8,
        bindings[5] as Button?,
        bindings[8] as View?,
        bindings[0] as LinearLayout?,
        bindings[9] as Button?,
        bindings[15] as Button?,
        bindings[7] as Button?,
        bindings[10] as Button?,
        bindings[18] as ConstraintLayout?,
        bindings[22] as View?,
        bindings[19] as Guideline?,
        bindings[20] as Guideline?,
        bindings[21] as Guideline?,
        bindings[1] as MaterialButtonToggleGroup?,
        bindings[2] as MaterialButton?,
        bindings[3] as MaterialButton?,
        bindings[14] as TextView?,
        bindings[12] as ProgressBar?,
        bindings[6] as Button?,
        bindings[17] as NestedScrollView?,
        bindings[13] as TextView?,
        bindings[16] as TextView?,
        bindings[4] as MaterialButtonToggleGroup?
    ) {
        // mapBindings has already found these views, so the layout tags it used are cleared here.
        this.cancelButton.setTag(null)
        this.dividerView.setTag(null)
        this.linearLayout.setTag(null)
        this.copyButton.setTag(null)
        this.saveButton.setTag(null)
        this.shareButton.setTag(null)
        this.emailButton.setTag(null)
        this.formatToggleGroup.setTag(null)
        this.pdfButton.setTag(null)
        this.csvButton.setTag(null)
        // errorText is the only view in the array kept as a field of this class; all the other
        // cast slots are handed to the base constructor.
        errorText = bindings[11] as TextView
        this.errorText.setTag(null)
        this.statusText.setTag(null)
        this.progressBar.setTag(null)
        this.closeButton.setTag(null)
        this.titleText.setTag(null)
        this.toggleButtonGroup.setTag(null)
        // Stores this binding on the root view under the data-binding id, so a lookup that starts
        // from the inflated view returns this instance.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this)
        // Position mapping used by onItemClick: 1 pdf, 2 csv, 3 cancel, 4 close, 5 share, 6 copy,
        // 7 email, 8 save.
        cancelButtonClickListener = PositionClickListener(this, 3)
        copyButtonClickListener = PositionClickListener(this, 6)
        closeButtonClickListener = PositionClickListener(this, 4)
        saveButtonClickListener = PositionClickListener(this, 8)
        emailButtonClickListener = PositionClickListener(this, 7)
        pdfButtonClickListener = PositionClickListener(this, 1)
        shareButtonClickListener = PositionClickListener(this, 5)
        csvButtonClickListener = PositionClickListener(this, 2)
        // Sets bit 0x200, so the first executeBindings pass computes every value and attaches the
        // click listeners.
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            // 0x200 is part of every mask tested in executeBindings (for example 0x301, 0x388 and
            // 0x37c), so this one bit forces a full recompute. It also replaces any bits that were
            // pending.
            dirtyFlags = 512
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            // True while any bit is set, including 0x200 from invalidateAll or 0x100 from
            // setModel.
            return dirtyFlags != 0L
        }
    }

    /**
     * localFieldId is the id under which a LiveData was registered in executeBindings. A change
     * reported with any property id other than BR._all returns false and schedules nothing. An
     * unknown field id also returns false.
     */
    override fun onFieldChange(localFieldId: Int, observable: Any?, localFieldId_: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeModelIsReady(observable as LiveData<*>?, localFieldId_)
            1 -> return onChangeModelShareReady(observable as LiveData<*>?, localFieldId_)
            2 -> return onChangeModelStitchedScreenshot(observable as LiveData<*>?, localFieldId_)
            3 -> return onChangeModelAccount(observable as LiveData<*>?, localFieldId_)
            4 -> return onChangeModelUploadInProgress(observable as androidx.lifecycle.MutableLiveData<*>?, localFieldId_)
            5 -> return onChangeModelLoadingState(observable as LiveData<*>?, localFieldId_)
            6 -> return onChangeModelBillingAvailable(observable as LiveData<*>?, localFieldId_)
            7 -> return onChangeModelUploadProgress(observable as LiveData<*>?, localFieldId_)
        }
        return false
    }

    private fun onChangeModelIsReady(modelIsReady: LiveData<*>?, fieldId: Int): Boolean {
        if (fieldId != BR._all) {
            return false
        }
        synchronized(this) {
            // Only bits 0x301 (isReady, model, all) include 0x1, so this change refreshes just the
            // copy button's enabled state.
            dirtyFlags = dirtyFlags or 0x1L
        }
        return true
    }

    private fun onChangeModelShareReady(modelShareReady: LiveData<*>?, fieldId: Int): Boolean {
        if (fieldId != BR._all) {
            return false
        }
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x2L
        }
        return true
    }

    private fun onChangeModelStitchedScreenshot(modelStitchedScreenshot: LiveData<*>?, fieldId: Int): Boolean {
        if (fieldId != BR._all) {
            return false
        }
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x4L
        }
        return true
    }

    private fun onChangeModelAccount(modelAccount: LiveData<*>?, fieldId: Int): Boolean {
        if (fieldId != BR._all) {
            return false
        }
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x8L
        }
        return true
    }

    private fun onChangeModelUploadInProgress(modelUploadInProgress: androidx.lifecycle.MutableLiveData<*>?, fieldId: Int): Boolean {
        if (fieldId != BR._all) {
            return false
        }
        synchronized(this) {
            // Bit 0x10 is part of 0x37c, so an uploadInProgress change recomputes the whole
            // toggleButtonGroup enabled chain.
            dirtyFlags = dirtyFlags or 0x10L
        }
        return true
    }

    private fun onChangeModelLoadingState(modelLoadingState: LiveData<*>?, fieldId: Int): Boolean {
        if (fieldId != BR._all) {
            return false
        }
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x20L
        }
        return true
    }

    private fun onChangeModelBillingAvailable(modelBillingAvailable: LiveData<*>?, fieldId: Int): Boolean {
        if (fieldId != BR._all) {
            return false
        }
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x40L
        }
        return true
    }

    private fun onChangeModelUploadProgress(modelUploadProgress: LiveData<*>?, fieldId: Int): Boolean {
        if (fieldId != BR._all) {
            return false
        }
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x80L
        }
        return true
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // Id 3 is the only variable this binding accepts; any other id returns false so the caller
        // knows it was not handled.
        if (variableId == 3) {
            setModel(variable as ExportDialogViewModel?)
            return true
        }
        return false
    }

    override fun setModel(Model: ExportDialogViewModel?) {
        this.mModel = Model
        // Bit 0x100 appears in every mask, so a new model makes the next pass re-read and
        // re-register all LiveData from it.
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x100L
        }
        // BR id of the model variable
        notifyPropertyChanged(3)
        super.requestRebind()
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            // The flags are copied and cleared under the lock. A LiveData change that arrives
            // during binding therefore sets fresh bits and triggers another pass instead of being
            // lost.
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        // With a null model every LiveData read below yields null, and updateLiveDataRegistration
        // receives null for each id it is called with in this pass.
        val viewModel = model
        var modelIsReadyJavaLangBooleanFalse = false
        var modelAccountJavaLangObjectNull: LiveData<Account>? = null
        var modelAccount: Account? = null
        var modelUploadProgressGetValueGetOrNull: Int? = null
        var creditCostIsNull = false
        var colorCreditColor = 0
        var createMessageString: String? = null
        var hasLoadingState = false
        var noLoadingState = false
        var isLoading = false
        var isFailed = false
        var isSuccess = false
        // Flags above 0x3ff are set here to mark which dependent values still have to be read.
        if (dirtyFlags and 0x3ffL != 0L) {
            // 0x301 is isReady, model or full rebind. safeUnbox turns a null value into false, so
            // the copy button stays disabled until isReady holds true.
            if (dirtyFlags and 0x301L != 0L) {
                val modelIsReadyJavaLangObjectNull = viewModel?.isReady
                updateLiveDataRegistration(0, modelIsReadyJavaLangObjectNull)
                val modelIsReady = modelIsReadyJavaLangObjectNull?.value
                modelIsReadyJavaLangBooleanFalse = safeUnbox(modelIsReady)
            }
            // The share button's text and color depend on both account and creditsRequired, so
            // both are read and registered when either bit (0x8, 0x80) is set.
            if (dirtyFlags and 0x388L != 0L) {
                modelAccountJavaLangObjectNull = viewModel?.account
                val uploadProgress = viewModel?.creditsRequired
                updateLiveDataRegistration(3, modelAccountJavaLangObjectNull)
                updateLiveDataRegistration(7, uploadProgress)
                modelAccount = modelAccountJavaLangObjectNull?.value
                val modelUploadProgress = uploadProgress?.value
                // creditsRequired holds a wrapper whose getOrNull gives the credit cost. Either a
                // null LiveData value or a null cost leaves this variable null.
                modelUploadProgressGetValueGetOrNull = modelUploadProgress?.getOrNull()
                if (dirtyFlags and 0x380L != 0L) {
                    creditCostIsNull = modelUploadProgressGetValueGetOrNull == null
                    dirtyFlags = if (creditCostIsNull) {
                        dirtyFlags or 0x800000L
                    } else {
                        dirtyFlags or 0x400000L
                    }
                }
                // Both helpers receive the same account and cost, so the text and its color are
                // always computed from one snapshot of the two values.
                colorCreditColor = getCreditColor(
                    root.context,
                    modelAccount,
                    modelUploadProgressGetValueGetOrNull
                )
                createMessageString = creditsRequiredMessage(
                    root.context,
                    modelAccount,
                    modelUploadProgressGetValueGetOrNull
                )
            }
            // loadingState is read whenever any value that is later combined with it changes
            // (canExport, stitchedScreenshot, account, uploadInProgress, billingAvailable), not
            // only when loadingState itself changes.
            if (dirtyFlags and 0x37eL != 0L) {
                val modelLoadingState = viewModel?.loadingState
                updateLiveDataRegistration(5, modelLoadingState)
                val modelLoadingStateGetValue = modelLoadingState?.value
                if (dirtyFlags and 0x37cL != 0L) {
                    hasLoadingState = modelLoadingStateGetValue != null
                    // A null loadingState sets 0x400, which is what makes the billingAvailable
                    // read below happen for formatToggleGroup.
                    if (dirtyFlags and 0x360L != 0L) {
                        dirtyFlags = if (hasLoadingState) {
                            dirtyFlags or 0x800L
                        } else {
                            dirtyFlags or 0x400L
                        }
                    }
                    // 0x2000000 is set only when a loading state exists; it gates the
                    // stitchedScreenshot read, so that LiveData is read and registered only in
                    // that case.
                    if (dirtyFlags and 0x37cL != 0L) {
                        dirtyFlags = if (hasLoadingState) {
                            dirtyFlags or 0x2000000L
                        } else {
                            dirtyFlags or 0x1000000L
                        }
                    }
                }
                // A null loadingState sets 0x200000, and only then is canExport read, because the
                // email button can only become visible without a loading state.
                if (dirtyFlags and 0x322L != 0L) {
                    noLoadingState = modelLoadingStateGetValue == null
                    dirtyFlags = if (noLoadingState) {
                        dirtyFlags or 0x200000L
                    } else {
                        dirtyFlags or 0x100000L
                    }
                }
                // At most one of the three is true for any loadingState value; a null value leaves
                // all three false.
                if (dirtyFlags and 0x320L != 0L) {
                    isLoading = modelLoadingStateGetValue is LoadingState.Loading
                    isFailed = modelLoadingStateGetValue is LoadingState.Failed
                    isSuccess = modelLoadingStateGetValue is LoadingState.Success<*>
                }
            }
        }
        var modelShareReadyGetValueJavaLangBooleanTrue = false
        if (dirtyFlags and 0x200000L != 0L) {
            val modelShareReadyJavaLangObjectNull = viewModel?.canExport
            updateLiveDataRegistration(1, modelShareReadyJavaLangObjectNull)
            // A null canExport or null value counts as false.
            modelShareReadyGetValueJavaLangBooleanTrue = safeUnbox(modelShareReadyJavaLangObjectNull?.value)
        }
        var creditsSpentLocally = false
        if (dirtyFlags and 0x2000000L != 0L) {
            val modelStitchedScreenshot = viewModel?.stitchedScreenshot
            updateLiveDataRegistration(2, modelStitchedScreenshot)
            val stitchedScreenshot = modelStitchedScreenshot?.value
            // A null screenshot or null count becomes 0, so creditsSpentLocally is true only for a
            // count of at least 1.
            creditsSpentLocally = (stitchedScreenshot?.creditsSpentLocally ?: 0) > 0
        }
        var modelBillingAvailable: LiveData<Boolean>? = null
        var modelBillingAvailableGetValue: Boolean? = null
        var modelBillingAvailableJavaLangBooleanFalse = false
        if (dirtyFlags and 0x400L != 0L) {
            modelBillingAvailable = viewModel?.billingAvailable
            updateLiveDataRegistration(6, modelBillingAvailable)
            modelBillingAvailableGetValue = modelBillingAvailable?.value
            // Stores the negation: with billingAvailable true this is false, and with a null value
            // it is true.
            modelBillingAvailableJavaLangBooleanFalse = !safeUnbox(modelBillingAvailableGetValue)
        }
        // The !! is reached only when creditCostIsNull is false, so the cost is non-null there.
        // Example: a cost of 3 makes the divider and share button visible, while a null or 0 cost
        // hides them.
        val creditsVisible = dirtyFlags and 0x380L != 0L &&
            (if (creditCostIsNull) 0 else modelUploadProgressGetValueGetOrNull!!) > 0
        // Enabled whenever a loading state exists. Otherwise it is the negation of
        // billingAvailable, so with no loading state and billingAvailable true the group is
        // disabled.
        val formatToggleEnabled = if (dirtyFlags and 0x360L != 0L) {
            if (hasLoadingState) true else modelBillingAvailableJavaLangBooleanFalse
        } else {
            false
        }
        // Visible only when loadingState is null and canExport is true. Any loading state hides
        // the email button.
        val emailButtonVisible = if (dirtyFlags and 0x322L != 0L) {
            if (!noLoadingState) false else modelShareReadyGetValueJavaLangBooleanTrue
        } else {
            false
        }
        // Start of a short-circuit chain for toggleButtonGroup: enabled if credits were spent
        // locally with a loading state, or uploadInProgress is null or true, or the account is
        // premium, or billing is unavailable. Each step sets a marker bit so later LiveData are
        // read only when the earlier terms are false.
        if (dirtyFlags and 0x37cL != 0L) {
            if (!hasLoadingState) {
                creditsSpentLocally = false
            }
            dirtyFlags = if (creditsSpentLocally) {
                dirtyFlags or 0x80000L
            } else {
                dirtyFlags or 0x40000L
            }
        } else {
            creditsSpentLocally = false
        }
        var modelUploadInProgressJavaLangObjectNull: LiveData<Boolean>? = null
        var modelUploadInProgressGetValue: Boolean? = null
        var uploadInProgressMissing = false
        // 0x40000 means no locally spent credits, so uploadInProgress has to be read to go on.
        if (dirtyFlags and 0x40000L != 0L) {
            modelUploadInProgressJavaLangObjectNull = viewModel?.uploadInProgress
            updateLiveDataRegistration(4, modelUploadInProgressJavaLangObjectNull)
            modelUploadInProgressGetValue = modelUploadInProgressJavaLangObjectNull?.value
            uploadInProgressMissing = modelUploadInProgressGetValue == null
        }
        // A null uploadInProgress value counts as decisive in the same way as spent credits and
        // sets 0x8000, so it is not read a second time.
        if (dirtyFlags and 0x37cL != 0L) {
            if (creditsSpentLocally) {
                uploadInProgressMissing = true
            }
            dirtyFlags = if (uploadInProgressMissing) {
                dirtyFlags or 0x8000L
            } else {
                dirtyFlags or 0x4000L
            }
        } else {
            uploadInProgressMissing = false
        }
        var uploadInProgressSet = false
        // If the model yields no LiveData here, the value read at 0x40000 in this pass is unboxed
        // instead. A null still becomes false.
        if (dirtyFlags and 0x4000L != 0L) {
            if (viewModel != null) {
                modelUploadInProgressJavaLangObjectNull = viewModel.uploadInProgress
            }
            updateLiveDataRegistration(4, modelUploadInProgressJavaLangObjectNull)
            uploadInProgressSet = safeUnbox(
                if (modelUploadInProgressJavaLangObjectNull != null) modelUploadInProgressJavaLangObjectNull.value else modelUploadInProgressGetValue
            )
        }
        // Spent credits or a missing upload flag carry through as true, which skips the account
        // check below.
        if (dirtyFlags and 0x37cL != 0L) {
            if (uploadInProgressMissing) {
                uploadInProgressSet = true
            }
            dirtyFlags = if (uploadInProgressSet) {
                dirtyFlags or 0x2000L
            } else {
                dirtyFlags or 0x1000L
            }
        } else {
            uploadInProgressSet = false
        }
        var modelAccountIsPremium = false
        // Only when every earlier term is false is the account read. A null account or null value
        // gives false for isPremium.
        if (dirtyFlags and 0x1000L != 0L) {
            if (viewModel != null) {
                modelAccountJavaLangObjectNull = viewModel.account
            }
            updateLiveDataRegistration(3, modelAccountJavaLangObjectNull)
            if (modelAccountJavaLangObjectNull != null) {
                modelAccount = modelAccountJavaLangObjectNull.value
            }
            modelAccountIsPremium = modelAccount?.isPremium ?: false
        }
        // Worked case: no spent credits, uploadInProgress false, not premium. Each step then sets
        // its "continue" bit (0x40000, 0x4000, 0x1000, 0x10000), and billingAvailable decides.
        if (dirtyFlags and 0x37cL != 0L) {
            if (uploadInProgressSet) {
                modelAccountIsPremium = true
            }
            dirtyFlags = if (modelAccountIsPremium) {
                dirtyFlags or 0x20000L
            } else {
                dirtyFlags or 0x10000L
            }
        } else {
            modelAccountIsPremium = false
        }
        var toggleGroupEnabled: Boolean
        // Reuses the billingAvailable value read at 0x400 when the model yields no LiveData here.
        // Its negation overwrites the stored flag, which the next check uses.
        if (dirtyFlags and 0x10000L != 0L) {
            if (viewModel != null) {
                modelBillingAvailable = viewModel.billingAvailable
            }
            updateLiveDataRegistration(6, modelBillingAvailable)
            val billingAvailable = safeUnbox(
                if (modelBillingAvailable != null) modelBillingAvailable.value else modelBillingAvailableGetValue
            )
            toggleGroupEnabled = true
            modelBillingAvailableJavaLangBooleanFalse = !billingAvailable
        } else {
            toggleGroupEnabled = true
        }
        // Any of these bits means the chain above ran. If none is set, toggleButtonGroup is left
        // untouched, because the same mask gates the setEnabled call at the end.
        val toggleGroupFlags = dirtyFlags and 0x37cL
        if (toggleGroupFlags != 0L) {
            if (!modelAccountIsPremium) {
                // Example: not premium and billingAvailable true gives false, so the group is
                // disabled.
                toggleGroupEnabled = modelBillingAvailableJavaLangBooleanFalse
            }
        } else {
            toggleGroupEnabled = false
        }
        // Listeners do not depend on model data, so they are attached only on a full rebind (bit
        // 0x200), which the constructor's invalidateAll call makes happen at least once.
        if (dirtyFlags and 0x200L != 0L) {
            cancelButton.setOnClickListener(cancelButtonClickListener)
            copyButton.setOnClickListener(copyButtonClickListener)
            saveButton.setOnClickListener(saveButtonClickListener)
            shareButton.setOnClickListener(shareButtonClickListener)
            emailButton.setOnClickListener(emailButtonClickListener)
            pdfButton.setOnClickListener(pdfButtonClickListener)
            csvButton.setOnClickListener(csvButtonClickListener)
            closeButton.setOnClickListener(closeButtonClickListener)
        }
        if (dirtyFlags and 0x380L != 0L) {
            BindingAdapters.setVisible(dividerView, creditsVisible)
            BindingAdapters.setVisible(shareButton, creditsVisible)
        }
        // All six depend only on loadingState. The copy button shows only with no state, save and
        // status show on Success, the error text on Failed, and the progress bar and title on
        // Loading.
        if (dirtyFlags and 0x320L != 0L) {
            BindingAdapters.setVisible(copyButton, noLoadingState)
            BindingAdapters.setVisible(saveButton, isSuccess)
            BindingAdapters.setVisible(errorText, isFailed)
            BindingAdapters.setVisible(statusText, isSuccess)
            BindingAdapters.setVisible(progressBar, isLoading)
            BindingAdapters.setVisible(titleText, isLoading)
        }
        if (dirtyFlags and 0x301L != 0L) {
            copyButton.isEnabled = modelIsReadyJavaLangBooleanFalse
        }
        if (dirtyFlags and 0x388L != 0L) {
            // A null message from the helper is set as is; no fallback text is applied here.
            shareButton.text = createMessageString
            shareButton.setTextColor(colorCreditColor)
        }
        if (dirtyFlags and 0x322L != 0L) {
            BindingAdapters.setVisible(emailButton, emailButtonVisible)
        }
        if (dirtyFlags and 0x360L != 0L) {
            BindingAdapters.setEnabled(formatToggleGroup, formatToggleEnabled)
        }
        if (toggleGroupFlags != 0L) {
            BindingAdapters.setEnabled(toggleButtonGroup, toggleGroupEnabled)
        }
    }

    /**
     * Every case reads model again and does nothing when it is null, so clicks before setModel, or
     * after setModel(null), are ignored.
     */
    override fun onItemClick(position: Int, view: View?) {
        val viewModel: ExportDialogViewModel?
        when (position) {
            // Positions 1 and 2 (pdf and csv) pass false and true to selectFormatOption; positions
            // 3 and 4 (cancel and close) do the same for selectToggleOption.
            1 -> {
                viewModel = model
                viewModel?.selectFormatOption(false)
            }
            2 -> {
                viewModel = model
                viewModel?.selectFormatOption(true)
            }
            3 -> {
                viewModel = model
                viewModel?.selectToggleOption(false)
            }
            4 -> {
                viewModel = model
                viewModel?.selectToggleOption(true)
            }
            // Share is requested only when creditsRequired holds a value; a null credit cost inside
            // it is sent as 0, and a null value sends nothing.
            5 -> {
                viewModel = model
                if (viewModel != null) {
                    val uploadProgress = viewModel.creditsRequired
                    if (uploadProgress != null) {
                        val resource = uploadProgress.value
                        if (resource != null) {
                            val creditCost = resource.getOrNull()
                            if (creditCost == null) {
                                viewModel.goToStore(0, false)
                            } else {
                                viewModel.goToStore(creditCost, false)
                            }
                        }
                    }
                }
            }
            // The copy button is visible only while loadingState is null, so this event is raised
            // from that view state.
            6 -> {
                viewModel = model
                if (viewModel != null) {
                    viewModel.copyEvent.trigger()
                }
            }
            7 -> {
                viewModel = model
                if (viewModel != null) {
                    // Each setting is written only if its LiveData currently holds a value. The
                    // analytics bundle below is logged either way, and a null value goes into it
                    // as null.
                    viewModel.storeRedirectRequired.value?.let { viewModel.settingsRepository.setDebugMode(it) }
                    viewModel.uploadInProgress.value?.let { viewModel.settingsRepository.setAutoDelete(it) }
                    val bundle = bundleOf(
                        "remove_watermark" to viewModel.storeRedirectRequired.value,
                        "square_image" to viewModel.uploadInProgress.value
                    )
                    viewModel.analytics.logEvent("set_share_or_export_defaults", bundle)
                }
            }
            8 -> {
                viewModel = model
                if (viewModel != null) {
                    // The cast throws unless loadingState holds a LoadingState.Success. The
                    // binding shows saveButton only while isSuccess is true, and the Uri inside
                    // that state is what gets passed to saveEvent.
                    viewModel.saveEvent.setFrom(
                        (viewModel.loadingState.value as LoadingState.Success<Uri>).data
                    )
                }
            }
        }
    }

    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.title, 16)
            sViewsWithIds.put(R.id.scrollView, 17)
            sViewsWithIds.put(R.id.constraintLayout, 18)
            sViewsWithIds.put(R.id.guideline1, 19)
            sViewsWithIds.put(R.id.guideline2, 20)
            sViewsWithIds.put(R.id.guideline3, 21)
            sViewsWithIds.put(R.id.divider1, 22)
        }
    }
}
