/*
 * Keeps the details dialog's views in step with a DetailsViewModel and sends user actions back to
 * it. The model's LiveData sources are observed under local field ids 0 to 13. A change sets the
 * matching bit in mDirtyFlags and schedules a pass of executeBindings. That pass takes a snapshot
 * of the bits, reads only the sources those bits touch, and writes only the affected views. Two
 * text watchers copy edits from nameInput and descriptionInput into the model's mutable title and
 * description, and nine PositionClickListener instances carry source ids 1 to 9 into onItemClick,
 * which calls the matching model action. The constructor ends with invalidateAll, so the first
 * pass rebinds everything and attaches the listeners, and the included banner binding is
 * invalidated, given the lifecycle owner and executed together with this one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.BindingAdapters;
import app.LayoutRes;
import app.PluralIds;
import app.ResourceIds;
import app.StringIds;
import app.capture.util.FormattingKt;
import app.details.DetailsViewModel;
import app.details.RequestActivateExpiryCoroutine;
import app.ui.click.PositionClickListener;

import com.seldazo.stitchandshare.domain.entity.ExpiryIntention;
import com.seldazo.stitchandshare.domain.entity.Resource;
import com.seldazo.stitchandshare.domain.entity.StitchedScreenshot;
import com.seldazo.stitchandshare.domain.entity.Tag;
import com.seldazo.stitchandshare.domain.entity.TagState;
import com.seldazo.stitchandshare.domain.entity.TagWorkerState;

import java.util.Date;

/**
 * Binds the details dialog to a DetailsViewModel. It receives all item clicks through
 * PositionClickListener, which passes its source id to onItemClick.
 */
public class ScreenshotDetailsBinding extends DialogDetailsBinding implements PositionClickListener.ItemClickCallback {

