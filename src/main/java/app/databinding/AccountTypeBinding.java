/*
 * Binds a check box to a nullable Boolean checked variable in both directions. setChecked, or
 * setVariable with id 2, stores the value, marks a dirty bit and requests a rebind.
 * executeBindings then checks the box and shows or hides usageGroup to match. User toggles come
 * back through checkedListener, which reads the box and calls setChecked again. Dirty bits live in
 * mDirtyFlags under the instance lock: bit 1 means the variable changed and bit 2 means a full
 * invalidation, which also installs the listener.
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

import app.BindingAdapters;
import app.ResourceIds;

public class AccountTypeBinding extends BasicUserInlayBinding  {

	/**
	 * Maps layout ids to slots 3 to 12 of the array that mapBindings fills; slots 0 to 2, read in
	 * the constructor as the root, the check box and the group, have no entry here.
	 */
	public static final SparseIntArray sViewsWithIds = new SparseIntArray();

	public final ConstraintLayout rootLayout;
	/**
	 * Runs when the check box changes, so a user toggle updates checked and, on the next
	 * executeBindings, the visibility of usageGroup.
	 */
	public InverseBindingListener checkedListener = new InverseBindingListener() {
		@Override
		public void onChange() {
			// Inverse of checked: push the check box state back into the binding
			boolean newCheckedValue = AccountTypeBinding.this.checkBox.isChecked();
			AccountTypeBinding binding = AccountTypeBinding.this;
			Boolean oldChecked = binding.checked;
			if (binding != null) {
				binding.setChecked(newCheckedValue);
			}
		}
	};
	/**
	 * Starts with every bit set until invalidateAll in the constructor replaces it with 2.
	 */
	public long mDirtyFlags = -1L;

	static {
		sViewsWithIds.put(ResourceIds.guideline_start, 3);
		sViewsWithIds.put(ResourceIds.guideline_end, 4);
		sViewsWithIds.put(ResourceIds.textYouAreA, 5);
		sViewsWithIds.put(ResourceIds.textAccountType, 6);
		sViewsWithIds.put(ResourceIds.usage1, 7);
		sViewsWithIds.put(ResourceIds.bullet1, 8);
		sViewsWithIds.put(ResourceIds.usage2, 9);
		sViewsWithIds.put(ResourceIds.bullet2, 10);
		sViewsWithIds.put(ResourceIds.usage3, 11);
		sViewsWithIds.put(ResourceIds.bullet3, 12);
	}

	public AccountTypeBinding(final DataBindingComponent bindingComponent, final View root) {
		// Thirteen slots cover indices 0 to 12, which the private constructor casts into typed
		// views.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
	}

	private AccountTypeBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
		super(bindingComponent, root, 0, (ImageView) bindings[8], (ImageView) bindings[10], (ImageView) bindings[12], (Group) bindings[2], (Guideline) bindings[4], (Guideline) bindings[3], (AppCompatCheckBox) bindings[1], (TextView) bindings[6], (TextView) bindings[5], (TextView) bindings[7], (TextView) bindings[9], (TextView) bindings[11]);
		this.usageGroup.setTag(null);
		this.rootLayout = (ConstraintLayout) bindings[0];
		rootLayout.setTag(null);
		this.checkBox.setTag(null);
		// Storing the binding on the root under the dataBinding id lets it be looked up from the
		// view later.
		root.setTag(androidx.databinding.library.R.id.dataBinding, this);
		// Forces a first bind so the box state, the group visibility and the listener are set
		// before any variable is supplied.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			// Assigns rather than ORs: bit 2 alone satisfies both masks in executeBindings,
			// because 3 and 2 each contain it.
			mDirtyFlags = 2L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (mDirtyFlags != 0) {
				return true;
			}
			return false;
		}
	}

	public void setChecked(final Boolean checked) {
		this.checked = checked;
		synchronized(this) {
			mDirtyFlags |= 1L;
		}
		// Notifies observers of variable id 2, the same id that setVariable accepts.
		notifyPropertyChanged(2);
		super.requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		if (2 == variableId) {
			setChecked((Boolean) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
		// No observable fields are registered (the field count passed up is 0), so no change is
		// handled here.
		return false;
	}

	@Override
	public void executeBindings() {
		long dirtyFlags;
		boolean checkedValue = false;

		synchronized(this) {
			dirtyFlags = this.mDirtyFlags;
			// Reading and clearing the flags under the lock means a setChecked during binding sets
			// fresh bits and schedules another pass.
			this.mDirtyFlags = 0;
		}

		Boolean checked = this.checked;
		long checkedFlags = dirtyFlags & 3;

		if (checkedFlags != 0) {
			// safeUnbox turns a null checked into false, so a null value unchecks the box and
			// hides the group.
			checkedValue = ViewDataBinding.safeUnbox(checked);
		}

		if (checkedFlags != 0) {
			BindingAdapters.setVisible(this.usageGroup, checkedValue);
			androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, checkedValue);
		}
		// The listener is installed only on full invalidation; for example, setChecked(true)
		// leaves the flags at 1, and 1 & 2 is 0, so only the box and the group are updated.
		if ((dirtyFlags & 2) != 0) {
			androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkBox, null, this.checkedListener);
		}
	}

}
