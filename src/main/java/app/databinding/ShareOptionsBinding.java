/*
 * Binds the share dialog's views to a ShareDialogViewModel by observing eight of the model's
 * LiveData values, each with its own bit in mDirtyFlags. setModel and every LiveData change set
 * bits and ask for a rebind. executeBindings then takes and clears the bits under the lock, works
 * out a chain of booleans, and records each branch it takes as a higher bit on its local copy. It
 * updates only the views whose input bits are set. All twelve click listeners call back into
 * onItemClick with a fixed id, which picks the model method to run and does nothing while no model
 * is set.
 */
package app.databinding;

import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.BindingAdapters;
import app.capture.util.FormattingKt;
import app.presentation.upload.BaseUploadStitchedScreenshotViewModel;
import app.sharedialog.ShareDialogViewModel;

import com.seldazo.stitchandshare.domain.entity.Account;
import com.seldazo.stitchandshare.domain.entity.ExpiryIntention;
import com.seldazo.stitchandshare.domain.entity.ExpiryIntentionSelection;
import com.seldazo.stitchandshare.domain.entity.Resource;
import com.seldazo.stitchandshare.domain.entity.ShareType;
import com.seldazo.stitchandshare.domain.entity.StitchedScreenshot;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;

import java.util.Date;

import kotlin.Pair;

public class ShareOptionsBinding extends app.databinding.DialogShareBinding implements app.ui.click.PositionClickListener.ItemClickCallback {

    /**
     * Maps the ids of views with no binding expression to slots 21 to 34 of the 35-slot bindings
     * array; the views that do take part in binding fill slots 0 to 20.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(app.ResourceIds.tabUrl, 21);
        sViewsWithIds.put(app.ResourceIds.tabImage, 22);
        sViewsWithIds.put(app.ResourceIds.constraintLayout, 23);
        sViewsWithIds.put(app.ResourceIds.guideline1, 24);
        sViewsWithIds.put(app.ResourceIds.guideline2, 25);
        sViewsWithIds.put(app.ResourceIds.guideline3, 26);
        sViewsWithIds.put(app.ResourceIds.expiryIntentionGroup, 27);
        sViewsWithIds.put(app.ResourceIds.spacerLink, 28);
        sViewsWithIds.put(app.ResourceIds.spacerImage, 29);
        sViewsWithIds.put(app.ResourceIds.barrier1, 30);
        sViewsWithIds.put(app.ResourceIds.barrier2, 31);
        sViewsWithIds.put(app.ResourceIds.divider2, 32);
        sViewsWithIds.put(app.ResourceIds.recyclerView, 33);
        sViewsWithIds.put(app.ResourceIds.progressBar, 34);
    }
    // views
    private final android.widget.LinearLayout mboundView20;
    // listeners
    private final android.view.View.OnClickListener mCallback2;
    /**
     * There is one listener for each clickable view. Each is a PositionClickListener that holds
     * this binding and a fixed id from 1 to 12, and it reports clicks through onItemClick with
     * that id. The listeners are created once and attached only during a full invalidation.
     */
    private final android.view.View.OnClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback10;
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback7;
    private final android.view.View.OnClickListener mCallback11;
    private final android.view.View.OnClickListener mCallback12;
    private final android.view.View.OnClickListener mCallback9;
    private final android.view.View.OnClickListener mCallback8;

