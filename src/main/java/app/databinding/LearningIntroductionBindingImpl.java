/*
 * Concrete binding for the learning-introduction layout, with no variables and no observed fields.
 * The constructor maps the root and eleven views by id, tags the root with this binding and
 * requests a pass. executeBindings only clears the flag, since nothing is written to views.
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

public class LearningIntroductionBindingImpl extends LearningIntroductionBinding  {

    /**
     * Ids fill slots 1 to 11 in layout order, with number and row views alternating, so number1 is
     * 5 and row1 is 6.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.guidelineStart, 1);
        sViewsWithIds.put(ResourceIds.guidelineEnd, 2);
        sViewsWithIds.put(ResourceIds.title, 3);
        sViewsWithIds.put(ResourceIds.description, 4);
        sViewsWithIds.put(ResourceIds.number1, 5);
        sViewsWithIds.put(ResourceIds.row1, 6);
        sViewsWithIds.put(ResourceIds.number2, 7);
        sViewsWithIds.put(ResourceIds.row2, 8);
        sViewsWithIds.put(ResourceIds.number3, 9);
        sViewsWithIds.put(ResourceIds.row3, 10);
        sViewsWithIds.put(ResourceIds.buttonStart, 11);
    }
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Starts at -1, so work is reported as pending until the first pass.
     */
    public long mDirtyFlags = -1L;

    public LearningIntroductionBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // Twelve slots: the root at 0 and the eleven id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    private LearningIntroductionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
            Object[] bindings) {
        // Arguments are picked from the slots by id, not in slot order. The three numbers come
        // from slots 5, 7 and 9 and the three rows from 6, 8 and 10, matching the alternating map
        // above.
        super(bindingComponent, root, 0
                , (Button) bindings[11]
                , (TextView) bindings[4]
                , (Guideline) bindings[2]
                , (Guideline) bindings[1]
                , (TextView) bindings[5]
                , (TextView) bindings[7]
                , (TextView) bindings[9]
                , (TextView) bindings[6]
                , (TextView) bindings[8]
                , (TextView) bindings[10]
                , (TextView) bindings[3]
                );
        // The root layout is kept here rather than in the base type; its tag is cleared once it
        // sits in the array.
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
                // Bit 1 is the only flag and just marks a pass as pending.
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
        // No field is observed, so change notices never mark anything dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        // Nothing is bound, so the pass only resets the flag and hasPendingBindings turns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
