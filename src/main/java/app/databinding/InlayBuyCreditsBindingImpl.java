/*
 * Drives the buy-credits inlay from three LiveData values on the cropping view model: tag, account
 * and credits required. executeBindings re-reads only the values whose dirty bits are set. From
 * them it builds the reupload error message, the credits button text, its visibility and its
 * colour. The three buttons get position-tagged listeners, and onItemClick sends each one to the
 * store, a reupload request or a dismissal. LiveData changes arrive through onFieldChange, which
 * sets dirty bits under the instance lock and schedules another pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.seldazo.stitchandshare.domain.entity.Account;
import com.seldazo.stitchandshare.domain.entity.Resource;
import com.seldazo.stitchandshare.domain.entity.ReuploadRequest;
import com.seldazo.stitchandshare.domain.entity.Tag;

import app.BindingAdapters;
import app.feature.cropping.CroppingViewModel;
import app.feature.cropping.DismissReuploadCoroutineKt;
import app.ui.click.PositionClickListener;
import app.presentation.upload.BaseUploadStitchedScreenshotViewModel;
import app.capture.util.FormattingKt;

public class InlayBuyCreditsBindingImpl extends InlayBuyCreditsBinding implements PositionClickListener.ItemClickCallback {

    /**
     * Ids fill slots 5 to 7; slots 0 to 4 (root, error text, credits, retry, buy buttons) are
     * found by tag.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(app.R.id.title, 5);
        viewsWithIds.put(app.R.id.guidelineStart, 6);
        viewsWithIds.put(app.R.id.guidelineEnd, 7);
    }
    /**
     * Bits: 0x1 tag, 0x2 account, 0x4 credits LiveData changed, 0x8 view model set, 0x10 full
     * invalidate. Bits 0x20 and 0x40 record the credits-null branch.
     */
    public long dirtyFlags = -1L;
    // views
    public final ConstraintLayout rootLayout;
    // listeners
    public final View.OnClickListener mCallback7;
    public final View.OnClickListener mCallback5;
    public final View.OnClickListener mCallback6;

    public InlayBuyCreditsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 8 slots: five tagged views plus three id-mapped ones.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, viewsWithIds));
    }

    private InlayBuyCreditsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 3 covers the tag, account and credits LiveData, matching ids 0 to 2 in
        // onFieldChange.
        super(bindingComponent, root, 3
                , (Button) bindings[4]
                , (Button) bindings[2]
                , (Button) bindings[3]
                , (Guideline) bindings[7]
                , (Guideline) bindings[6]
                , (TextView) bindings[1]
                , (TextView) bindings[5]
        );
        this.buttonBuy.setTag(null);
        this.buttonCredits.setTag(null);
        this.buttonRetry.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.reuploadError.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // listeners
        mCallback7 = new PositionClickListener(this, 3);
        mCallback5 = new PositionClickListener(this, 1);
        mCallback6 = new PositionClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Read through its BaseUploadStitchedScreenshotViewModel supertype, since only that type's
        // members are used here.
        BaseUploadStitchedScreenshotViewModel viewModel = mViewModel;
        boolean creditsVisible = false;
        String creditsText = null;
        String reuploadMessage;
        Integer viewModelCreditsGetOrNull;
        boolean creditsNull;
        int creditColor;
        // 0x1f is any of the five input bits. With none set, every derived value keeps its default
        // and no view is touched.
        if ((dirtyFlags & 0x1fL) != 0L) {
            // 0x19 is tag, view model or invalidate. These are the only inputs to the reupload
            // message.
            if ((dirtyFlags & 0x19L) != 0L) {
                LiveData<Tag> viewModelTag;
                if (viewModel != null) {
                    // read viewModel.tag
                    viewModelTag = viewModel.getTag();
                } else {
                    viewModelTag = null;
                }
                // Observes the tag LiveData as local field 0, so a new tag sets bit 0x1.
                this.updateLiveDataRegistration(0, viewModelTag);
                Tag viewModelTagGet;
                if (viewModelTag != null) {
                    viewModelTagGet = viewModelTag.getValue();
                } else {
                    viewModelTagGet = null;
                }
                ReuploadRequest reuploadRequest = viewModelTagGet != null ? viewModelTagGet.getReuploadRequest() : null;
                // A null view model, LiveData value or tag passes a null request to the formatter.
                reuploadMessage = FormattingKt.reuploadRequestMessage(getRoot().getContext(), reuploadRequest);
            } else {
                reuploadMessage = null;
            }
            // 0x1e is account, credits, view model or invalidate. These are the inputs to the
            // credit colour.
            if ((dirtyFlags & 0x1eL) != 0L) {
                LiveData<Account> viewModelAccount;
                LiveData<Resource<Integer>> viewModelCredits;
                if (viewModel != null) {
                    // read viewModel.account and viewModel.credits
                    viewModelAccount = viewModel.account;
                    viewModelCredits = viewModel.getCreditsRequired();
                } else {
                    viewModelCredits = null;
                    viewModelAccount = null;
                }
                // Account and credits are observed as local fields 1 and 2, in that order.
                this.updateLiveDataRegistration(1, viewModelAccount);
                this.updateLiveDataRegistration(2, viewModelCredits);
                Account viewModelAccountGet = viewModelAccount != null ? viewModelAccount.getValue() : null;
                Resource<Integer> viewModelCreditsGet;
                if (viewModelCredits != null) {
                    viewModelCreditsGet = viewModelCredits.getValue();
                } else {
                    viewModelCreditsGet = null;
                }
                // getOrNull is called only on a present Resource; a missing Resource also yields
                // null credits.
                if (viewModelCreditsGet != null) {
                    viewModelCreditsGetOrNull = viewModelCreditsGet.getOrNull();
                } else {
                    viewModelCreditsGetOrNull = null;
                }
                // 0x1c is credits, view model or invalidate, the inputs that decide the credits
                // text and visibility.
                long creditsDirtyFlags = dirtyFlags & 0x1cL;
                if (creditsDirtyFlags != 0L) {
                    creditsNull = viewModelCreditsGetOrNull == null;
                    if (creditsDirtyFlags != 0L) {
                        dirtyFlags |= creditsNull ? 0x40L : 0x20L;
                    }
                } else {
                    creditsNull = false;
                }
                // The colour is computed from both the account and the required credits; either
                // may be null here.
                creditColor = FormattingKt.getCreditColor(getRoot().getContext(), viewModelAccountGet, viewModelCreditsGetOrNull);
            } else {
                viewModelCreditsGetOrNull = null;
                creditColor = 0;
                creditsNull = false;
            }
        } else {
            viewModelCreditsGetOrNull = null;
            reuploadMessage = null;
            creditColor = 0;
            creditsNull = false;
        }
        // Example: getOrNull gives 3, so creditCount is 3 and the plural string is built for 3
        // with the button shown. Null gives 0 and the button is hidden.
        long creditsTextDirtyFlags = dirtyFlags & 0x1cL;
        if (creditsTextDirtyFlags != 0L) {
            // viewModel.credits.getValue().getOrNull() ?: 0
            int creditCount = creditsNull ? 0 : viewModelCreditsGetOrNull;
            this.buttonCredits.getResources().getQuantityString(app.R.plurals.share_credits_required, creditCount, Integer.valueOf(creditCount));
            creditsText = this.buttonCredits.getResources().getQuantityString(app.R.plurals.share_credits_required, creditCount, Integer.valueOf(creditCount));
            creditsVisible = creditCount > 0;
        }
        // Listeners are attached only on a full invalidate, which the constructor always triggers.
        if ((dirtyFlags & 0x10L) != 0L) {
            this.buttonBuy.setOnClickListener(mCallback7);
            this.buttonCredits.setOnClickListener(mCallback5);
            this.buttonRetry.setOnClickListener(mCallback6);
        }
        if (creditsTextDirtyFlags != 0L) {
            BindingAdapters.setVisible(this.buttonCredits, creditsVisible);
            TextViewBindingAdapter.setText(this.buttonCredits, creditsText);
        }
        // The colour is applied even when it stays 0 because the view model is null.
        if ((dirtyFlags & 0x1eL) != 0L) {
            this.buttonCredits.setTextColor(creditColor);
        }
        // Setting a null message clears the error text.
        if ((dirtyFlags & 0x19L) != 0L) {
            TextViewBindingAdapter.setText(this.reuploadError, reuploadMessage);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces pending bits with 0x10. Every mask in executeBindings includes it, so
                // all views are refreshed.
                dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (3 == variableId) {
            setViewModel((CroppingViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids follow the registration order: 0 tag, 1 account, 2 credits required.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTag((LiveData) object, fieldId);
            case 1 :
                return onChangeViewModelAccount((LiveData) object, fieldId);
            case 2 :
                return onChangeViewModelCredits((LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTag(LiveData ViewModelTag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAccount(LiveData ViewModelAccount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCredits(LiveData ViewModelCredits, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(CroppingViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x8 falls inside every read mask, so all three LiveData are re-read and
            // re-observed from the new view model.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    // callback impls
    @Override
    public final void onItemClick(int sourceId , View callbackArg_0) {
        // Each case reads mViewModel at click time, and a null view model makes the click a no-op.
        switch(sourceId) {
            case 1: {
                BaseUploadStitchedScreenshotViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    LiveData<Resource<Integer>> viewModelCredits = viewModel.getCreditsRequired();
                    if (viewModelCredits != null) {
                        Resource<Integer> viewModelCreditsGet = viewModelCredits.getValue();
                        if (viewModelCreditsGet != null) {
                            Integer viewModelCreditsGetOrNull = viewModelCreditsGet.getOrNull();
                            // A loaded Resource with no value sends 0 credits to the store. If the
                            // LiveData itself holds no Resource, nothing happens.
                            if (viewModelCreditsGetOrNull == null) {
                                viewModel.goToStore(0, false);
                            } else {
                                viewModel.goToStore(viewModelCreditsGetOrNull, false);
                            }
                        }
                    }
                }
                break;
            }
            case 2: {
                BaseUploadStitchedScreenshotViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    // Retry asks the view model for a new reupload tag.
                    viewModel.requestReuploadTag();
                }
                break;
            }
            case 3: {
                CroppingViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    // The dismissal coroutine is run only once the view model supplies a stitched
                    // screenshot reference and continuation.
                    viewModel.withStitchedScreenshotReference((reference, continuation) -> DismissReuploadCoroutineKt.dismissReuploadCoroutine(viewModel, reference, continuation));
                }
                break;
            }
        }
    }
}
