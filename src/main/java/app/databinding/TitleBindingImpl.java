/*
 * Binds the title layout, which has no variables or expressions. Construction maps the views, tags
 * the root with this binding and requests one rebind. executeBindings only clears the pending
 * flag, so after the first pass hasPendingBindings reports false until invalidateAll sets the flag
 * again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;

import app.ResourceIds;

public class TitleBindingImpl extends TitleBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        // These are slots 1 to 4 of the five-entry array that mapBindings fills; slot 0 is the
        // root layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.title, 1);
        sViewsWithIds.put(ResourceIds.text, 2);
        sViewsWithIds.put(ResourceIds.guidelineStart, 3);
        sViewsWithIds.put(ResourceIds.guidelineEnd, 4);
    }

    /**
     * Overwritten with 0x2 by the constructor's invalidateAll call.
     */
    public long dirtyFlags = -1L;

    public final ConstraintLayout rootLayout;

    public TitleBindingImpl(final DataBindingComponent bindingComponent, View root) {
        this(
                bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds)
        );
    }

    private TitleBindingImpl(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        super(
                bindingComponent,
                root,
                0,
                (Guideline) bindings[4],
                (Guideline) bindings[3],
                (TextView) bindings[2],
                (TextView) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Lets the binding be looked up from its root view later.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // There is nothing to apply, so only the pending state is reset, under the same lock the
        // other methods use.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /** The layout has no variables. */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public boolean onFieldChange(
            final int localFieldId,
            final Object object,
            final int fieldId
    ) {
        // There are no observable fields, so field changes never request a rebind.
        return false;
    }
}
