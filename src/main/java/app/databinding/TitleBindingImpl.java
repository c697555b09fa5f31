package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import app.ResourceIds;

/**
 * Binding for the title layout with no variables, so rebinding only clears the dirty flag.
 */
public class TitleBindingImpl extends TitleBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.title, 1);
        sViewsWithIds.put(ResourceIds.text, 2);
        sViewsWithIds.put(ResourceIds.guidelineStart, 3);
        sViewsWithIds.put(ResourceIds.guidelineEnd, 4);
    }

    /**
     * Starts with all bits set so the binding reports pending work before the first rebind.
     */
    public long dirtyFlags = -1L;

    public final ConstraintLayout rootLayout;

    public TitleBindingImpl(final s.k.e bindingComponent, View root) {
        this(
                bindingComponent, root, l(bindingComponent, root, 5, null, sViewsWithIds)
        );
    }

    private TitleBindingImpl(
            s.k.e bindingComponent,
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
        root.setTag(s.k.l.a.dataBinding, this);
        i();
    }

    @Override
    public void d() {
        // Nothing is bound here, so a pass only marks the binding clean.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean g() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void i() {
        synchronized (this) {
            // 0x2 is the rebind-all bit for this layout.
            dirtyFlags = 0x2L;
        }
        p();
    }

    @Override
    public boolean m(
            final int localFieldId,
            final Object object,
            final int fieldId
    ) {
        // No observable fields are watched, so this never reports a change.
        return false;
    }
}
