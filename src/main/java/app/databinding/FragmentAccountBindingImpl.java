/*
 * Shows or hides parts of the account screen according to which kind of Account the view model's
 * LiveData holds. Setting the view model, a change to the account LiveData, or a full invalidate
 * sets dirty bits. executeBindings then reads the current account and derives the visibility of
 * the text, the dividers and each inlay. It also hands the account to the premium inlay and
 * finally runs the pending bindings of all three inlays. The lifecycle owner, invalidation and
 * pending checks are passed down to the inlays too, so the parent and its children are kept in
 * step.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.seldazo.stitchandshare.domain.entity.Account;

import app.BindingAdapters;
import app.stitch.account.AccountViewModel;

public class FragmentAccountBindingImpl extends FragmentAccountBinding  {

    /**
     * 15 slots in all. The root (slot 0) includes three inlay layouts in slots 4, 5 and 6, and the
     * ids below fill slots 7 to 14.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(15);
    public static final SparseIntArray viewsWithIds;

    static {
        includedLayouts.setIncludes(0,
                new String[] {"inlay_basic_user", "inlay_premium_user", "inlay_credits_available"},
                new int[] {4, 5, 6},
                new int[] {app.R.layout.inlay_basic_user, app.R.layout.inlay_premium_user, app.R.layout.inlay_credits_available});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(app.R.id.guideline_start, 7);
        viewsWithIds.put(app.R.id.guideline_end, 8);
        viewsWithIds.put(app.R.id.divider2, 9);
        viewsWithIds.put(app.R.id.buttonSettings, 10);
        viewsWithIds.put(app.R.id.divider3, 11);
        viewsWithIds.put(app.R.id.privacy_policy, 12);
        viewsWithIds.put(app.R.id.bullet, 13);
        viewsWithIds.put(app.R.id.terms_of_service, 14);
    }
    /**
     * Bits: 0x1 account LiveData changed, 0x2/0x4/0x8 premium, basic and credits inlay changed,
     * 0x10 view model set, 0x20 full invalidate. Bits 0x40 to 0x200 are set only inside
     * executeBindings to record which branch was taken.
     */
    public long dirtyFlags = -1L;
    // views
    public final ConstraintLayout rootLayout;

    public FragmentAccountBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, includedLayouts, viewsWithIds));
    }

    private FragmentAccountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 4 covers the account LiveData and the three inlays, matching local
        // field ids 0 to 3 in onFieldChange.
        super(bindingComponent, root, 4
                , (ImageView) bindings[13]
                , (TextView) bindings[3]
                , (TextView) bindings[10]
                , (View) bindings[1]
                , (View) bindings[2]
                , (View) bindings[9]
                , (View) bindings[11]
                , (Guideline) bindings[8]
                , (Guideline) bindings[7], (BasicUserInlayBinding) bindings[4]
                , (AccountBinding) bindings[6]
                , (CreditsAvailableInlayBinding) bindings[5]
                , (Button) bindings[12]
                , (Button) bindings[14]
        );
        this.accountTypeText.setTag(null);
        this.dividerTop.setTag(null);
        this.dividerBottom.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Invalidating in the constructor ensures the first binding pass evaluates every
        // expression.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taken and cleared under the lock, so a change during binding sets new bits and
            // triggers another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        AccountViewModel viewModel = mViewModel;
        Account viewModelAccountGet = null;
        boolean accountIsPremiumBoolean = false;
        // 0x31 is account change, view model set or full invalidate. Only these require re-reading
        // the account.
        long accountDirtyFlags = dirtyFlags & 0x31L;
        boolean accountCredit;
        boolean accountBasic;
        boolean accountIsPremium;
        boolean accountIsBillingAvailable;
        if (accountDirtyFlags != 0L) {
            LiveData<Account> viewModelAccount;
            if (viewModel != null) {
                // read viewModel.account
                viewModelAccount = viewModel.account;
            } else {
                viewModelAccount = null;
            }
            // Observes the account LiveData as local field 0, so a new value calls onFieldChange
            // and sets bit 0x1. This re-registers against whatever LiveData the current view model
            // holds.
            this.updateLiveDataRegistration(0, viewModelAccount);
            if (viewModelAccount != null) {
                // read viewModel.account.getValue()
                viewModelAccountGet = viewModelAccount.getValue();
            }
            // instanceof is false for null, so a missing account counts as neither Credit nor
            // Basic.
            accountCredit = viewModelAccountGet instanceof Account.Credit;
            accountBasic = viewModelAccountGet instanceof Account.Basic;
            if (accountDirtyFlags != 0L) {
                dirtyFlags |= accountCredit ? 0x80L : 0x40L;
            }
            if ((dirtyFlags & 0x31L) != 0L) {
                if (accountBasic) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            // With no account, premium and billing-available both default to false, which hides
            // the billing-driven views.
            if (viewModelAccountGet != null) {
                accountIsPremium = viewModelAccountGet.isPremium();
                accountIsBillingAvailable = viewModelAccountGet.isBillingAvailable();
            } else {
                accountIsPremium = false;
                accountIsBillingAvailable = false;
            }
        } else {
            accountCredit = false;
            accountBasic = false;
            accountIsPremium = false;
            accountIsBillingAvailable = false;
        }
        // 0x200 is only set for a basic account
        boolean accountBasicAccountIsPremiumBoolean = (dirtyFlags & 0x200L) != 0L ? !accountIsPremium : false;
        // Example: a Basic account with isPremium false gives 0x200, so the basic inlay is shown.
        // The premium inlay (accountCredit false) and the credits inlay (isPremium false) are
        // hidden.
        long bindDirtyFlags = dirtyFlags & 0x31L;
        // The top divider shows only for a Credit account that also reports isPremium true.
        boolean accountCreditAccountIsPremium = bindDirtyFlags != 0L && accountCredit ? accountIsPremium : false;
        if (bindDirtyFlags != 0L && accountBasic) {
            accountIsPremiumBoolean = accountBasicAccountIsPremiumBoolean;
        }
        if (bindDirtyFlags != 0L) {
            // The account type text and bottom divider both follow isBillingAvailable.
            BindingAdapters.setVisible(this.accountTypeText, accountIsBillingAvailable);
            BindingAdapters.setVisible(this.dividerTop, accountCreditAccountIsPremium);
            BindingAdapters.setVisible(this.dividerBottom, accountIsBillingAvailable);
            BindingAdapters.setVisible(this.basicUserInlay.getRoot(), accountIsPremiumBoolean);
            BindingAdapters.setVisible(this.premiumUserInlay.getRoot(), accountCredit);
            // The premium inlay receives the raw account, including null, every time the account
            // is re-read.
            this.premiumUserInlay.setAccount(viewModelAccountGet);
            BindingAdapters.setVisible(this.creditsInlay.getRoot(), accountIsPremium);
        }
        // Inlays are run even when none of this binding's own bits were set, because their own
        // flags may be pending.
        executeBindingsOn(basicUserInlay);
        executeBindingsOn(creditsInlay);
        executeBindingsOn(premiumUserInlay);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }

        // Pending work in any inlay counts as pending for the whole screen.
        if (basicUserInlay.hasPendingBindings()) {
            return true;
        }
        if (creditsInlay.hasPendingBindings()) {
            return true;
        }
        if (premiumUserInlay.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Each inlay is also invalidated before the rebind request, so a full refresh
                // covers the children as well.
                dirtyFlags = 0x20L;
        }
        basicUserInlay.invalidateAll();
        creditsInlay.invalidateAll();
        premiumUserInlay.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 3 is the view model. Any other id is refused with false.
        if (3 == variableId) {
            setViewModel((AccountViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids follow the local field order: 0 account LiveData, 1 premium inlay, 2 basic inlay, 3
        // credits inlay.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAccount((LiveData) object, fieldId);
            case 1 :
                return onChangePremiumUserInlay((AccountBinding) object, fieldId);
            case 2 :
                return onChangeBasicUserInlay((BasicUserInlayBinding) object, fieldId);
            case 3 :
                return onChangeCreditsInlay((CreditsAvailableInlayBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelAccount(LiveData ViewModelAccount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Only fieldId 0 (whole-object change) marks the bit. Returning true asks for
                    // a rebind.
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePremiumUserInlay(AccountBinding PremiumUserInlay, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Inlay bits 0x2, 0x4 and 0x8 fall outside the 0x31 mask, so they change none
                    // of this binding's views. The rebind they trigger still runs
                    // executeBindingsOn for each inlay.
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBasicUserInlay(BasicUserInlayBinding BasicUserInlay, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCreditsInlay(CreditsAvailableInlayBinding CreditsInlay, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The owner is passed to each inlay so LiveData they observe follows the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        basicUserInlay.setLifecycleOwner(lifecycleOwner);
        creditsInlay.setLifecycleOwner(lifecycleOwner);
        premiumUserInlay.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(AccountViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Setting a new view model sets 0x10, which is inside the 0x31 mask, so the account
            // LiveData is re-read and re-observed.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
}
