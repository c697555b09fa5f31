/*
 * Concrete binding for the learning-training layout, with no variables and no observed fields. The
 * constructor maps the root and three views, tags the root with this binding and requests a pass.
 * executeBindings then only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.ResourceIds;
import com.seldazo.stitchandshare.presentation.widget.PositionRecyclerView;

public class LearningTrainingBindingImpl extends LearningTrainingBinding  {

    /**
     * Ids fill slots 1 to 3 of the bindings array; the root is slot 0.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.markers, 1);
        sViewsWithIds.put(ResourceIds.recyclerView, 2);
        sViewsWithIds.put(ResourceIds.blinkingPixel, 3);
    }
    /**
     * Starts at -1, so work is reported as pending until the first pass.
     */
    public long mDirtyFlags = -1L;

    public LearningTrainingBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // Four slots: the root at 0 and the markers, recycler view and blinking pixel at 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private LearningTrainingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
            Object[] bindings) {
        // Slot 0 is passed as rootLayout, so the base class field refers to the root view itself.
        super(bindingComponent, root, 0
                , (ImageView) bindings[3]
                , (ConstraintLayout) bindings[0]
                , (View) bindings[1]
                , (PositionRecyclerView) bindings[2]
                );
        // rootLayout is already assigned by the base constructor, so its tag can be cleared here.
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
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
                // 2 is the only flag this binding sets; any nonzero value marks a pass as pending.
                mDirtyFlags = 2;
        }
        requestRebind();
    }

    /** The layout has no variables. */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Nothing is bound, so the pass only resets the flag.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