    /**
     * Describes the 32 slots that mapBindings fills. Slot 1, rootLayout, hosts the
     * inlay_details_banner_no_internet layout, and that layout's binding lands in slot 22, which
     * the constructor passes to the superclass as the included binding.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(32);
        sIncludes.setIncludes(1, 
            new String[] {"inlay_details_banner_no_internet"},
            new int[] {22},
            new int[] {LayoutRes.inlay_details_banner_no_internet});
        // Views that have an id but no expression (guidelines, barriers, dividers, the
        // creation-date title and the icon) are looked up by resource id and placed in slots 23 to
        // 31, so mapBindings can still hand them to the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.guideline1, 23);
        sViewsWithIds.put(ResourceIds.guideline2, 24);
        sViewsWithIds.put(ResourceIds.guideline3, 25);
        sViewsWithIds.put(ResourceIds.divider1, 26);
        sViewsWithIds.put(ResourceIds.titleCreationDate, 27);
        sViewsWithIds.put(ResourceIds.icon, 28);
        sViewsWithIds.put(ResourceIds.barrier2, 29);
        sViewsWithIds.put(ResourceIds.barrier1, 30);
        sViewsWithIds.put(ResourceIds.divider, 31);
    }
    // views
    public final NestedScrollView scrollView;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    public final android.view.View.OnClickListener mCallback1;
    /**
     * Each callback is a PositionClickListener built in the constructor with the digit in its name
     * as source id, and all of them point at onItemClick. They are attached to views only when the
     * full-rebind bit 0x8000 is set.
     */
    public final android.view.View.OnClickListener mCallback9;
    public final android.view.View.OnClickListener mCallback2;
    public final android.view.View.OnClickListener mCallback8;
    public final android.view.View.OnClickListener mCallback7;
    public final android.view.View.OnClickListener mCallback6;
    public final android.view.View.OnClickListener mCallback5;
    public final android.view.View.OnClickListener mCallback4;
    public final android.view.View.OnClickListener mCallback3;
    // Inverse Binding Event Handlers
    public InverseBindingListener titleWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // nameInput text is written back to model.getMutableTitle()
            String callbackArg_0 = TextViewBindingAdapter.getTextString(nameInput);
            // With no model bound, or a model whose title LiveData is null, the typed text is
            // dropped. Otherwise setValue reaches the observer registered as field 13, so the next
            // pass sets bit 0x2000 and writes the title back into nameInput.
            DetailsViewModel model = mModel;
            if (model != null) {
                MutableLiveData<String> modelMutableTitle = model.getMutableTitle();
                if (modelMutableTitle != null) {
                    modelMutableTitle.setValue(callbackArg_0);
                }
            }
        }
    };
    public InverseBindingListener noteWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // descriptionInput text is written back to model.getMutableDescription()
            String callbackArg_0 = TextViewBindingAdapter.getTextString(descriptionInput);
            // Same null handling as the title watcher. A stored value reaches the field-3
            // observer, which sets bit 0x8, and the next pass writes it back into
            // descriptionInput.
            DetailsViewModel model = mModel;
            if (model != null) {
                MutableLiveData<String> modelMutableDescription = model.getMutableDescription();
                if (modelMutableDescription != null) {
                    modelMutableDescription.setValue(callbackArg_0);
                }
            }
        }
    };
    // General
    public long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated tree under root and fills 32 slots using sIncludes and
     * sViewsWithIds. The private constructor then casts those slots into typed fields.
     */
    public ScreenshotDetailsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }

    private ScreenshotDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 14 is the number of observable local fields, matching ids 0 to 13 in onFieldChange. The
        // slot arguments are positional, so reordering them would hand views to the wrong
        // superclass parameters.
        super(bindingComponent, root, 14
            , (app.databinding.TitleBinding) bindings[22]
            , (androidx.constraintlayout.widget.Barrier) bindings[30]
            , (androidx.constraintlayout.widget.Barrier) bindings[29]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[19]
            , (android.widget.ImageButton) bindings[13]
            , (android.widget.Button) bindings[21]
            , (android.widget.ImageButton) bindings[14]
            , (android.widget.TextView) bindings[20]
            , (android.view.View) bindings[31]
            , (android.view.View) bindings[26]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[23]
            , (androidx.constraintlayout.widget.Guideline) bindings[24]
            , (androidx.constraintlayout.widget.Guideline) bindings[25]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ProgressBar) bindings[18]
            , (android.widget.ProgressBar) bindings[15]
            , (android.widget.Switch) bindings[11]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ProgressBar) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.Button) bindings[17]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[7]
            );
        // Each bound view's tag is cleared once mapBindings has located it through that tag.
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.closeButton.setTag(null);
        this.primaryButton.setTag(null);
        this.shareButton.setTag(null);
        this.urlText.setTag(null);
        this.dividerTop.setTag(null);
        this.dividerBottom.setTag(null);
        this.thumbnailImage.setTag(null);
        // scrollView and rootLayout come from slots 0 and 1 and are declared in this class rather
        // than passed to the superclass.
        this.scrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.loadingSpinner.setTag(null);
        this.uploadProgress.setTag(null);
        this.enabledSwitch.setTag(null);
        this.nameInput.setTag(null);
        this.descriptionInput.setTag(null);
        this.countText.setTag(null);
        this.busyIndicator.setTag(null);
        this.errorText.setTag(null);
        this.saveButton.setTag(null);
        this.statusText.setTag(null);
        this.footerText.setTag(null);
        // Stores this binding on the root view so the binding can later be fetched from that view.
        setRootTag(root);
        // listeners
        mCallback1 = new app.ui.click.PositionClickListener(this, 1);
        mCallback9 = new app.ui.click.PositionClickListener(this, 9);
        mCallback2 = new app.ui.click.PositionClickListener(this, 2);
        mCallback8 = new app.ui.click.PositionClickListener(this, 8);
        mCallback7 = new app.ui.click.PositionClickListener(this, 7);
        mCallback6 = new app.ui.click.PositionClickListener(this, 6);
        mCallback5 = new app.ui.click.PositionClickListener(this, 5);
        mCallback4 = new app.ui.click.PositionClickListener(this, 4);
        mCallback3 = new app.ui.click.PositionClickListener(this, 3);
        // Replaces the initial -1 in mDirtyFlags with 0x8000 and schedules the first pass, which
        // is the only pass guaranteed to attach listeners and text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assignment rather than OR is enough because 0x8000 is in every mask that guards a view
        // write, so any other pending bit adds nothing.
        synchronized(this) {
                mDirtyFlags = 0x8000L;
        }
        // The banner binding is invalidated at the same time, so a full rebind also refreshes its
        // content.
        includedBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work when any own bit is set, or when the included banner binding has
        // work of its own.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includedBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // An unknown variable id returns false, which tells the caller this binding did not take
        // the value.
        boolean variableSet = true;
        // 3 is the model variable id
        if (3 == variableId) {
            setModel((DetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model and sets 0x4000. That bit is in every mask guarding a model-driven write,
     * so the next pass re-reads each source from the new model, and updateLiveDataRegistration
     * moves each observer to the new model's LiveData.
     */
    public void setModel(DetailsViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        // Notifies listeners on this binding that variable id 3 changed.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called when an observed source registered under localFieldId emits. Each case casts to
        // the type registered under that id in executeBindings and sets bit 1 << localFieldId, so
        // id 5 sets 0x20, for example. Returning true makes the binding schedule a rebind, and an
        // unknown id returns false with no effect.
        switch (localFieldId) {
            case 0 :
                return onChangeModelGetStitchedScreenshot((LiveData<StitchedScreenshot>) object, fieldId);
            case 1 :
                return onChangeModelGetTagWorkerState((LiveData<TagWorkerState>) object, fieldId);
            case 2 :
                return onChangeIncludedBinding((TitleBinding) object, fieldId);
            case 3 :
                return onChangeModelGetMutableDescription((MutableLiveData<String>) object, fieldId);
            case 4 :
                return onChangeModelIsExpiryChangeAllowed((LiveData<Boolean>) object, fieldId);
            case 5 :
                return onChangeModelGetEffectiveExpiryIntention((LiveData<ExpiryIntention>) object, fieldId);
            case 6 :
                return onChangeModelGetExpiryDate((LiveData<Date>) object, fieldId);
            case 7 :
                return onChangeModelGetInternetConnection((LiveData<Boolean>) object, fieldId);
            case 8 :
                // Id 8 carries the LiveData from model.getCreditsRequired(), as registered in
                // executeBindings.
                return onChangeModelGetUploadProgress((LiveData<Resource<Integer>>) object, fieldId);
            case 9 :
                return onChangeModelGetExpiryIntention((MutableLiveData<ExpiryIntention>) object, fieldId);
            case 10 :
                return onChangeModelIsTagInProgress((LiveData<Boolean>) object, fieldId);
            case 11 :
                return onChangeModelGetTag((LiveData<Tag>) object, fieldId);
            case 12 :
                return onChangeModelGetCanChangeExpiry((LiveData<Boolean>) object, fieldId);
            case 13 :
                return onChangeModelGetMutableTitle((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    // fieldId 0 is BR._all
    private boolean onChangeModelGetStitchedScreenshot(LiveData<StitchedScreenshot> ModelGetStitchedScreenshot, int fieldId) {
        // Any other fieldId returns false, so that notification does not by itself cause a rebind.
        // The other handlers follow the same pattern.
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 feeds the divider, thumbnail, count, urlText, errorText and
                    // footerText group, the subtitle and switch, closeButton, primaryButton,
                    // shareButton and the banner.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelGetTagWorkerState(LiveData<TagWorkerState> ModelGetTagWorkerState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 drives only busyIndicator.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludedBinding(TitleBinding IncludedBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x4 is left out of the 0xfffb test in executeBindings, so a change
                    // inside the banner reaches only executeBindingsOn(includedBinding).
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelGetMutableDescription(MutableLiveData<String> ModelGetMutableDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelIsExpiryChangeAllowed(LiveData<Boolean> ModelIsExpiryChangeAllowed, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x10 drives titleText visibility, loadingSpinner and saveButton
                    // visibility.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelGetEffectiveExpiryIntention(LiveData<ExpiryIntention> ModelGetEffectiveExpiryIntention, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x20 drives closeButton visibility and the enabledSwitch checked state.
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelGetExpiryDate(LiveData<Date> ModelGetExpiryDate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x40 drives only the text of statusText.
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelGetInternetConnection(LiveData<Boolean> ModelGetInternetConnection, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x80 drives the banner and the enabled state of nine views.
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelGetUploadProgress(LiveData<Resource<Integer>> ModelGetUploadProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x100 drives both button texts, saveButton, loadingSpinner,
                    // primaryButton, shareButton and uploadProgress.
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelGetExpiryIntention(MutableLiveData<ExpiryIntention> ModelGetExpiryIntention, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x200 drives shareButton visibility.
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelIsTagInProgress(LiveData<Boolean> ModelIsTagInProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x400 drives the visibility of subtitleText and enabledSwitch.
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelGetTag(LiveData<Tag> ModelGetTag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x800 drives the enabledSwitch checked state.
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelGetCanChangeExpiry(LiveData<Boolean> ModelGetCanChangeExpiry, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1000 drives uploadProgress visibility and statusText visibility.
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelGetMutableTitle(MutableLiveData<String> ModelGetMutableTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The included banner binding gets the same owner, so its LiveData observers follow the
        // same lifecycle as this binding's.
        super.setLifecycleOwner(lifecycleOwner);
        includedBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void onItemClick(
int sourceId , 
android.view.View callbackArg_0) {
        // Every case reads mModel at click time and does nothing when no model is bound, except
        // case 1, which passes the model on even when it is null.
        switch(sourceId) {
            case 1: {
                DetailsViewModel model = mModel;
                FormattingKt.bindCheckedState(callbackArg_0, model);
                break;
            }
            case 9: {
                DetailsViewModel model = mModel;
                if (model != null) {
                    // Opens the store with the current required-credit count. A resource whose
                    // getOrNull is null sends 0, and a null LiveData or null value sends nothing.
                    // For example, a held value of 5 calls goToStore(5, false). The break inside
                    // the inner if leaves the whole switch.
                    LiveData<Resource<Integer>> modelUploadProgress = model.getCreditsRequired();
                    if (modelUploadProgress != null) {
                        Resource<Integer> modelUploadProgressValue = modelUploadProgress.getValue();
                        if (modelUploadProgressValue != null) {
                            Integer requiredCredits = modelUploadProgressValue.getOrNull();
                            if (requiredCredits == null) {
                                model.goToStore(0, false);
                                break;
                            }
                            model.goToStore(requiredCredits, false);
                        }
                    }
                }
                break;
            }
            case 2: {
                DetailsViewModel model = mModel;
                if (model != null) {
                    // Reached from statusText; case 3, from closeButton, calls the same method.
                    model.emitDefaultExpiryDate();
                }
                break;
            }
            case 8: {
                DetailsViewModel model = mModel;
                if (model != null) {
                    model.requestReuploadTag();
                }
                break;
            }
            case 7: {
                DetailsViewModel model = mModel;
                if (model != null) {
                    // Fires the model's pending-delete event when subtitleText is tapped.
                    app.mobile.common.core.event.EventKt.trigger(model.getPendingDeleteEvent());
                }
                break;
            }
            case 6: {
                DetailsViewModel model = mModel;
                if (model != null) {
                    // Same path as case 9, reached from saveButton instead of primaryButton.
                    LiveData<Resource<Integer>> modelUploadProgress = model.getCreditsRequired();
                    if (modelUploadProgress != null) {
                        Resource<Integer> modelUploadProgressValue = modelUploadProgress.getValue();
                        if (modelUploadProgressValue != null) {
                            Integer requiredCredits = modelUploadProgressValue.getOrNull();
                            if (requiredCredits == null) {
                                model.goToStore(0, false);
                                break;
                            }
                            model.goToStore(requiredCredits, false);
                        }
                    }
                }
                break;
            }
            case 5: {
                DetailsViewModel model = mModel;
                if (model != null) {
                    // The analytics event is logged before the paid action is requested, and the
                    // request carries a coroutine object bound to this model.
                    BindingAdapters.logEvent(model.getAnalytics(), "request_activate_expiry_intention");
                    model.requestPayedAction("activate_expiry_intention", new RequestActivateExpiryCoroutine(model));
                }
                break;
            }
            case 4: {
                DetailsViewModel model = mModel;
                if (model != null) {
                    // shareButton resets the expiry intention to Default.
                    model.setExpiryIntention(ExpiryIntention.Default.INSTANCE);
                }
                break;
            }
            case 3: {
                DetailsViewModel model = mModel;
                if (model != null) {
                    model.emitDefaultExpiryDate();
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The snapshot and the reset happen under the same lock. A change arriving during this
        // pass sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // bits 0x1-0x2000 mark changed model fields, 0x4000 a new model, 0x8000 a full rebind;
        // the higher bits record which branch results have to be computed
        DetailsViewModel model = mModel;
        // These locals live for one pass only. A branch that skips a source fills the source's
        // locals with null, false or 0.
        boolean internetConnectionValue;
        boolean modelTagPresent;
        StitchedScreenshot screenshot;
        boolean expiryChangeAllowed;
        TagWorkerState tagWorkerState;
        Tag screenshotTag;
        Integer uploadProgressValue;
        String deleteOnText;
        LiveData<StitchedScreenshot> stitchedScreenshotData;
        int tagProgress;
        Resource<Integer> uploadProgressResource;
        boolean uploadProgressMissing;
        TagState screenshotTagState;
        boolean canChangeExpiry;
        int tagMaxProgress;
        boolean tagWorkerIdle;
        String mutableDescriptionValue;
        String mutableTitleValue;
        LiveData<Resource<Integer>> uploadProgressData;
        int tagStateTextRes;
        String creationDateText;
        boolean screenshotHasTag;
        // 0xfffb covers every field bit plus 0x4000 and 0x8000, leaving out only 0x4. If only the
        // banner changed, no view mask below matches either.
        if ((dirtyFlags & 0xfffbL) != 0) {
            // 0xc721 is the screenshot bit 0x1 plus 0x20, 0x100, 0x200 and 0x400. Results built
            // from those fields depend on whether the screenshot has a tag, so a change to any of
            // them re-reads the screenshot to pick the branch.
            if ((dirtyFlags & 0xc721L) != 0) {
                if (model != null) {
                    stitchedScreenshotData = model.getStitchedScreenshot();
                } else {
                    stitchedScreenshotData = null;
                }
                // Registers this LiveData as local field 0, or drops that registration when it is
                // null, so later emissions reach onFieldChange. Every updateLiveDataRegistration
                // call below does the same with its own id.
                updateLiveDataRegistration(0, stitchedScreenshotData);
                if (stitchedScreenshotData != null) {
                    screenshot = stitchedScreenshotData.getValue();
                } else {
                    screenshot = null;
                }
                long creationDateFlags = dirtyFlags & 0xc001L;
                // The creation date is formatted only under 0xc001. A null screenshot passes null
                // to formatDateTime.
                creationDateText = creationDateFlags != 0 ? FormattingKt.formatDateTime(screenshot != null ? screenshot.getCreationDate() : null) : null;
                if (screenshot != null) {
                    screenshotTag = screenshot.getTag();
                } else {
                    screenshotTag = null;
                }
                screenshotHasTag = screenshotTag != null;
                // Bits above 0xffff record which side of a later condition will run, so dependent
                // values are read only when used. Here 0x200000 (tag present) allows the DELETED
                // and FAILED checks for urlText, and 0x100000 skips them.
                if (creationDateFlags != 0) {
                    if (screenshotHasTag) {
                        dirtyFlags |= 0x200000L;
                    } else {
                        dirtyFlags |= 0x100000L;
                    }
                }
                // 0x20000000 lets isTagInProgress be read for subtitleText only when a tag exists.
                if ((dirtyFlags & 0xc401L) != 0) {
                    dirtyFlags |= screenshotHasTag ? 0x20000000L : 0x10000000L;
                }
                // 0x200000000 lets the tag's state be compared with ACTIVE only when a tag exists.
                if ((dirtyFlags & 0xc721L) != 0) {
                    dirtyFlags |= screenshotHasTag ? 0x200000000L : 0x100000000L;
                }
                // 0x80000000000 lets the DELETED check for primaryButton run only when a tag
                // exists.
                if ((dirtyFlags & 0xc101L) != 0) {
                    dirtyFlags |= screenshotHasTag ? 0x80000000000L : 0x40000000000L;
                }
                if ((dirtyFlags & 0xc001L) != 0) {
                    if (screenshotTag != null) {
                        screenshotTagState = screenshotTag.getState();
                    } else {
                        screenshotTagState = null;
                    }
                    // The returned resource id becomes the footerText text. A missing tag passes a
                    // null state.
                    tagStateTextRes = FormattingKt.getTagStatusString(screenshotTagState);
                } else {
                    screenshotTagState = null;
                    tagStateTextRes = 0;
                }
            } else {
                stitchedScreenshotData = null;
                screenshot = null;
                creationDateText = null;
                screenshotTag = null;
                screenshotHasTag = false;
                screenshotTagState = null;
                tagStateTextRes = 0;
            }
            long tagWorkerFlags = dirtyFlags & 0xc002L;
            if (tagWorkerFlags != 0) {
                LiveData<TagWorkerState> tagWorkerStateData;
                if (model != null) {
                    tagWorkerStateData = model.getTagWorkerState();
                } else {
                    tagWorkerStateData = null;
                }
                updateLiveDataRegistration(1, tagWorkerStateData);
                if (tagWorkerStateData != null) {
                    tagWorkerState = tagWorkerStateData.getValue();
                } else {
                    tagWorkerState = null;
                }
                tagProgress = FormattingKt.getTagProgress(tagWorkerState);
                // The maximum comes only from an InProgress state. Idle, null or any other state
                // gives 0.
                tagMaxProgress = tagWorkerState instanceof TagWorkerState.InProgress ? ((TagWorkerState.InProgress) tagWorkerState).getMaxProgress()
                        : 0;
                tagWorkerIdle = tagWorkerState instanceof TagWorkerState.Idle;
                if (tagWorkerFlags != 0) {
                    // Idle sets 0x80000. Any other state sets 0x40000, which later allows the
                    // InProgress test for busyIndicator.
                    if (tagWorkerIdle) {
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x40000L;
                    }
                }
            } else {
                tagWorkerState = null;
                tagProgress = 0;
                tagMaxProgress = 0;
                tagWorkerIdle = false;
            }
            if ((dirtyFlags & 0xc008L) != 0) {
                MutableLiveData<String> mutableDescriptionData;
                if (model != null) {
                    mutableDescriptionData = model.getMutableDescription();
                } else {
                    mutableDescriptionData = null;
                }
                updateLiveDataRegistration(3, mutableDescriptionData);
                if (mutableDescriptionData != null) {
                    mutableDescriptionValue = mutableDescriptionData.getValue();
                } else {
                    mutableDescriptionValue = null;
                }
            } else {
                mutableDescriptionValue = null;
            }
            // 0xc110 includes the credits bit 0x100 because loadingSpinner and saveButton combine
            // this flag with credit data.
            long expiryChangeFlags = dirtyFlags & 0xc110L;
            if (expiryChangeFlags != 0) {
                LiveData<Boolean> expiryChangeAllowedData;
                if (model != null) {
                    expiryChangeAllowedData = model.isExpiryChangeAllowed();
                } else {
                    expiryChangeAllowedData = null;
                }
                updateLiveDataRegistration(4, expiryChangeAllowedData);
                expiryChangeAllowed = safeUnbox(expiryChangeAllowedData != null ? expiryChangeAllowedData.getValue() : null);
                if (expiryChangeFlags != 0) {
                    if (expiryChangeAllowed) {
                        // Allowed sets 0x800000, so the credit count is fetched for saveButton,
                        // and 0x800000000, so the loading state is fetched for loadingSpinner. Not
                        // allowed sets the false-side bits, and both reads are skipped.
                        dirtyFlags = dirtyFlags | 0x800000L | 0x800000000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x400000L | 0x400000000L;
                    }
                }
            } else {
                expiryChangeAllowed = false;
            }
            if ((dirtyFlags & 0xc040L) != 0) {
                LiveData<Date> expiryDateData;
                if (model != null) {
                    expiryDateData = model.getExpiryDate();
                } else {
                    expiryDateData = null;
                }
                updateLiveDataRegistration(6, expiryDateData);
                // The expiry date, possibly null, is formatted and inserted into the
                // details_delete_on string with String.format. The result becomes the statusText
                // text.
                String expiryDateText = FormattingKt.formatDate(expiryDateData != null ? expiryDateData.getValue() : null);
                deleteOnText = String.format(statusText.getResources().getString(StringIds.details_delete_on), expiryDateText);
            } else {
                deleteOnText = null;
            }
            long internetConnectionFlags = dirtyFlags & 0xc081L;
            if (internetConnectionFlags != 0) {
                LiveData<Boolean> internetConnectionData;
                if (model != null) {
                    internetConnectionData = model.getInternetConnection();
                } else {
                    internetConnectionData = null;
                }
                updateLiveDataRegistration(7, internetConnectionData);
                // safeUnbox turns a null value into false, so a source with no value counts as
                // offline.
                internetConnectionValue = safeUnbox(internetConnectionData != null ? internetConnectionData.getValue() : null);
                if (internetConnectionFlags != 0) {
                    // Offline sets 0x10000000000, which lets the tag-missing check for the banner
                    // run in the second stage.
                    dirtyFlags |= internetConnectionValue ? 0x20000000000L : 0x10000000000L;
                }
            } else {
                internetConnectionValue = false;
            }
            if ((dirtyFlags & 0xc100L) != 0) {
                if (model != null) {
                    uploadProgressData = model.getCreditsRequired();
                } else {
                    uploadProgressData = null;
                }
                updateLiveDataRegistration(8, uploadProgressData);
                if (uploadProgressData != null) {
                    uploadProgressResource = uploadProgressData.getValue();
                } else {
                    uploadProgressResource = null;
                }
                if (uploadProgressResource != null) {
                    uploadProgressValue = uploadProgressResource.getOrNull();
                } else {
                    uploadProgressValue = null;
                }
                // The count counts as missing when there is no resource or the resource holds no
                // value. Its missing or present bit is set only when the count will be used, as
                // listed in mask 0x200800080c100.
                uploadProgressMissing = uploadProgressValue == null;
                if ((dirtyFlags & 0x200800080c100L) != 0) {
                    if (uploadProgressMissing) {
                        dirtyFlags |= 0x200000000000L;
                    } else {
                        dirtyFlags |= 0x100000000000L;
                    }
                }
            } else {
                uploadProgressData = null;
                uploadProgressResource = null;
                uploadProgressValue = null;
                uploadProgressMissing = false;
            }
            long tagFlags = dirtyFlags & 0xc820L;
            if (tagFlags != 0) {
                LiveData<Tag> tagData;
                if (model != null) {
                    tagData = model.getTag();
                } else {
                    tagData = null;
                }
                updateLiveDataRegistration(11, tagData);
                // True when the tag LiveData holds any value. 0x2000000000 then lets the effective
                // expiry intention be read for the enabledSwitch checked state.
                modelTagPresent = (tagData != null ? tagData.getValue() : null) != null;
                if (tagFlags != 0) {
                    dirtyFlags |= modelTagPresent ? 0x2000000000L : 0x1000000000L;
                }
            } else {
                modelTagPresent = false;
            }
            // 0xd100 adds the credits bit 0x100, because uploadProgress visibility combines this
            // flag with the credit resource.
            long canChangeExpiryFlags = dirtyFlags & 0xd100L;
            if (canChangeExpiryFlags != 0) {
                LiveData<Boolean> canChangeExpiryData;
                if (model != null) {
                    canChangeExpiryData = model.getCanChangeExpiry();
                } else {
                    canChangeExpiryData = null;
                }
                updateLiveDataRegistration(12, canChangeExpiryData);
                canChangeExpiry = safeUnbox(canChangeExpiryData != null ? canChangeExpiryData.getValue() : null);
                if (canChangeExpiryFlags != 0) {
                    // 0x2000000 lets the Resource.Loading test for uploadProgress run only when
                    // expiry can be changed.
                    dirtyFlags |= canChangeExpiry ? 0x2000000L : 0x1000000L;
                }
            } else {
                canChangeExpiry = false;
            }
            if ((dirtyFlags & 0xe000L) != 0) {
                MutableLiveData<String> mutableTitleData;
                if (model != null) {
                    mutableTitleData = model.getMutableTitle();
                } else {
                    mutableTitleData = null;
                }
                updateLiveDataRegistration(13, mutableTitleData);
                if (mutableTitleData != null) {
                    mutableTitleValue = mutableTitleData.getValue();
                } else {
                    mutableTitleValue = null;
                }
            } else {
                mutableTitleValue = null;
            }
        } else {
            // Reached when only bit 0x4 is set. Every value takes its neutral default, and no view
            // mask matches.
            tagStateTextRes = 0;
            creationDateText = null;
            canChangeExpiry = false;
            mutableTitleValue = null;
            screenshotHasTag = false;
            tagWorkerState = null;
            tagProgress = 0;
            tagMaxProgress = 0;
            tagWorkerIdle = false;
            internetConnectionValue = false;
            expiryChangeAllowed = false;
            mutableDescriptionValue = null;
            uploadProgressResource = null;
            uploadProgressMissing = false;
            screenshotTag = null;
            screenshotTagState = null;
            screenshot = null;
            deleteOnText = null;
            uploadProgressValue = null;
            uploadProgressData = null;
            modelTagPresent = false;
            stitchedScreenshotData = null;
        }
        // Tested only for a worker that is not idle (0x40000), since an idle worker shows
        // busyIndicator anyway.
        boolean tagWorkerInProgress = (dirtyFlags & 0x40000L) != 0 ? tagWorkerState instanceof TagWorkerState.InProgress : false;
        boolean screenshotTagMissing;
        boolean keepForever;
        ExpiryIntention effectiveExpiryIntention;
        boolean uploadLoading;
        boolean tagDeleted;
        boolean tagActive;
        boolean tagInProgress;
        Boolean tagInProgressValue;
        boolean uploadInLoadingState;
        LiveData<ExpiryIntention> effectiveExpiryIntentionData;
        LiveData<Boolean> tagInProgressData;
        // Second stage: reads values needed only on the true side of a branch chosen above. The
        // mask joins the branch bits for tag present, offline, tag LiveData set, change allowed
        // and can change expiry.
        if ((dirtyFlags & 0x92a22a00000L) != 0) {
            if ((dirtyFlags & 0x90200200000L) != 0) {
                if (model != null) {
                    // Fetched again because the first stage may have skipped it. For example, when
                    // only the connection changed (0x80), 0xc721 did not match and
                    // stitchedScreenshotData is still null here.
                    stitchedScreenshotData = model.getStitchedScreenshot();
                }
                updateLiveDataRegistration(0, stitchedScreenshotData);
                if (stitchedScreenshotData != null) {
                    screenshot = stitchedScreenshotData.getValue();
                }
                if (screenshot != null) {
                    screenshotTag = screenshot.getTag();
                }
                // The tag is treated as missing only when offline was recorded. Online leaves this
                // false, which keeps the banner hidden.
                screenshotTagMissing = (dirtyFlags & 0x10000000000L) != 0 && screenshotTag == null;
                if ((dirtyFlags & 0x80200200000L) != 0) {
                    if (screenshotTag != null) {
                        screenshotTagState = screenshotTag.getState();
                    }
                    if ((dirtyFlags & 0x80000200000L) != 0) {
                        tagDeleted = screenshotTagState == TagState.DELETED;
                        if ((dirtyFlags & 0x200000L) != 0) {
                            // Set only on the tag-present creation-date path. 0x10000 (not
                            // deleted) later allows the FAILED comparison.
                            dirtyFlags |= tagDeleted ? 0x20000L : 0x10000L;
                        }
                    } else {
                        tagDeleted = false;
                    }
                    if ((dirtyFlags & 0x200000000L) != 0) {
                        // Compared with ACTIVE only when 0x200000000 showed a tag. Without a tag
                        // it stays false.
                        tagActive = screenshotTagState == TagState.ACTIVE;
                    } else {
                        tagActive = false;
                    }
                } else {
                    tagActive = false;
                    tagDeleted = false;
                }
            } else {
                tagActive = false;
                tagDeleted = false;
                screenshotTagMissing = false;
            }
            if ((dirtyFlags & 0x2000000000L) != 0) {
                if (model != null) {
                    effectiveExpiryIntentionData = model.getEffectiveExpiryIntention();
                } else {
                    effectiveExpiryIntentionData = null;
                }
                updateLiveDataRegistration(5, effectiveExpiryIntentionData);
                if (effectiveExpiryIntentionData != null) {
                    effectiveExpiryIntention = effectiveExpiryIntentionData.getValue();
                } else {
                    effectiveExpiryIntention = null;
                }
                // Only the KeepForever singleton counts. Null or any other intention gives false.
                keepForever = effectiveExpiryIntention == ExpiryIntention.KeepForever.INSTANCE;
            } else {
                keepForever = false;
                effectiveExpiryIntention = null;
                effectiveExpiryIntentionData = null;
            }
            if ((dirtyFlags & 0x802800000L) != 0) {
                if (model != null) {
                    uploadProgressData = model.getCreditsRequired();
                }
                updateLiveDataRegistration(8, uploadProgressData);
                if (uploadProgressData != null) {
                    uploadProgressResource = uploadProgressData.getValue();
                }
                if ((dirtyFlags & 0x2000000L) != 0) {
                    // uploadProgress uses a type test against Resource.Loading, while
                    // loadingSpinner below asks the resource's isLoading().
                    uploadInLoadingState = uploadProgressResource instanceof Resource.Loading;
                } else {
                    uploadInLoadingState = false;
                }
                // Parsed as (bit set and resource non-null) ? isLoading() : false, so a null
                // resource gives false.
                uploadLoading = (dirtyFlags & 0x800000000L) != 0 && uploadProgressResource != null ? uploadProgressResource.isLoading() : false;
                // When saving is allowed (0x800000), the credit count is derived here as well,
                // because the first stage reads it only for credit, model or full-rebind changes.
                if ((dirtyFlags & 0x800000L) != 0) {
                    if (uploadProgressResource != null) {
                        uploadProgressValue = uploadProgressResource.getOrNull();
                    }
                    uploadProgressMissing = uploadProgressValue == null;
                    if ((dirtyFlags & 0x200800080c100L) != 0) {
                        if (uploadProgressMissing) {
                            dirtyFlags |= 0x200000000000L;
                        } else {
                            dirtyFlags |= 0x100000000000L;
                        }
                    }
                }
            } else {
                uploadInLoadingState = false;
                uploadLoading = false;
            }
            // isTagInProgress is read only when 0x20000000 showed the screenshot has a tag.
            if ((dirtyFlags & 0x20000000L) != 0) {
                if (model != null) {
                    tagInProgressData = model.isTagInProgress();
                } else {
                    tagInProgressData = null;
                }
                updateLiveDataRegistration(10, tagInProgressData);
                if (tagInProgressData != null) {
                    tagInProgressValue = tagInProgressData.getValue();
                } else {
                    tagInProgressValue = null;
                }
                // safeUnbox turns a null value into false.
                tagInProgress = safeUnbox(tagInProgressValue);
            } else {
                tagInProgressData = null;
                tagInProgressValue = null;
                tagInProgress = false;
            }
        } else {
            uploadInLoadingState = false;
            tagInProgress = false;
            tagActive = false;
            uploadLoading = false;
            tagDeleted = false;
            tagInProgressData = null;
            tagInProgressValue = null;
            effectiveExpiryIntentionData = null;
            keepForever = false;
            effectiveExpiryIntention = null;
            screenshotTagMissing = false;
        }
        boolean busyIndicatorVisible;
        if ((dirtyFlags & 0xc002L) != 0) {
            // Shown for an idle worker or one in progress. A null or any other state hides it.
            busyIndicatorVisible = tagWorkerIdle ? true : tagWorkerInProgress;
        } else {
            busyIndicatorVisible = false;
        }
        boolean uploadProgressVisible;
        if ((dirtyFlags & 0xd100L) != 0) {
            // uploadProgress shows only while expiry can be changed and the credit resource is a
            // Resource.Loading.
            uploadProgressVisible = !canChangeExpiry ? false : uploadInLoadingState;
        } else {
            uploadProgressVisible = false;
        }
        boolean subtitleVisible;
        if ((dirtyFlags & 0xc401L) != 0) {
            // subtitleText shows only for a tagged screenshot whose tag is in progress.
            subtitleVisible = screenshotHasTag ? tagInProgress : false;
        } else {
            subtitleVisible = false;
        }
        if ((dirtyFlags & 0xc721L) != 0) {
            // A screenshot without a tag forces tagActive false. That value then picks the branch
            // bits for closeButton (0x8000000), shareButton (0x80000000) and enabledSwitch
            // (0x800000000000).
            if (!screenshotHasTag) {
                tagActive = false;
            }
            if ((dirtyFlags & 0xc021L) != 0) {
                dirtyFlags |= tagActive ? 0x8000000L : 0x4000000L;
            }
            if ((dirtyFlags & 0xc301L) != 0) {
                dirtyFlags |= tagActive ? 0x80000000L : 0x40000000L;
            }
            if ((dirtyFlags & 0xc401L) != 0) {
                dirtyFlags |= tagActive ? 0x800000000000L : 0x400000000000L;
            }
        } else {
            tagActive = false;
        }
        boolean loadingSpinnerVisible;
        if ((dirtyFlags & 0xc110L) != 0) {
            // loadingSpinner shows only when expiry change is allowed and the credit resource
            // reports loading.
            loadingSpinnerVisible = !expiryChangeAllowed ? false : uploadLoading;
        } else {
            loadingSpinnerVisible = false;
        }
        boolean switchChecked;
        if ((dirtyFlags & 0xc820L) != 0) {
            // The switch is checked only when the tag LiveData holds a value and the effective
            // intention is KeepForever.
            switchChecked = !modelTagPresent ? false : keepForever;
        } else {
            switchChecked = false;
        }
        boolean bannerVisible;
        if ((dirtyFlags & 0xc081L) != 0) {
            // The banner shows only without a connection, when the screenshot has no tag.
            bannerVisible = internetConnectionValue ? false : screenshotTagMissing;
        } else {
            bannerVisible = false;
        }
        long deletedTagFlags = dirtyFlags & 0xc101L;
        boolean screenshotTagDeleted;
        if (deletedTagFlags != 0) {
            if (screenshotHasTag) {
                screenshotTagDeleted = tagDeleted;
            } else {
                screenshotTagDeleted = false;
            }
            if (deletedTagFlags != 0) {
                // 0x2000000000000 means the screenshot's tag is DELETED, which makes the credit
                // count needed for primaryButton.
                dirtyFlags |= screenshotTagDeleted ? 0x2000000000000L : 0x1000000000000L;
            }
        } else {
            screenshotTagDeleted = false;
        }
        boolean tagDeletedOrFailed;
        // Worked example with a tagged screenshot: state FAILED sets 0x10000 above, so this gives
        // true and the check below keeps it. State DELETED sets 0x20000, so this gives false, and
        // the tagDeleted check below sets it to true.
        if ((dirtyFlags & 0x10000L) != 0 && screenshotTagState == TagState.FAILED) {
            tagDeletedOrFailed = true;
        } else {
            tagDeletedOrFailed = false;
        }
        boolean notKeepForever;
        boolean expiryIsDelete;
        // Third stage: reads values needed only when an earlier branch bit came out true. That
        // covers closeButton (0x8000000), shareButton (0x80000000), the switch (0x800000000000)
        // and a deleted tag (0x2000000000000).
        if ((dirtyFlags & 0x2800088000000L) != 0) {
            if ((dirtyFlags & 0x8000000L) != 0) {
                if (model != null) {
                    effectiveExpiryIntentionData = model.getEffectiveExpiryIntention();
                }
                updateLiveDataRegistration(5, effectiveExpiryIntentionData);
                // If the LiveData is null, falls back to the intention read in the second stage. A
                // KeepForever intention keeps closeButton hidden.
                notKeepForever = (effectiveExpiryIntentionData != null ? effectiveExpiryIntentionData.getValue() : effectiveExpiryIntention) != ExpiryIntention.KeepForever.INSTANCE;
            } else {
                notKeepForever = false;
            }
            if ((dirtyFlags & 0x2000000000000L) != 0) {
                if (model != null) {
                    uploadProgressData = model.getCreditsRequired();
                }
                updateLiveDataRegistration(8, uploadProgressData);
                if (uploadProgressData != null) {
                    uploadProgressResource = uploadProgressData.getValue();
                }
                if (uploadProgressResource != null) {
                    uploadProgressValue = uploadProgressResource.getOrNull();
                }
                uploadProgressMissing = uploadProgressValue == null;
                if ((dirtyFlags & 0x200800080c100L) != 0) {
                    if (uploadProgressMissing) {
                        dirtyFlags |= 0x200000000000L;
                    } else {
                        dirtyFlags |= 0x100000000000L;
                    }
                }
            }
            if ((dirtyFlags & 0x80000000L) != 0) {
                MutableLiveData<ExpiryIntention> expiryIntentionData;
                if (model != null) {
                    expiryIntentionData = model.getExpiryIntention();
                } else {
                    expiryIntentionData = null;
                }
                updateLiveDataRegistration(9, expiryIntentionData);
                // Only an ExpiryIntention.Delete value counts. Null or any other intention gives
                // false.
                expiryIsDelete = (expiryIntentionData != null ? expiryIntentionData.getValue() : null) instanceof ExpiryIntention.Delete;
            } else {
                expiryIsDelete = false;
            }
            if ((dirtyFlags & 0x800000000000L) != 0) {
                if (model != null) {
                    tagInProgressData = model.isTagInProgress();
                }
                updateLiveDataRegistration(10, tagInProgressData);
                // When the LiveData is null, uses the value read in the second stage, still
                // through safeUnbox.
                tagInProgress = safeUnbox(tagInProgressData != null ? tagInProgressData.getValue() : tagInProgressValue);
            }
        } else {
            expiryIsDelete = false;
            notKeepForever = false;
        }
        if ((dirtyFlags & 0x200000L) != 0) {
            // Reached only with 0x200000, the tag-present path. Without that bit the result is
            // reset to false.
            if (tagDeleted) {
                tagDeletedOrFailed = true;
            }
        } else {
            tagDeletedOrFailed = false;
        }
        // closeButton shows only for an active tag whose effective intention is not KeepForever.
        boolean closeButtonVisible = (dirtyFlags & 0xc021L) != 0 ? !tagActive ? false : notKeepForever : false;
        long deleteIntentionFlags = dirtyFlags & 0xc301L;
        if (deleteIntentionFlags != 0) {
            // Without an active tag, a Delete intention is ignored. 0x8000000000 then means the
            // credit count is needed for shareButton.
            if (!tagActive) {
                expiryIsDelete = false;
            }
            if (deleteIntentionFlags != 0) {
                dirtyFlags |= expiryIsDelete ? 0x8000000000L : 0x4000000000L;
            }
        } else {
            expiryIsDelete = false;
        }
        boolean switchVisible;
        if ((dirtyFlags & 0xc401L) != 0) {
            // enabledSwitch shows only for an active tag that is in progress.
            switchVisible = !tagActive ? false : tagInProgress;
        } else {
            switchVisible = false;
        }
        boolean urlTextVisible;
        if ((dirtyFlags & 0xc001L) != 0) {
            // urlText shows only for a tagged screenshot whose tag state is DELETED or FAILED.
            urlTextVisible = !screenshotHasTag ? false : tagDeletedOrFailed;
        } else {
            urlTextVisible = false;
        }
        // Derives the credit count for the shareButton path when the earlier stages did not.
        if ((dirtyFlags & 0x8000000000L) != 0) {
            if (model != null) {
                uploadProgressData = model.getCreditsRequired();
            }
            updateLiveDataRegistration(8, uploadProgressData);
            if (uploadProgressData != null) {
                uploadProgressResource = uploadProgressData.getValue();
            }
            if (uploadProgressResource != null) {
                uploadProgressValue = uploadProgressResource.getOrNull();
            }
            uploadProgressMissing = uploadProgressValue == null;
            if ((dirtyFlags & 0x200800080c100L) != 0) {
                if (uploadProgressMissing) {
                    dirtyFlags |= 0x200000000000L;
                } else {
                    dirtyFlags |= 0x100000000000L;
                }
            }
        }
        String saveButtonText;
        boolean creditsRequired;
        String primaryButtonText;
        // Worked example: a held value of 3 gives requiredCredits 3. That makes creditsRequired
        // true if a deleted tag (0x2000000000000), a Delete intention (0x8000000000) or an allowed
        // change (0x800000) was recorded. A missing value gives 0, and creditsRequired is false.
        if ((dirtyFlags & 0x200800080c100L) != 0) {
            int requiredCredits;
            if (uploadProgressMissing) {
                requiredCredits = 0;
            } else {
                // The count is unboxed only on the present side of uploadProgressMissing.
                requiredCredits = uploadProgressValue;
            }
            if ((dirtyFlags & 0x2008000800000L) != 0 && requiredCredits > 0) {
                creditsRequired = true;
            } else {
                creditsRequired = false;
            }
            if ((dirtyFlags & 0xc100L) != 0) {
                this.primaryButton.getResources().getQuantityString(PluralIds.share_credits_required, requiredCredits, Integer.valueOf(requiredCredits));
                // requiredCredits is both the plural quantity and the format argument, so a count
                // of 3 selects the plural form for 3 and inserts 3. The text is built only for
                // credit, model or full-rebind changes.
                primaryButtonText = this.primaryButton.getResources()
                        .getQuantityString(PluralIds.share_credits_required, requiredCredits, Integer.valueOf(requiredCredits));
                this.saveButton.getResources().getQuantityString(PluralIds.share_credits_required, requiredCredits, Integer.valueOf(requiredCredits));
                saveButtonText = this.saveButton.getResources()
                        .getQuantityString(PluralIds.share_credits_required, requiredCredits, Integer.valueOf(requiredCredits));
            } else {
                saveButtonText = null;
                primaryButtonText = null;
            }
        } else {
            saveButtonText = null;
            primaryButtonText = null;
            creditsRequired = false;
        }
        long saveButtonFlags = dirtyFlags & 0xc110L;
        boolean saveButtonVisible;
        // saveButton shows only when expiry change is allowed and a positive credit count is
        // required.
        if (saveButtonFlags != 0 && expiryChangeAllowed) {
            saveButtonVisible = creditsRequired;
        } else {
            saveButtonVisible = false;
        }
        long shareButtonFlags = dirtyFlags & 0xc301L;
        // Parsed as (flags set and expiryIsDelete) ? creditsRequired : false, so shareButton needs
        // an active tag with a Delete intention and a positive count.
        boolean shareButtonVisible = shareButtonFlags != 0 && expiryIsDelete ? creditsRequired : false;
        long primaryButtonFlags = dirtyFlags & 0xc101L;
        // From here on creditsRequired means primaryButton visibility: it additionally needs the
        // screenshot's tag to be DELETED.
        if (primaryButtonFlags == 0 || !screenshotTagDeleted) {
            creditsRequired = false;
        }
        if ((dirtyFlags & 0xc081L) != 0) {
            // The banner uses setVisible rather than setVisibleOrGone, the only such call in this
            // method.
            BindingAdapters.setVisible(this.includedBinding.getRoot(), bannerVisible);
        }
        if ((dirtyFlags & 0xc010L) != 0) {
            BindingAdapters.setVisibleOrGone(this.titleText, expiryChangeAllowed);
        }
        if ((dirtyFlags & 0xc080L) != 0) {
            // Being offline disables nine interactive views together, and the connection state
            // alone decides their enabled state.
            this.titleText.setEnabled(internetConnectionValue);
            this.subtitleText.setEnabled(internetConnectionValue);
            this.closeButton.setEnabled(internetConnectionValue);
            this.primaryButton.setEnabled(internetConnectionValue);
            this.shareButton.setEnabled(internetConnectionValue);
            this.urlText.setEnabled(internetConnectionValue);
            this.enabledSwitch.setEnabled(internetConnectionValue);
            this.saveButton.setEnabled(internetConnectionValue);
            this.statusText.setEnabled(internetConnectionValue);
        }
        if ((dirtyFlags & 0x8000L) != 0) {
            // The listeners are final fields that never change, so they are attached only on a
            // full rebind.
            this.titleText.setOnClickListener(mCallback5);
            this.subtitleText.setOnClickListener(mCallback7);
            this.closeButton.setOnClickListener(mCallback3);
            this.primaryButton.setOnClickListener(mCallback9);
            this.shareButton.setOnClickListener(mCallback4);
            this.urlText.setOnClickListener(mCallback8);
            this.enabledSwitch.setOnClickListener(mCallback1);
            // Attaches the inverse watchers, so edits in nameInput and descriptionInput flow back
            // to the model's mutable title and description.
            TextViewBindingAdapter.setTextWatcher(this.nameInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, titleWatcher);
            TextViewBindingAdapter.setTextWatcher(this.descriptionInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, noteWatcher);
            this.saveButton.setOnClickListener(mCallback6);
            this.statusText.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0xc401L) != 0) {
            BindingAdapters.setVisibleOrGone(this.subtitleText, subtitleVisible);
            BindingAdapters.setVisibleOrGone(this.enabledSwitch, switchVisible);
        }
        if ((dirtyFlags & 0xc021L) != 0) {
            BindingAdapters.setVisibleOrGone(this.closeButton, closeButtonVisible);
        }
        if (primaryButtonFlags != 0) {
            BindingAdapters.setVisibleOrGone(this.primaryButton, creditsRequired);
        }
        if ((dirtyFlags & 0xc100L) != 0) {
            TextViewBindingAdapter.setText(this.primaryButton, primaryButtonText);
            TextViewBindingAdapter.setText(this.saveButton, saveButtonText);
        }
        if (shareButtonFlags != 0) {
            BindingAdapters.setVisibleOrGone(this.shareButton, shareButtonVisible);
        }
        if ((dirtyFlags & 0xc001L) != 0) {
            BindingAdapters.setVisibleOrGone(this.urlText, urlTextVisible);
            BindingAdapters.setVisibleOrGone(this.dividerTop, screenshotHasTag);
            BindingAdapters.setVisibleOrGone(this.dividerBottom, screenshotHasTag);
            BindingAdapters.setVisibleOrGone(this.thumbnailImage, screenshotHasTag);
            BindingAdapters.setVisibleOrGone(this.countText, screenshotHasTag);
            // errorText receives the formatted creation date.
            TextViewBindingAdapter.setText(this.errorText, creationDateText);
            BindingAdapters.setVisibleOrGone(this.footerText, screenshotHasTag);
            // The int overload treats tagStateTextRes as a string resource id.
            this.footerText.setText(tagStateTextRes);
        }
        if (saveButtonFlags != 0) {
            BindingAdapters.setVisibleOrGone(this.loadingSpinner, loadingSpinnerVisible);
            BindingAdapters.setVisibleOrGone(this.saveButton, saveButtonVisible);
        }
        if ((dirtyFlags & 0xd100L) != 0) {
            BindingAdapters.setVisibleOrGone(this.uploadProgress, uploadProgressVisible);
        }
        if ((dirtyFlags & 0xc820L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.enabledSwitch, switchChecked);
        }
        if ((dirtyFlags & 0xe000L) != 0) {
            TextViewBindingAdapter.setText(this.nameInput, mutableTitleValue);
        }
        if ((dirtyFlags & 0xc008L) != 0) {
            TextViewBindingAdapter.setText(this.descriptionInput, mutableDescriptionValue);
        }
        if ((dirtyFlags & 0xc002L) != 0) {
            BindingAdapters.setVisibleOrGone(this.busyIndicator, busyIndicatorVisible);
            // Indeterminate while the worker is idle. Otherwise the maximum and progress come from
            // an InProgress state, and both are 0 for any other state.
            this.busyIndicator.setIndeterminate(tagWorkerIdle);
            this.busyIndicator.setMax(tagMaxProgress);
            this.busyIndicator.setProgress(tagProgress);
        }
        if ((dirtyFlags & 0xd000L) != 0) {
            // statusText is shown or hidden by canChangeExpiry alone, while its text follows the
            // expiry date.
            BindingAdapters.setVisibleOrGone(this.statusText, canChangeExpiry);
        }
        if ((dirtyFlags & 0xc040L) != 0) {
            TextViewBindingAdapter.setText(this.statusText, deleteOnText);
        }
        // Runs the banner binding's pending work last, so a change confined to it (bit 0x4) is
        // still applied.
        executeBindingsOn(includedBinding);
    }

}
