/*
 * Binds a two-way checkbox on an included inlay: its checked state controls whether the usage
 * group is shown. The `checked` variable is set through setVariable or setChecked, and each set
 * marks a dirty bit and schedules a rebind. executeBindings then copies the value onto the check
 * box and the group. Going the other way, the inverse listener pushes user toggles back through
 * setChecked, so the group's visibility follows the box. Dirty flags are read and written under
 * the instance lock, so setters on any thread and the binding pass do not lose updates.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import app.BindingAdapters;

public class CreditsAvailableInlayBindingImpl extends CreditsAvailableInlayBinding  {

    /**
     * Maps view ids to binding slots 3 to 12; slots 0 to 2 (root layout, check box, usage group)
     * are found by tag instead.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // pushes the check box state back into checked
    public InverseBindingListener accountCheckedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Routes the box's current state through setChecked rather than the field, so the
            // dirty bit is set and a rebind runs, which then re-applies usage group visibility for
            // the new value.
            boolean newValue = checkBox.isChecked();
            CreditsAvailableInlayBindingImpl binding = CreditsAvailableInlayBindingImpl.this;
            Boolean checkedOldValue = binding.checked;
            if (binding != null) {
                binding.setChecked(newValue);
            }
        }
    };
    /**
     * Bit 0x1 means `checked` changed and 0x2 means a full invalidate. The value starts with every
     * bit set, and the constructor's invalidateAll then replaces it with 0x2.
     */
    public long dirtyFlags = -1L;
    // views
    public final ConstraintLayout rootLayout;

    static {
        sViewsWithIds.put(app.R.id.guideline_start, 3);
        sViewsWithIds.put(app.R.id.guideline_end, 4);
        sViewsWithIds.put(app.R.id.textYouAreA, 5);
        sViewsWithIds.put(app.R.id.textAccountType, 6);
        sViewsWithIds.put(app.R.id.usage1, 7);
        sViewsWithIds.put(app.R.id.bullet1, 8);
        sViewsWithIds.put(app.R.id.usage2, 9);
        sViewsWithIds.put(app.R.id.bullet2, 10);
        sViewsWithIds.put(app.R.id.usage3, 11);
        sViewsWithIds.put(app.R.id.bullet3, 12);
    }

    public CreditsAvailableInlayBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 13 slots: root, check box and group at 0 to 2 plus the ten id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    private CreditsAvailableInlayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (ImageView) bindings[8], (ImageView) bindings[10],
                (ImageView) bindings[12], (Group) bindings[2],
                (Guideline) bindings[4], (Guideline) bindings[3],
                (AppCompatCheckBox) bindings[1], (TextView) bindings[6],
                (TextView) bindings[5], (TextView) bindings[7], (TextView) bindings[9],
                (TextView) bindings[11]);
        // Clears the binding tags used during mapping so the views carry no leftover lookup
        // markers.
        this.usageGroup.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.checkBox.setTag(null);
        // Lets a later lookup on the root view find this binding.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and reset under the lock, so a setter that runs during binding sets fresh
            // bits and gets its own pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        boolean checkedValue = false;
        Boolean checked = this.checked;
        long checkedDirtyFlags = dirtyFlags & 0x3L;
        if (checkedDirtyFlags != 0L) {
            // safeUnbox turns a null `checked` into false, so a null value hides the group and
            // unticks the box.
            checkedValue = ViewDataBinding.safeUnbox(checked);
        }
        if (checkedDirtyFlags != 0L) {
            BindingAdapters.setVisible(this.usageGroup, checkedValue);
            CompoundButtonBindingAdapter.setChecked(this.checkBox, checkedValue);
        }
        if ((dirtyFlags & 0x2L) != 0L) {
            // The inverse listener is attached only on a full invalidate (0x2), so once after
            // construction, not on every checked change.
            CompoundButtonBindingAdapter.setListeners(this.checkBox, null, accountCheckedListener);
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
                // Assignment, not OR: any pending 0x1 is dropped. The 0x3 mask in executeBindings
                // still matches 0x2, so `checked` is re-applied anyway.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setChecked(Boolean checked) {
        this.checked = checked;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Property id 2 is the same id setVariable accepts for `checked`.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other variable id is refused by returning false, so a caller can tell the variable
        // does not belong to this layout.
        if (2 == variableId) {
            setChecked((Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so no change is ever handled
        // here.
        return false;
    }
}
