/*
 * Concrete binding for the learning-finished layout, which has no variables and no observed
 * fields. The constructor maps the root and five views, tags the root with this binding and
 * requests a pass. executeBindings then only clears the dirty flag, since nothing is written to
 * views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;

import app.ResourceIds;

public class LearningFinishedBindingImpl extends LearningFinishedBinding  {

    /**
     * Slots 1 to 5 are filled by id; slot 0 holds the root layout.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.guidelineStart, 1);
        sViewsWithIds.put(ResourceIds.guidelineEnd, 2);
        sViewsWithIds.put(ResourceIds.title, 3);
        sViewsWithIds.put(ResourceIds.description, 4);
        sViewsWithIds.put(ResourceIds.buttonOk, 5);
    }
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Starts at -1, so hasPendingBindings reports work until the first pass clears it.
     */
    public long mDirtyFlags = -1L;

    public LearningFinishedBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // Six slots: the root at 0 and the five id-mapped views at 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private LearningFinishedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
            Object[] bindings) {
        // localFieldCount 0 means no LiveData or observable is watched. The casts follow the id
        // map, so buttonOk comes from slot 5 and title from slot 3.
        super(bindingComponent, root, 0
                , (Button) bindings[5]
                , (TextView) bindings[4]
                , (Guideline) bindings[2]
                , (Guideline) bindings[1]
                , (TextView) bindings[3]
                );
        this.rootLayout = (ConstraintLayout) bindings[0];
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
                // Bit 1 is the only flag; setting it just marks a pass as pending.
                mDirtyFlags = 1;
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
        // With no observed fields, a change notice never marks anything dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
