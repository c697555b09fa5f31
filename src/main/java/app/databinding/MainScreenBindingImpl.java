/*
 * Binds the gallery layout to a GalleryViewModel without writing any view state from it. The only
 * bindings are four click listeners and the execution of an included stub layout once that stub is
 * inflated. Each listener is a PositionClickListener with a fixed position, and onItemClick reads
 * the view model at click time to fire one or more of its events. Position 3 walks through
 * permission and capture checks before starting stitching. Bit 0x2 comes from invalidateAll and
 * 0x1 from setViewModel.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import app.ResourceIds;
import app.gallery.GalleryViewModel;
import app.ui.click.PositionClickListener;

public class MainScreenBindingImpl extends FragmentGalleryBinding  implements PositionClickListener.ItemClickCallback {

    /**
     * Ids for views found by id; they fill slots 5 to 11 of the bindings array.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.toolbar, 5);
        sViewsWithIds.put(ResourceIds.logo, 6);
        sViewsWithIds.put(ResourceIds.title, 7);
        sViewsWithIds.put(ResourceIds.recyclerView, 8);
        sViewsWithIds.put(ResourceIds.emptyStateStub, 9);
        sViewsWithIds.put(ResourceIds.guidelineFab, 10);
        sViewsWithIds.put(ResourceIds.speedDial, 11);
    }
    // listeners
    public final View.OnClickListener clickListener3;
    /**
     * Positions are attached in executeBindings: 1 to fabCreate, 2 to rectangleEmpty, 3 to
     * fabSelect and 4 to fabShare.
     */
    public final View.OnClickListener clickListener4;
    public final View.OnClickListener clickListener1;
    public final View.OnClickListener clickListener2;
    public long mDirtyFlags = -1L;

    public MainScreenBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // Twelve slots: the root at 0, the four views whose tags are cleared below at 1 to 4, and
        // the id-mapped views at 5 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    private MainScreenBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
            Object[] bindings) {
        // The view stub is wrapped in a ViewStubProxy so the layout it inflates later can get its
        // own binding. localFieldCount 0 means no LiveData is observed.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , new ViewStubProxy((ViewStub) bindings[9])
                , (ExtendedFloatingActionButton) bindings[1]
                , (ExtendedFloatingActionButton) bindings[3]
                , (ExtendedFloatingActionButton) bindings[4]
                , (View) bindings[10]
                , (ImageView) bindings[6]
                , (RecyclerView) bindings[8]
                , (View) bindings[2]
                , (Group) bindings[11]
                , (TextView) bindings[7]
                , (Toolbar) bindings[5]
                );
        this.rootLayout.setTag(null);
        // Makes this binding the parent of the stub's future binding, which executeBindings then
        // runs.
        this.emptyState.setContainingBinding(this);
        this.fabCreate.setTag(null);
        this.fabSelect.setTag(null);
        this.fabShare.setTag(null);
        this.rectangleEmpty.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // listeners
        this.clickListener3 = new PositionClickListener(this, 3);
        this.clickListener4 = new PositionClickListener(this, 4);
        this.clickListener1 = new PositionClickListener(this, 1);
        this.clickListener2 = new PositionClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidation bit, and it is the one that attaches the listeners.
                mDirtyFlags = 2;
        }
        requestRebind();
    }

    /**
     * Only id 3, the id setViewModel announces, is accepted; other ids return false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (3 == variableId) {
            setViewModel((GalleryViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No LiveData is observed, so a change notice never marks flags.
        return false;
    }

    @Override
    public void setViewModel(@Nullable GalleryViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 only requests a pass. No view reads the model, and the listeners fetch it at
            // click time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.fabCreate.setOnClickListener(this.clickListener1);
            this.fabSelect.setOnClickListener(this.clickListener3);
            this.fabShare.setOnClickListener(this.clickListener4);
            this.rectangleEmpty.setOnClickListener(this.clickListener2);
        }
        // the stub's layout is only bound once it has been inflated
        ViewDataBinding emptyStateBinding = this.emptyState.getBinding();
        if (emptyStateBinding != null) {
            executeBindingsOn(emptyStateBinding);
        }
    }

    @Override
    public final void onItemClick(int lambdaVar, View callbackArg_0) {
        // localize variables for thread safety
        GalleryViewModel viewModel = this.mViewModel;
        boolean viewModelJavaLangObjectNull = false;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if ((lambdaVar) == (1)) {
            if (viewModelJavaLangObjectNull) {
                app.BindingAdapters.fire(viewModel.createEvent);
            }
        }
    else if ((lambdaVar) == (2)) {
            if (viewModelJavaLangObjectNull) {
                app.BindingAdapters.fire(viewModel.closeMenuEvent);
            }
        }
    else if ((lambdaVar) == (3)) {
            // Closes the menu first, then takes the first matching case in this order: explanation
            // not yet shown while permission is missing, permission missing, capture state
            // unknown, capture refused before the explanation, capture refused after it, and
            // finally capture allowed.
            if (viewModelJavaLangObjectNull) {
                app.BindingAdapters.fire(viewModel.closeMenuEvent);
                // Boolean.FALSE.equals treats a null explanationShown as already shown. For
                // example, permissionGranted null and explanationShown FALSE sets explanationShown
                // to TRUE and fires showExplanationEvent; the next click finds TRUE and fires
                // requestPermissionEvent.
                if (!Boolean.TRUE.equals(viewModel.permissionGranted.getValue())
                        && Boolean.FALSE.equals(viewModel.explanationShown.getValue())) {
                    viewModel.explanationShown.setValue(Boolean.TRUE);
                    app.BindingAdapters.fire(viewModel.showExplanationEvent);
                } else if (!Boolean.TRUE.equals(viewModel.permissionGranted.getValue())) {
                    app.BindingAdapters.fire(viewModel.requestPermissionEvent);
                } else if (viewModel.captureAllowed.getValue() == null) {
                    app.BindingAdapters.fire(viewModel.checkCaptureEvent);
                } else if (!Boolean.TRUE.equals(viewModel.captureAllowed.getValue())
                        && Boolean.FALSE.equals(viewModel.explanationShown.getValue())) {
                    // Here captureAllowed is FALSE. The first time, the explanation is shown and a
                    // new check is requested too; once explanationShown is TRUE, the next refusal
                    // fires openSettingsEvent instead.
                    viewModel.explanationShown.setValue(Boolean.TRUE);
                    app.BindingAdapters.fire(viewModel.showExplanationEvent);
                    app.BindingAdapters.fire(viewModel.checkCaptureEvent);
                } else if (!Boolean.TRUE.equals(viewModel.captureAllowed.getValue())) {
                    app.BindingAdapters.fire(viewModel.openSettingsEvent);
                } else {
                    // Capture is allowed: the menu and explanation flags are reset with setValue,
                    // which applies them at once, before stitching starts.
                    viewModel.menuOpen.setValue(Boolean.FALSE);
                    viewModel.explanationShown.setValue(Boolean.FALSE);
                    app.BindingAdapters.fire(viewModel.startStitchingEvent);
                }
            }
        }
    else if ((lambdaVar) == (4)) {
            if (viewModelJavaLangObjectNull) {
                // Position 4 logs two analytics events, then fires manualStitchEvent.
                app.BindingAdapters.logEvent(viewModel.analytics, "new_stitch", null);
                app.BindingAdapters.logEvent(viewModel.analytics, "new_manual_stitch", null);
                app.BindingAdapters.fire(viewModel.manualStitchEvent);
                // postValue applies these resets later on the main thread, so code in the same
                // click still sees the old values. Once applied, captureAllowed null makes the
                // next position-3 click request a capture check.
                viewModel.explanationShown.postValue(Boolean.FALSE);
                viewModel.captureAllowed.postValue(null);
                app.BindingAdapters.fire(viewModel.closeMenuEvent);
            }
        }
    }
}