    /**
     * mapBindings collects the views under the inflated root into 35 slots, placing the ones from
     * sViewsWithIds at their mapped index, and passes the array to the private constructor.
     */
    public ShareOptionsBinding(DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, null, sViewsWithIds));
    }

    private ShareOptionsBinding(DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 8 is the number of observable slots, matching localFieldId 0 to 7 in
        // updateLiveDataRegistration and onFieldChange. Each bindings index must hold the view
        // type it is cast to, or construction fails with ClassCastException.
        super(bindingComponent, root, 8
                , (Button) bindings[16]
                , (Barrier) bindings[30]
                , (Barrier) bindings[31]
                , (LinearLayout) bindings[0]
                , (Button) bindings[11]
                , (Button) bindings[18]
                , (Button) bindings[19]
                , (ConstraintLayout) bindings[23]
                , (View) bindings[32]
                , (MaterialButton) bindings[10]
                , (MaterialButton) bindings[7]
                , (MaterialButton) bindings[8]
                , (MaterialButton) bindings[9]
                , (MaterialButtonToggleGroup) bindings[27]
                , (MaterialButton) bindings[6]
                , (TextView) bindings[4]
                , (HorizontalScrollView) bindings[5]
                , (Guideline) bindings[24]
                , (Guideline) bindings[25]
                , (Guideline) bindings[26]
                , (MaterialButtonToggleGroup) bindings[12]
                , (MaterialButton) bindings[13]
                , (MaterialButton) bindings[14]
                , (ProgressBar) bindings[34]
                , (RecyclerView) bindings[33]
                , (Button) bindings[17]
                , (NestedScrollView) bindings[3]
                , (Space) bindings[29]
                , (Space) bindings[28]
                , (TabItem) bindings[22]
                , (TabItem) bindings[21]
                , (TabLayout) bindings[2]
                , (TextView) bindings[1]
                , (MaterialButtonToggleGroup) bindings[15]
                );
        // Clears the tags that mapBindings used to find each bound view, so these views keep no
        // leftover tag after setup.
        this.squareOffButton.setTag(null);
        this.rootLayout.setTag(null);
        this.pdfButton.setTag(null);
        this.copyLinkButton.setTag(null);
        this.shareButton.setTag(null);
        this.customDateButton.setTag(null);
        this.csvButton.setTag(null);
        this.jpegButton.setTag(null);
        this.pngButton.setTag(null);
        this.svgButton.setTag(null);
        this.titleText.setTag(null);
        this.tabScroller.setTag(null);
        this.formatToggleGroup.setTag(null);
        this.selectAllButton.setTag(null);
        this.cancelButton.setTag(null);
        this.mboundView20 = (android.widget.LinearLayout) bindings[20];
        this.mboundView20.setTag(null);
        this.doneButton.setTag(null);
        this.contentScroller.setTag(null);
        this.tabLayout.setTag(null);
        this.footerText.setTag(null);
        this.scopeToggleGroup.setTag(null);
        // Tags the root with this binding so the binding can be looked up from its view.
        setRootTag(root);
        // listeners
        mCallback2 = new app.ui.click.PositionClickListener(this, 2);
        // The listeners are built before invalidateAll schedules the first pass, because that pass
        // attaches them under flag 0x200.
        mCallback6 = new app.ui.click.PositionClickListener(this, 6);
        mCallback5 = new app.ui.click.PositionClickListener(this, 5);
        mCallback3 = new app.ui.click.PositionClickListener(this, 3);
        mCallback10 = new app.ui.click.PositionClickListener(this, 10);
        mCallback1 = new app.ui.click.PositionClickListener(this, 1);
        mCallback4 = new app.ui.click.PositionClickListener(this, 4);
        mCallback7 = new app.ui.click.PositionClickListener(this, 7);
        mCallback11 = new app.ui.click.PositionClickListener(this, 11);
        mCallback12 = new app.ui.click.PositionClickListener(this, 12);
        mCallback9 = new app.ui.click.PositionClickListener(this, 9);
        mCallback8 = new app.ui.click.PositionClickListener(this, 8);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs: 0x200 is part of every mask in executeBindings, so
                // a full pass recomputes every view and reattaches the listeners, and any pending
                // single bits need not be kept.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true from the time any bit is set by a change, setModel or invalidation until
        // executeBindings zeroes mDirtyFlags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setModel(ShareDialogViewModel model) {
        // Flag 8 (0x100) is in every value mask of executeBindings, so the next pass reads all
        // LiveData of the new model and moves each observer slot onto it. notifyPropertyChanged(3)
        // reports that variable 3 changed.
        this.mModel = model;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 3, the model, is accepted, and a value of the wrong type throws
        // ClassCastException in the cast. Any other id returns false so the caller knows this
        // layout has no such variable.
        boolean variableSet = true;
        if (3 == variableId) {
            setModel((ShareDialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change from an observer slot to its handler. The slot numbers are the ones
        // passed to updateLiveDataRegistration below. Returning true makes the base class schedule
        // a rebind, and an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeModelCanShareNow((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeModelStitchedScreenshot((androidx.lifecycle.LiveData<com.seldazo.stitchandshare.domain.entity.StitchedScreenshot>) object, fieldId);
            case 2 :
                return onChangeModelShareProgress((androidx.lifecycle.LiveData<com.seldazo.stitchandshare.domain.entity.Resource<java.lang.Integer>>) object, fieldId);
            case 3 :
                return onChangeModelSelectedShareType((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 4 :
                return onChangeModelAccount((androidx.lifecycle.LiveData<com.seldazo.stitchandshare.domain.entity.Account>) object, fieldId);
            case 5 :
                return onChangeModelSquareEnabled((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 6 :
                return onChangeModelBillingAvailable((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeModelMutableIsLoading((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    // a field id of 0 (BR._all) means the whole observable changed
    private boolean onChangeModelCanShareNow(androidx.lifecycle.LiveData<java.lang.Boolean> Model_canShareNow, int fieldId) {
        // Sets flag 0 (0x1), so the next pass recomputes only what depends on canShareNow, plus
        // anything else already dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * The handlers below follow the same pattern, and each sets its own bit from the flag mapping,
     * from 0x2 for the stitched screenshot up to 0x80 for the loading flag.
     */
    private boolean onChangeModelStitchedScreenshot(androidx.lifecycle.LiveData<com.seldazo.stitchandshare.domain.entity.StitchedScreenshot> Model_stitchedScreenshot, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelShareProgress(androidx.lifecycle.LiveData<com.seldazo.stitchandshare.domain.entity.Resource<java.lang.Integer>> Model_shareProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSelectedShareType(androidx.lifecycle.MutableLiveData Model_selectedShareType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelAccount(androidx.lifecycle.LiveData<com.seldazo.stitchandshare.domain.entity.Account> Model_account, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSquareEnabled(androidx.lifecycle.MutableLiveData Model_squareEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelBillingAvailable(androidx.lifecycle.LiveData<java.lang.Boolean> Model_billingAvailable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelMutableIsLoading(androidx.lifecycle.MutableLiveData Model_mutableIsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the bits under the lock means a change that arrives while views are
        // being updated sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once. Each null check below falls back to false, null or 0, so a pass
        // with no model still runs on default values.
        ShareDialogViewModel model = mModel;
        boolean canShareNow = false;
        LiveData<Account> modelAccount = null;
        Account account = null;
        Integer shareProgressValue = null;
        boolean shareProgressMissing = false;
        int creditColor = 0;
        String creditsRequiredMessage = null;
        boolean isUrl = false;
        boolean notImage = false;
        boolean isLoading = false;

        // 0x3ff covers flags 0 to 9, the only bits set from outside this method. Bits from 0x400
        // upward are set on the local copy to record which branch a value took, so later steps
        // read only the inputs that branch needs.
        if ((dirtyFlags & 0x3ffL) != 0) {
                // 0x301 is canShareNow, model and full invalidation. updateLiveDataRegistration
                // moves observer slot 0 onto the current LiveData before its value is read.
                if ((dirtyFlags & 0x301L) != 0) {
                        LiveData<Boolean> modelCanShareNow = null;
                        if (model != null) {
                            modelCanShareNow = model.canShareNow;
                        }
                        updateLiveDataRegistration(0, modelCanShareNow);
                        // safeUnbox turns a missing value into false.
                        canShareNow = ViewDataBinding.safeUnbox(modelCanShareNow != null ? modelCanShareNow.getValue() : null);
                }
                // 0x314 is shareProgress, account, model and full invalidation. Both LiveData
                // values feed the copy link button's text and colour, so they are registered and
                // read together.
                if ((dirtyFlags & 0x314L) != 0) {
                        LiveData<Resource<Integer>> modelShareProgress = null;
                        if (model != null) {
                            modelShareProgress = model.shareProgress;
                            modelAccount = model.account;
                        }
                        updateLiveDataRegistration(2, modelShareProgress);
                        updateLiveDataRegistration(4, modelAccount);

                        Resource<Integer> shareProgress = null;
                        if (modelShareProgress != null) {
                            shareProgress = modelShareProgress.getValue();
                        }
                        if (modelAccount != null) {
                            account = modelAccount.getValue();
                        }
                        if (shareProgress != null) {
                            shareProgressValue = shareProgress.getOrNull();
                        }

                        // The missing or present case is recorded only when shareProgress itself
                        // is dirty (mask 0x304): 0x2000000 when there is no value, 0x1000000
                        // otherwise.
                        if ((dirtyFlags & 0x304L) != 0) {
                            shareProgressMissing = shareProgressValue == null;
                            if (shareProgressMissing) {
                                    dirtyFlags |= 0x2000000L;
                            }
                            else {
                                    dirtyFlags |= 0x1000000L;
                            }
                        }

                        // The account and the progress value are passed as read, and either may be
                        // null.
                        creditColor = FormattingKt.getCreditColor(getRoot().getContext(), account, shareProgressValue);
                        creditsRequiredMessage = FormattingKt.creditsRequiredMessage(getRoot().getContext(), account, shareProgressValue);
                }
                // 0x37a is stitched screenshot, share type, account, square, billing, model and
                // full invalidation, which are all inputs of the scope group's visibility. The
                // share type is therefore read whenever any of them changes.
                if ((dirtyFlags & 0x37aL) != 0) {
                        LiveData modelSelectedShareType = null;
                        if (model != null) {
                            modelSelectedShareType = model.selectedShareType;
                        }
                        updateLiveDataRegistration(3, modelSelectedShareType);

                        ShareType selectedShareType = null;
                        if (modelSelectedShareType != null) {
                            selectedShareType = (ShareType) modelSelectedShareType.getValue();
                        }

                        // 0x318 is share type, account, model and full invalidation. 0x8000 marks
                        // URL so that the account is later tested for Credit, and 0x4000 marks
                        // every other type.
                        if ((dirtyFlags & 0x318L) != 0) {
                            isUrl = selectedShareType == ShareType.URL;
                            if (isUrl) {
                                    dirtyFlags |= 0x8000L;
                            }
                            else {
                                    dirtyFlags |= 0x4000L;
                            }
                        }

                        // A null share type counts as not IMAGE, as does URL.
                        notImage = selectedShareType != ShareType.IMAGE;
                        // 0x2000 and 0x1000 mark not-image and image for the format group. Only
                        // 0x1000 leads to billingAvailable being read below.
                        if ((dirtyFlags & 0x348L) != 0) {
                            if (notImage) {
                                    dirtyFlags |= 0x2000L;
                            }
                            else {
                                    dirtyFlags |= 0x1000L;
                            }
                        }
                        // For the scope chain, 0x10000 (IMAGE) makes the square setting be read,
                        // and no other type reads it.
                        if ((dirtyFlags & 0x37aL) != 0) {
                            if (notImage) {
                                    dirtyFlags |= 0x20000L;
                            }
                            else {
                                    dirtyFlags |= 0x10000L;
                            }
                        }
                }
                // 0x390 is loading, account, model and full invalidation. 0x400000 (not loading)
                // later asks whether the account is Basic, and 0x800000 marks loading.
                if ((dirtyFlags & 0x390L) != 0) {
                        LiveData modelMutableIsLoading = null;
                        if (model != null) {
                            modelMutableIsLoading = model.mutableIsLoading;
                        }
                        updateLiveDataRegistration(7, modelMutableIsLoading);
                        // A null loading value counts as not loading.
                        isLoading = ViewDataBinding.safeUnbox(modelMutableIsLoading != null ? (Boolean) modelMutableIsLoading.getValue() : null);
                        if (isLoading) {
                                dirtyFlags |= 0x800000L;
                        }
                        else {
                                dirtyFlags |= 0x400000L;
                        }
                }
        }

        boolean loadingOrBasicAccount = false;
        boolean creditAccount = false;
        // The account is read again whenever one of its type tests is needed, either URL (0x8000)
        // or not loading (0x400000). Calling updateLiveDataRegistration again keeps slot 4
        // registered even when the 0x314 block was skipped.
        if ((dirtyFlags & 0x408000L) != 0) {
                if (model != null) {
                    modelAccount = model.account;
                }
                updateLiveDataRegistration(4, modelAccount);
                if (modelAccount != null) {
                    account = modelAccount.getValue();
                }
                if ((dirtyFlags & 0x400000L) != 0) {
                    // A null account is neither Basic nor Credit, so both tests give false for it.
                    loadingOrBasicAccount = account instanceof Account.Basic;
                }
                if ((dirtyFlags & 0x8000L) != 0) {
                    creditAccount = account instanceof Account.Credit;
                }
        }

        boolean notImageOrSquareUnset = false;
        Boolean squareEnabled = null;
        LiveData modelSquareEnabled = null;
        // This runs only for IMAGE (0x10000). notImageOrSquareUnset is true when the square
        // setting has no value yet.
        if ((dirtyFlags & 0x10000L) != 0) {
                if (model != null) {
                    modelSquareEnabled = model.squareEnabled;
                }
                updateLiveDataRegistration(5, modelSquareEnabled);
                if (modelSquareEnabled != null) {
                    squareEnabled = (Boolean) modelSquareEnabled.getValue();
                }
                notImageOrSquareUnset = squareEnabled == null;
        }

        boolean billingUnavailable = false;
        Boolean billingAvailable = null;
        LiveData<Boolean> modelBillingAvailable = null;
        // This runs only for IMAGE under the format mask (0x1000). A null billing value unboxes to
        // false, so billingUnavailable becomes true.
        if ((dirtyFlags & 0x1000L) != 0) {
                if (model != null) {
                    modelBillingAvailable = model.billingAvailable;
                }
                updateLiveDataRegistration(6, modelBillingAvailable);
                if (modelBillingAvailable != null) {
                    billingAvailable = modelBillingAvailable.getValue();
                }
                billingUnavailable = !ViewDataBinding.safeUnbox(billingAvailable);
        }

        // The missing check comes first so a null Integer is never unboxed. For example, a value
        // of 3 gives true, while 0 or no value gives false. The result is also false when no 0x304
        // bit is set, and in that case the copy link button is not updated.
        boolean hasCreditCost = (dirtyFlags & 0x304L) != 0 && (shareProgressMissing ? 0 : shareProgressValue.intValue()) > 0;
        boolean hideFormatGroup = false;
        // The format group is hidden for any type other than IMAGE, and for IMAGE when billing is
        // unavailable. For example, IMAGE with billingAvailable false or null gives true, and
        // IMAGE with true gives false.
        if ((dirtyFlags & 0x348L) != 0) {
            hideFormatGroup = notImage ? true : billingUnavailable;
        }
        boolean showCreditDetails = false;
        // The title and tab scroller are shown only for URL with a Credit account. For example,
        // URL with a Basic account gives false.
        if ((dirtyFlags & 0x318L) != 0) {
            showCreditDetails = !isUrl ? false : creditAccount;
        }

        // Any type other than IMAGE forces notImageOrSquareUnset to true. 0x4000000 marks the only
        // remaining case, IMAGE with a square value present, so that value is unboxed next.
        if ((dirtyFlags & 0x37aL) != 0) {
            if (notImage) {
                notImageOrSquareUnset = true;
            }
            if (notImageOrSquareUnset) {
                    dirtyFlags |= 0x8000000L;
            }
            else {
                    dirtyFlags |= 0x4000000L;
            }
        }
        else {
            notImageOrSquareUnset = false;
        }
        // Loading overrides the Basic test: the tabs are hidden while loading whatever the account
        // is, and when not loading only a Basic account hides them.
        if ((dirtyFlags & 0x390L) != 0) {
            if (isLoading) {
                loadingOrBasicAccount = true;
            }
        }
        else {
            loadingOrBasicAccount = false;
        }

        boolean notImageOrSquareOn = false;
        if ((dirtyFlags & 0x4000000L) != 0) {
                if (model != null) {
                    modelSquareEnabled = model.squareEnabled;
                }
                updateLiveDataRegistration(5, modelSquareEnabled);
                // This is reached only for IMAGE with a non-null square value, so the result is
                // that value. If the LiveData is null, it falls back to the earlier read.
                notImageOrSquareOn = ViewDataBinding.safeUnbox(modelSquareEnabled != null ? (Boolean) modelSquareEnabled.getValue() : squareEnabled);
        }
        // notImageOrSquareOn is true for a type other than IMAGE, for a null square value, or when
        // square is on. Only IMAGE with square off leaves it false and sets 0x100000, which checks
        // spent credits next.
        if ((dirtyFlags & 0x37aL) != 0) {
            if (notImageOrSquareUnset) {
                notImageOrSquareOn = true;
            }
            if (notImageOrSquareOn) {
                    dirtyFlags |= 0x200000L;
            }
            else {
                    dirtyFlags |= 0x100000L;
            }
        }
        else {
            notImageOrSquareOn = false;
        }

        boolean creditsSpentOrSquare = false;
        // The stitched screenshot is read only in that last case. A null screenshot counts as 0
        // credits spent, so 2 credits spent gives true and 0 gives false.
        if ((dirtyFlags & 0x100000L) != 0) {
                LiveData<StitchedScreenshot> modelStitchedScreenshot = null;
                if (model != null) {
                    modelStitchedScreenshot = model.getStitchedScreenshot();
                }
                updateLiveDataRegistration(1, modelStitchedScreenshot);
                StitchedScreenshot stitchedScreenshot = null;
                if (modelStitchedScreenshot != null) {
                    stitchedScreenshot = modelStitchedScreenshot.getValue();
                }
                creditsSpentOrSquare = (stitchedScreenshot != null ? stitchedScreenshot.getCreditsSpentLocally() : 0) > 0;
        }
        // 0x400 marks the only case still open after the square and credit checks, and it is the
        // only case that reads the account's premium status.
        if ((dirtyFlags & 0x37aL) != 0) {
            if (notImageOrSquareOn) {
                creditsSpentOrSquare = true;
            }
            if (creditsSpentOrSquare) {
                    dirtyFlags |= 0x800L;
            }
            else {
                    dirtyFlags |= 0x400L;
            }
        }
        else {
            creditsSpentOrSquare = false;
        }

        boolean premium = false;
        if ((dirtyFlags & 0x400L) != 0) {
                if (model != null) {
                    modelAccount = model.account;
                }
                updateLiveDataRegistration(4, modelAccount);
                if (modelAccount != null) {
                    account = modelAccount.getValue();
                }
                // A null account counts as not premium.
                if (account != null) {
                    premium = account.isPremium();
                }
        }
        // At this point premium is true for a type other than IMAGE, square on or unset, credits
        // spent, or a premium account. Only when all of these are false does 0x40000 read billing
        // again.
        if ((dirtyFlags & 0x37aL) != 0) {
            if (creditsSpentOrSquare) {
                premium = true;
            }
            if (premium) {
                    dirtyFlags |= 0x80000L;
            }
            else {
                    dirtyFlags |= 0x40000L;
            }
        }
        else {
            premium = false;
        }

        if ((dirtyFlags & 0x40000L) != 0) {
                if (model != null) {
                    modelBillingAvailable = model.billingAvailable;
                }
                updateLiveDataRegistration(6, modelBillingAvailable);
                // Re-reads billing for that case. If the LiveData is null, it falls back to the
                // value read under 0x1000.
                billingUnavailable = !ViewDataBinding.safeUnbox(modelBillingAvailable != null ? modelBillingAvailable.getValue() : billingAvailable);
        }
        boolean hideScopeGroup = false;
        if ((dirtyFlags & 0x37aL) != 0) {
            // hideScopeGroup is false only for IMAGE with square off, no credits spent, a
            // non-premium or null account, and billing available. For example, IMAGE, square
            // false, 0 credits, non-premium and billingAvailable true gives false.
            hideScopeGroup = premium ? true : billingUnavailable;
        }

        // The listeners are attached only on a full invalidation, not on model or value changes,
        // because onItemClick reads mModel at click time instead of keeping a model of its own.
        if ((dirtyFlags & 0x200L) != 0) {
            this.squareOffButton.setOnClickListener(mCallback9);
            this.pdfButton.setOnClickListener(mCallback6);
            this.copyLinkButton.setOnClickListener(mCallback11);
            this.shareButton.setOnClickListener(mCallback12);
            this.customDateButton.setOnClickListener(mCallback5);
            this.csvButton.setOnClickListener(mCallback2);
            this.jpegButton.setOnClickListener(mCallback3);
            this.pngButton.setOnClickListener(mCallback4);
            this.svgButton.setOnClickListener(mCallback1);
            this.selectAllButton.setOnClickListener(mCallback7);
            this.cancelButton.setOnClickListener(mCallback8);
            this.doneButton.setOnClickListener(mCallback10);
        }
        // Each view below is updated only when a bit in its mask is set, using the value worked
        // out above under that same mask.
        if ((dirtyFlags & 0x304L) != 0) {
            BindingAdapters.showIf(this.copyLinkButton, hasCreditCost);
        }
        if ((dirtyFlags & 0x314L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.copyLinkButton, creditsRequiredMessage);
            this.copyLinkButton.setTextColor(creditColor);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            BindingAdapters.showIf(this.shareButton, canShareNow);
        }
        if ((dirtyFlags & 0x318L) != 0) {
            BindingAdapters.showIf(this.titleText, showCreditDetails);
            BindingAdapters.showIf(this.tabScroller, showCreditDetails);
        }
        if ((dirtyFlags & 0x348L) != 0) {
            BindingAdapters.hideIf(this.formatToggleGroup, hideFormatGroup);
        }
        // 0x380 is loading, model and full invalidation. While loading, mboundView20 is shown and
        // the content scroller and footer are hidden, and a missing loading value counts as false.
        if ((dirtyFlags & 0x380L) != 0) {
            BindingAdapters.showIf(this.mboundView20, isLoading);
            BindingAdapters.hideIf(this.contentScroller, isLoading);
            BindingAdapters.hideIf(this.footerText, isLoading);
        }
        if ((dirtyFlags & 0x390L) != 0) {
            BindingAdapters.hideIf(this.tabLayout, loadingOrBasicAccount);
        }
        if ((dirtyFlags & 0x37aL) != 0) {
            BindingAdapters.hideIf(this.scopeToggleGroup, hideScopeGroup);
        }
    }

    @Override
    public final void onItemClick(int flag, android.view.View view) {
            switch(flag) {
                // Custom date button: applies a Delete expiry at the model's custom date, and does
                // nothing when no date has been set.
                case 5: {
                    // model
                    BaseUploadStitchedScreenshotViewModel model = mModel;
                    // model != null
                    boolean modelJavaLangObjectNull = false;

                    modelJavaLangObjectNull = (model) != (null);
                    if (modelJavaLangObjectNull) {
                        Date date = model.customExpiryDate.getValue();
                        if (date != null) {
                            model.setExpiryIntention(new ExpiryIntention.Delete(date));
                        }
                    }
                    break;
                }
                // Done button: calls setSquareImage(true).
                case 10: {
                    // model
                    BaseUploadStitchedScreenshotViewModel model = mModel;
                    // model != null
                    boolean modelJavaLangObjectNull = false;

                    modelJavaLangObjectNull = (model) != (null);
                    if (modelJavaLangObjectNull) {
                        model.setSquareImage(true);
                    }
                    break;
                }
                // Square-off button: calls setSquareImage(false).
                case 9: {
                    // model
                    BaseUploadStitchedScreenshotViewModel model = mModel;
                    // model != null
                    boolean modelJavaLangObjectNull = false;

                    modelJavaLangObjectNull = (model) != (null);
                    if (modelJavaLangObjectNull) {
                        model.setSquareImage(false);
                    }
                    break;
                }
                // Share button: stores defaults for the selected share type. A null type, or an
                // ordinal other than 0 or 1, stores nothing.
                case 12: {
                    // model
                    ShareDialogViewModel model = mModel;
                    // model != null
                    boolean modelJavaLangObjectNull = false;

                    modelJavaLangObjectNull = (model) != (null);
                    if (modelJavaLangObjectNull) {
                        ShareType type = model.selectedShareType.getValue();
                        if (type == null) {
                            break;
                        }
                        int ordinal = type.ordinal();
                        // Ordinal 1 stores IMAGE as the share type and logs the image settings.
                        // Ordinal 0 goes on to the URL branch below.
                        if (ordinal != 0) {
                            if (ordinal != 1) {
                                break;
                            }
                            model.getSettingsRepository().setShareType(ShareType.IMAGE);
                            Boolean removeWatermark = model.removeWatermark.getValue();
                            if (removeWatermark != null) {
                                model.getSettingsRepository().setDebugMode(removeWatermark);
                            }
                            Boolean squareImage = model.squareEnabled.getValue();
                            if (squareImage != null) {
                                model.getSettingsRepository().setAutoDelete(squareImage);
                            }
                            // The event carries the watermark and square values as they are read
                            // at this moment, and either may be null.
                            Pair[] pairs = new Pair[3];
                            pairs[0] = new Pair<>("share_type", "image");
                            pairs[1] = new Pair<>("remove_watermark", model.removeWatermark.getValue());
                            pairs[2] = new Pair<>("square_image", model.squareEnabled.getValue());
                            Bundle bundle = androidx.core.os.BundleKt.bundleOf(pairs);
                            BindingAdapters.logEvent(model.getAnalytics(), "set_share_or_export_defaults", bundle);
                            break;
                        }
                        // The URL type is stored even when no expiry gets stored. Storing the
                        // expiry duration and logging the event both need a default expiry date
                        // and a selection, and both are skipped if either is null.
                        model.getSettingsRepository().setShareType(ShareType.URL);
                        Date defaultExpiryDate = model.defaultExpiryDate.getValue();
                        if (defaultExpiryDate != null) {
                            ExpiryIntentionSelection selection = model.getExpirySelection().getValue();
                            if (selection != null) {
                                // The stored duration is what the selection gives relative to the
                                // default expiry date.
                                model.getSettingsRepository().setExpiryDuration(selection.toLong(defaultExpiryDate));
                                Pair[] pairs = new Pair[2];
                                pairs[0] = new Pair<>("share_type", "URL");
                                pairs[1] = new Pair<>("expiry_intention_selection", selection.toString(defaultExpiryDate));
                                Bundle bundle = androidx.core.os.BundleKt.bundleOf(pairs);
                                BindingAdapters.logEvent(model.getAnalytics(), "set_share_or_export_defaults", bundle);
                            }
                        }
                    }
                    break;
                }
                // Cancel button: calls setRemoveWatermark(true).
                case 8: {
                    // model
                    BaseUploadStitchedScreenshotViewModel model = mModel;
                    // model != null
                    boolean modelJavaLangObjectNull = false;

                    modelJavaLangObjectNull = (model) != (null);
                    if (modelJavaLangObjectNull) {
                        model.setRemoveWatermark(true);
                    }
                    break;
                }
                // Copy link button: opens the store with the credits still required, passing 0
                // when the value is missing. A null LiveData or Resource opens nothing.
                case 11: {
                    // model
                    BaseUploadStitchedScreenshotViewModel model = mModel;
                    // model != null
                    boolean modelJavaLangObjectNull = false;

                    modelJavaLangObjectNull = (model) != (null);
                    if (modelJavaLangObjectNull) {
                        LiveData<Resource<Integer>> modelShareProgress = model.getCreditsRequired();
                        if (modelShareProgress != null) {
                            Resource<Integer> shareProgress = modelShareProgress.getValue();
                            if (shareProgress != null) {
                                Integer shareProgressValue = shareProgress.getOrNull();
                                if (shareProgressValue == null) {
                                    model.goToStore(0, false);
                                    break;
                                }
                                model.goToStore(shareProgressValue, false);
                            }
                        }
                    }
                    break;
                }
                // JPEG button: calls setExpiryDefaultPlusDays with 7. The PNG button (case 4)
                // calls it with 14.
                case 3: {
                    // model
                    ShareDialogViewModel model = mModel;
                    // model != null
                    boolean modelJavaLangObjectNull = false;

                    modelJavaLangObjectNull = (model) != (null);
                    if (modelJavaLangObjectNull) {
                        model.setExpiryDefaultPlusDays(7);
                    }
                    break;
                }
                case 4: {
                    // model
                    ShareDialogViewModel model = mModel;
                    // model != null
                    boolean modelJavaLangObjectNull = false;

                    modelJavaLangObjectNull = (model) != (null);
                    if (modelJavaLangObjectNull) {
                        model.setExpiryDefaultPlusDays(14);
                    }
                    break;
                }
                case 6: {
                    // model
                    BaseUploadStitchedScreenshotViewModel model = mModel;
                    // model != null
                    boolean modelJavaLangObjectNull = false;

                    modelJavaLangObjectNull = (model) != (null);
                    if (modelJavaLangObjectNull) {
                        // exportPdf(): no PDF export exists in this program, so this button has no action.
                    }
                    break;
                }
                // CSV button: sets the expiry intention to Default.
                case 2: {
                    // model
                    BaseUploadStitchedScreenshotViewModel model = mModel;
                    // model != null
                    boolean modelJavaLangObjectNull = false;

                    modelJavaLangObjectNull = (model) != (null);
                    if (modelJavaLangObjectNull) {
                        model.setExpiryIntention(ExpiryIntention.Default.INSTANCE);
                    }
                    break;
                }
                // SVG button: sets the expiry intention to KeepForever.
                case 1: {
                    // model
                    BaseUploadStitchedScreenshotViewModel model = mModel;
                    // model != null
                    boolean modelJavaLangObjectNull = false;

                    modelJavaLangObjectNull = (model) != (null);
                    if (modelJavaLangObjectNull) {
                        model.setExpiryIntention(ExpiryIntention.KeepForever.INSTANCE);
                    }
                    break;
                }
                // Select-all button: calls setRemoveWatermark(false), the opposite of the cancel
                // button.
                case 7: {
                    // model
                    BaseUploadStitchedScreenshotViewModel model = mModel;
                    // model != null
                    boolean modelJavaLangObjectNull = false;

                    modelJavaLangObjectNull = (model) != (null);
                    if (modelJavaLangObjectNull) {
                        model.setRemoveWatermark(false);
                    }
                    break;
                }
                default:
                    break;
            }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.canShareNow
        flag 1 (0x2L): model.getStitchedScreenshot()
        flag 2 (0x4L): model.shareProgress
        flag 3 (0x8L): model.selectedShareType
        flag 4 (0x10L): model.account
        flag 5 (0x20L): model.squareEnabled
        flag 6 (0x40L): model.billingAvailable
        flag 7 (0x80L): model.mutableIsLoading
        flag 8 (0x100L): model
        flag 9 (0x200L): click listeners
    flag mapping end*/
}
