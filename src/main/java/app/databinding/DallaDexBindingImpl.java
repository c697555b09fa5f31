/*
 * Binds the manual-stitching screen to a DallaDexViewModel by observing five of its LiveData
 * fields. Each change sets one bit of mDirtyFlags, and executeBindings later reads those bits to
 * update only the views that depend on the changed field. Bits 0x1 to 0x10 track the fields, 0x20
 * a replaced view model and 0x40 a full invalidation, and the last two re-read every field. Clicks
 * on the fab, back button and action button go through PositionClickListener instances with fixed
 * positions. Each click lands in onItemClick, which reads the current view model and starts the
 * matching action.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.seldazo.stitchandshare.domain.entity.ManualStitchedScreenshot;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.BindingAdapters;
import app.ResourceIds;
import app.capture.orchestration.DallaDexOrchestrator;
import app.dalladex.DallaDexViewModel;
import app.dalladex.SaveScreenshotCoroutine;
import app.ui.click.PositionClickListener;

public class DallaDexBindingImpl extends FragmentDallaDexBinding implements PositionClickListener.ItemClickCallback {

    /**
     * Maps the layout ids of views that are found by id to their slots in the bindings array the
     * constructor reads: toolbar goes to slot 5 and recyclerView to slot 6.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.toolbar, 5);
        sViewsWithIds.put(ResourceIds.recyclerView, 6);
    }
    // views
    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final ProgressBar progressBar;
    // listeners
    public final View.OnClickListener clickListener3;
    /**
     * Each listener carries the position that onItemClick switches on. In the first full pass, 1
     * is attached to the action button, 2 to the back button and 3 to the fab.
     */
    public final View.OnClickListener clickListener1;
    public final View.OnClickListener clickListener2;
    /**
     * Holds the dirty bits waiting for executeBindings. It starts with every bit set, so
     * hasPendingBindings reports work even before the constructor's invalidateAll narrows it to
     * 0x40.
     */
    public long mDirtyFlags = -1L;

    public DallaDexBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // Seven slots: the root coordinator layout at 0, then the action button, back button,
        // progress bar and fab at 1 to 4, then the two id-mapped views at 5 and 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private DallaDexBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
            Object[] bindings) {
        // The 5 reserves one observer slot per LiveData field, matching the local field ids 0 to 4
        // used by onFieldChange and updateLiveDataRegistration.
        super(bindingComponent, root, 5
                , (CoordinatorLayout) bindings[0]
                , (ExtendedFloatingActionButton) bindings[4]
                , (RecyclerView) bindings[6]
                , (Button) bindings[1]
                , (Toolbar) bindings[5]
                );
        // These views were located while the bindings array was built; their tags are cleared now
        // that the array holds them.
        this.coordinatorLayout.setTag(null);
        this.fab.setTag(null);
        this.backButton = (ImageButton) bindings[2];
        this.backButton.setTag(null);
        this.progressBar = (ProgressBar) bindings[3];
        this.progressBar.setTag(null);
        this.actionButton.setTag(null);
        // Storing this object under the dataBinding tag lets DataBindingUtil.getBinding on the
        // root return it.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // listeners
        this.clickListener3 = new PositionClickListener(this, 3);
        this.clickListener1 = new PositionClickListener(this, 1);
        this.clickListener2 = new PositionClickListener(this, 2);
        // Schedules the first full pass, which attaches the click listeners and reads every view
        // model field.
        invalidateAll();
    }

    /**
     * Reads the flags under the same lock that the setters and executeBindings use, so a bit set
     * from another thread is not missed.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 0x40 alone is enough for a full pass, because every mask tested in executeBindings includes
     * it.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 64;
        }
        requestRebind();
    }

    /**
     * Accepts only variable id 3, the same id setViewModel announces. Any other id returns false
     * so the caller knows nothing was applied, and a value of the wrong type fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (3 == variableId) {
            setViewModel((DallaDexViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Routes a change from one observed LiveData, identified by the slot it was registered in, to
     * the handler that sets its dirty bit. An unknown slot leaves the flags alone and returns
     * false.
     */
    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelScreenshots((LiveData<List<ManualStitchedScreenshot>>) object, fieldId);
            case 1 :
                return onChangeViewModelHasMatchedScroll((LiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelIsDiscardEnabled((LiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelIsLoading((LiveData<Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelHasScreenshots((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks bit 0x1. The returned boolean tells the caller whether a rebind is
     * needed.
     */
    private boolean onChangeViewModelScreenshots(LiveData<List<ManualStitchedScreenshot>> ViewModelScreenshots, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * The other four handlers follow the same pattern: hasMatchedScroll sets 0x2, isDiscardEnabled
     * 0x4, isLoading 0x8 and hasScreenshots 0x10.
     */
    private boolean onChangeViewModelHasMatchedScroll(LiveData<Boolean> ViewModelHasMatchedScroll, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsDiscardEnabled(LiveData<Boolean> ViewModelIsDiscardEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsLoading(LiveData<Boolean> ViewModelIsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHasScreenshots(LiveData<Boolean> ViewModelHasScreenshots, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets 0x20 so the next pass re-reads every field of the new model and moves each LiveData
     * registration to it. notifyPropertyChanged(3) informs observers of this binding, and
     * requestRebind schedules the pass.
     */
    @Override
    public void setViewModel(@Nullable DallaDexViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // Copies and clears the flags under the lock. A change that arrives while the views are
        // being updated sets fresh bits and gets its own later pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DallaDexViewModel viewModel = mViewModel;
        boolean backButtonVisible;
        boolean actionButtonEnabled;
        boolean viewModelIsLoadingGetValue;
        boolean viewModelHasScreenshotsGetValue;
        // 0x7f covers the five field bits, the new-model bit and the full-invalidation bit; with
        // none of them set, no field is read.
        if ((dirtyFlags & 0x7fL) != 0) {
            // 0x61 is screenshots, new model or full invalidation. With no view model the LiveData
            // is null, so updateLiveDataRegistration(0, null) drops any old observer and the list
            // counts as empty.
            if ((dirtyFlags & 0x61L) != 0) {
                LiveData<List<ManualStitchedScreenshot>> viewModelScreenshots;
                if (viewModel != null) {
                    viewModelScreenshots = viewModel.screenshots;
                } else {
                    viewModelScreenshots = null;
                }
                updateLiveDataRegistration(0, viewModelScreenshots);
                List<ManualStitchedScreenshot> viewModelScreenshotsGetValue;
                if (viewModelScreenshots != null) {
                    viewModelScreenshotsGetValue = viewModelScreenshots.getValue();
                } else {
                    viewModelScreenshotsGetValue = null;
                }
                // The back button shows only with more than one screenshot. A list of 2 gives 2 >
                // 1 and the button is visible; a list of 1, or a null list counted as 0, hides it.
                backButtonVisible = (viewModelScreenshotsGetValue != null ? viewModelScreenshotsGetValue.size() : 0) > 1;
            } else {
                backButtonVisible = false;
            }
            // 0x62 is hasMatchedScroll, new model or full invalidation. safeUnbox turns a null
            // value into false, so the action button stays disabled until a true value arrives.
            if ((dirtyFlags & 0x62L) != 0) {
                LiveData<Boolean> viewModelHasMatchedScroll;
                if (viewModel != null) {
                    viewModelHasMatchedScroll = viewModel.hasMatchedScroll;
                } else {
                    viewModelHasMatchedScroll = null;
                }
                updateLiveDataRegistration(1, viewModelHasMatchedScroll);
                actionButtonEnabled = safeUnbox(viewModelHasMatchedScroll != null ? viewModelHasMatchedScroll.getValue() : null);
            } else {
                actionButtonEnabled = false;
            }
            // 0x6c joins isLoading (0x8) and isDiscardEnabled (0x4) with 0x20 and 0x40, because
            // the progress bar depends on both fields.
            long loadingFlags = dirtyFlags & 0x6cL;
            if (loadingFlags != 0) {
                LiveData<Boolean> viewModelIsLoading;
                if (viewModel != null) {
                    viewModelIsLoading = viewModel.isLoading;
                } else {
                    viewModelIsLoading = null;
                }
                updateLiveDataRegistration(3, viewModelIsLoading);
                viewModelIsLoadingGetValue = safeUnbox(viewModelIsLoading != null ? viewModelIsLoading.getValue() : null);
                if (loadingFlags != 0) {
                    // 0x80 means the discard state still has to be read below
                    if (viewModelIsLoadingGetValue) {
                        // While loading, the bar is shown whatever the discard state is, so 0x100
                        // is set instead and isDiscardEnabled is not read in this pass.
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
            } else {
                viewModelIsLoadingGetValue = false;
            }
            // 0x70 is hasScreenshots, new model or full invalidation; its value decides whether
            // the action button is visible.
            if ((dirtyFlags & 0x70L) != 0) {
                LiveData<Boolean> viewModelHasScreenshots;
                if (viewModel != null) {
                    viewModelHasScreenshots = viewModel.hasScreenshots;
                } else {
                    viewModelHasScreenshots = null;
                }
                updateLiveDataRegistration(4, viewModelHasScreenshots);
                viewModelHasScreenshotsGetValue = safeUnbox(viewModelHasScreenshots != null ? viewModelHasScreenshots.getValue() : null);
            } else {
                viewModelHasScreenshotsGetValue = false;
            }
        } else {
            backButtonVisible = false;
            actionButtonEnabled = false;
            viewModelIsLoadingGetValue = false;
            viewModelHasScreenshotsGetValue = false;
        }
        boolean viewModelIsDiscardEnabledGetValue;
        // This branch is reached only through 0x80, that is, when isLoading was read as false in
        // this pass.
        if ((dirtyFlags & 0x80L) != 0) {
            LiveData<Boolean> viewModelIsDiscardEnabled;
            if (viewModel != null) {
                viewModelIsDiscardEnabled = viewModel.isDiscardEnabled;
            } else {
                viewModelIsDiscardEnabled = null;
            }
            updateLiveDataRegistration(2, viewModelIsDiscardEnabled);
            viewModelIsDiscardEnabledGetValue = safeUnbox(viewModelIsDiscardEnabled != null ? viewModelIsDiscardEnabled.getValue() : null);
        } else {
            viewModelIsDiscardEnabledGetValue = false;
        }
        long progressFlags = dirtyFlags & 0x6cL;
        // The bar is visible while loading; otherwise it follows isDiscardEnabled. With isLoading
        // false and isDiscardEnabled true, 0x80 is set, the discard read returns true and the bar
        // shows; with isLoading true, 0x100 is set, the read is skipped and the bar shows anyway.
        boolean progressBarVisible = progressFlags != 0 ? viewModelIsLoadingGetValue ? true : viewModelIsDiscardEnabledGetValue : false;
        // Listeners are attached only in a full pass. They look up the view model on each click,
        // so a later setViewModel needs no reattachment.
        if ((dirtyFlags & 0x40L) != 0) {
            this.fab.setOnClickListener(this.clickListener3);
            this.backButton.setOnClickListener(this.clickListener2);
            this.actionButton.setOnClickListener(this.clickListener1);
        }
        // Each view write uses the same mask as the value it needs. A view whose inputs did not
        // change keeps its state instead of receiving the placeholder false assigned above.
        if ((dirtyFlags & 0x61L) != 0) {
            BindingAdapters.setVisible(this.backButton, backButtonVisible);
        }
        if (progressFlags != 0) {
            BindingAdapters.setVisible(this.progressBar, progressBarVisible);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            BindingAdapters.setVisible(this.actionButton, viewModelHasScreenshotsGetValue);
        }
        // The action button's visibility and its enabled state come from different fields, so they
        // are written under separate masks.
        if ((dirtyFlags & 0x62L) != 0) {
            this.actionButton.setEnabled(actionButtonEnabled);
        }
    }

    /**
     * Dispatches a click by position: 1 the action button saves, 2 the back button reverses, 3 the
     * fab asks for more images. Nothing happens with no view model set.
     */
    @Override
    public final void onItemClick(int lambdaVar, View callbackArg_0) {
        // localize variables for thread safety
        boolean viewModelJavaLangObjectNull = false;
        DallaDexViewModel viewModel = mViewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if ((lambdaVar) == (1)) {
            if (viewModelJavaLangObjectNull) {
                BindingAdapters.logEvent(viewModel.getAnalytics(), "save_stitch", null);
                BindingAdapters.logEvent(viewModel.getAnalytics(), "save_manual_stitch", null);
                // The save runs as a coroutine in GlobalScope on the main dispatcher, so it is not
                // tied to this screen's lifecycle and the click handler returns at once.
                kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.GlobalScope.INSTANCE, kotlinx.coroutines.Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, new SaveScreenshotCoroutine(viewModel));
            }
        }
    else if ((lambdaVar) == (2)) {
            if (viewModelJavaLangObjectNull) {
                BindingAdapters.logEvent(viewModel.getAnalytics(), "reverse_manual_stitch", null);
                DallaDexOrchestrator orchestrator = viewModel.getOrchestrator();
                // The list is reversed in place, so [A, B, C] becomes [C, B, A]. After its offsets
                // are cleared it is passed to updateScreenshots, which gives the orchestrator the
                // new order.
                ArrayList<ManualStitchedScreenshot> screenshots = orchestrator.getScreenshots();
                Collections.reverse(screenshots);
                // scroll offsets no longer fit the reversed order
                for (ManualStitchedScreenshot screenshot : screenshots) {
                    screenshot.setCalculatedScroll(null);
                    screenshot.setManualScroll(null);
                }
                orchestrator.updateScreenshots(screenshots);
            }
        }
    else if ((lambdaVar) == (3)) {
            if (viewModelJavaLangObjectNull) {
                // Position 3 only fires the event returned by getDiscardEvent; any further
                // reaction belongs to that event's observers.
                BindingAdapters.fire(viewModel.getDiscardEvent());
            }
        }
    }
}
