/*
 * Binds an Account and a nullable checked flag onto the account layout's views. Each setter stores
 * its value, sets a dirty bit and requests a rebind. executeBindings then takes and clears the
 * bits under the object lock, derives extra bits for the branches that apply, and updates only the
 * views whose inputs changed. The checkbox writes its state back through checkedCallback, so a
 * user toggle flows into setChecked and then into another rebind.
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

import com.seldazo.stitchandshare.domain.entity.Account;

import app.BindingAdapters;
import app.ResourceIds;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Generated binding for the account layout: tracks which inputs changed in dirty flags and applies
 * only the affected views in executeBindings().
 */
public class AccountBindingImpl extends AccountBinding {

    /**
     * Maps the resource IDs of views that have IDs but no binding expressions to their slots in
     * the 13-entry array that mapBindings fills. Slots 0 to 5 hold the root and the bound views.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.guideline_start, 6);
        sViewsWithIds.put(ResourceIds.guideline_end, 7);
        sViewsWithIds.put(ResourceIds.creditsAvailableText, 8);
        sViewsWithIds.put(ResourceIds.usage2, 9);
        sViewsWithIds.put(ResourceIds.bullet2, 10);
        sViewsWithIds.put(ResourceIds.usage3, 11);
        sViewsWithIds.put(ResourceIds.bullet3, 12);
    }

    /**
     * Two-way link for the checkbox: it reads the current checked state and pushes it through
     * setChecked, which marks bit 0x1 and schedules a rebind that re-applies visibility from the
     * new value.
     */
    public InverseBindingListener checkedCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean androidSdkDepChecked = creditsCheckBox.isChecked();
            Boolean oldPresenterChecked = mChecked;

            AccountBindingImpl impl = AccountBindingImpl.this;
            if (impl != null) {
                impl.setChecked(androidSdkDepChecked);
            }
        }
    };
    // dirty flag bits: 0x1 checked, 0x2 account, 0x4 rebind everything
    public long dirtyFlags = -1L;

    public final ConstraintLayout rootLayout;

    public AccountBindingImpl(final DataBindingComponent bindingComponent, View root) {
        this(
                bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds)
        );
    }

    private AccountBindingImpl(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        super(
                bindingComponent,
                root,
                0,
                (ImageView) bindings[5],
                (ImageView) bindings[10],
                (ImageView) bindings[12],
                (TextView) bindings[8],
                (TextView) bindings[3],
                (Group) bindings[2],
                (Guideline) bindings[7],
                (Guideline) bindings[6],
                (AppCompatCheckBox) bindings[1],
                (TextView) bindings[4],
                (TextView) bindings[9],
                (TextView) bindings[11]
        );
        this.avatarImage.setTag(null);
        this.nameText.setTag(null);
        this.detailsGroup.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.creditsCheckBox.setTag(null);
        this.creditsText.setTag(null);
        // Stores this binding on the root view so that it can be looked up from the view later,
        // for example through DataBindingUtil.getBinding.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Requests the first full rebind; invalidateAll() replaces the flags with only the rebind-all bit.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Copy and reset under the lock, so that a setter running during binding sets fresh bits
        // for the next pass instead of having them wiped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        boolean androidSdkDepChecked = false;
        Boolean presenterChecked = mChecked;
        boolean showCreditsGroup = false;
        Account presenterAccount = mAccount;
        boolean isBasic = false;
        String availableCreditsToStringCount = null;

        // Bits 0x1 and 0x4 mean the checked value must be re-applied. safeUnbox turns a null
        // Boolean into false.
        long flags = dirtyFlags & 5L;
        if (flags != 0L) {
            androidSdkDepChecked = ViewDataBinding.safeUnbox(presenterChecked);
        }
        if ((dirtyFlags & 7L) != 0L) {
            // The account type is re-evaluated only on an account change or a full rebind. When
            // only checked changed, isBasic stays false and the name text is not touched.
            long localDirtyFlags = dirtyFlags & 6L;
            if (localDirtyFlags != 0L) {
                boolean premiumType3 = presenterAccount instanceof Account.Basic;
                if (localDirtyFlags != 0L) {
                    dirtyFlags |= premiumType3 ? 0x40L : 0x20L;
                }
                isBasic = premiumType3;
            }

            // A null account counts as not premium. Non-premium and null accounts set bit 0x10;
            // premium accounts set 0x8.
            showCreditsGroup = !(presenterAccount != null ? presenterAccount.isPremium() : false);
            if ((dirtyFlags & 7L) != 0L) {
                dirtyFlags |= showCreditsGroup ? 0x10L : 0x8L;
            }
        }
        // Example: if only 0x2 is dirty, the unbox above is skipped. A non-premium account sets
        // 0x10, so the checked value is read here for the visibility step. For a premium account
        // that step hides the views anyway.
        if ((dirtyFlags & 0x10L) != 0L) {
            androidSdkDepChecked = ViewDataBinding.safeUnbox(presenterChecked);
        }
        if ((dirtyFlags & 0x20L) != 0L) {
            // Any account that is not Basic is read as Account.Credit here. A null account yields
            // 0, so the text becomes "0".
            Account.Credit premiumType2 = presenterAccount != null ? (Account.Credit) presenterAccount : null;
            int premiumType3 = premiumType2 != null ? premiumType2.getAvailableCredits() : 0;
            availableCreditsToStringCount = Integer.toString(premiumType3);
        }
        if ((dirtyFlags & 6L) != 0L && isBasic) {
            availableCreditsToStringCount = "";
        }

        if ((dirtyFlags & 7L) != 0L) {
            // avatarImage and creditsText show only when the account is not premium and checked is
            // true.
            boolean showCreditsGroupLocal = showCreditsGroup && androidSdkDepChecked;
            BindingAdapters.bindVisibility(this.avatarImage, showCreditsGroupLocal);
            BindingAdapters.bindVisibility(this.creditsText, showCreditsGroupLocal);
        }
        if ((dirtyFlags & 6L) != 0L) {
            TextViewBindingAdapter.setText(this.nameText, availableCreditsToStringCount);
        }
        if (flags != 0L) {
            boolean androidSdkDepCheckedLocal = androidSdkDepChecked;
            BindingAdapters.bindVisibility(this.detailsGroup, androidSdkDepCheckedLocal);
            CompoundButtonBindingAdapter.setChecked(this.creditsCheckBox, androidSdkDepCheckedLocal);
        }
        // Listeners are attached only on a full rebind, so checkedCallback is registered once per
        // invalidateAll rather than on every change.
        if ((dirtyFlags & 4L) != 0L) {
            CompoundButtonBindingAdapter.setListeners(this.creditsCheckBox, null, checkedCallback);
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
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable ID 1 is the account and ID 2 is the checked flag; these are the same IDs the
        // setters pass to notifyPropertyChanged. Any other ID returns false.
        boolean variableSet = true;
        if (1 == variableId) {
            setAccount((Account) variable);
        }
        else if (2 == variableId) {
            setChecked((Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(
            final int localFieldId,
            final Object object,
            final int fieldId
    ) {
        // No observable fields are tracked, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public void setAccount(
            Account Account
    ) {
        this.mAccount = Account;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * This setter is not declared in the base class, so callers need this type or setVariable with
     * ID 2. A null value binds as unchecked.
     */
    public void setChecked(
            Boolean checked
    ) {
        this.mChecked = checked;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(2);
        super.requestRebind();
    }
}
