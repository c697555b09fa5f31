package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.seldazo.stitchandshare.domain.entity.Account;

import app.BindingAdapters;
import app.R;
import app.store.StoreViewModel;

/**
 * Binding for the store layout. Bits: 0x1 account LiveData, 0x2 missing tokens LiveData, 0x4 a new
 * store model, 0x8 full rebind. The three inlays are included under the root and bound with it.
 */
public class FragmentStoreBindingImpl extends FragmentStoreBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(14);
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes.setIncludes(0,
                new String[] {"inlay_basic_user", "inlay_premium_user", "inlay_credits_available"},
                new int[] {1, 2, 3},
                new int[] {R.layout.inlay_basic_user, R.layout.inlay_premium_user, R.layout.inlay_credits_available});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.headerContainer, 4);
        sViewsWithIds.put(R.id.headerDivider, 5);
        sViewsWithIds.put(R.id.footerDivider, 6);
        sViewsWithIds.put(R.id.guidelineStart, 7);
        sViewsWithIds.put(R.id.guidelineEnd, 8);
        sViewsWithIds.put(R.id.titleText, 9);
        sViewsWithIds.put(R.id.subtitleText, 10);
        sViewsWithIds.put(R.id.recyclerView, 11);
        sViewsWithIds.put(R.id.usageText, 12);
        sViewsWithIds.put(R.id.footerText, 13);
    }

    public long dirtyFlags = -1L;
    public final ConstraintLayout rootLayout;

    public FragmentStoreBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private FragmentStoreBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 local fields: the account and the missing tokens LiveData.
        super(bindingComponent, root, 2
                , (View) bindings[4]
                , (View) bindings[5]
                , (View) bindings[6]
                , (Guideline) bindings[7]
                , (Guideline) bindings[8]
                , (BasicUserInlayBinding) bindings[1]
                , (AccountBinding) bindings[3]
                , (CreditsAvailableInlayBinding) bindings[2]
                , (TextView) bindings[9]
                , (TextView) bindings[10]
                , (RecyclerView) bindings[11]
                , (TextView) bindings[12]
                , (TextView) bindings[13]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setStoreModel(StoreViewModel storeModel) {
        this.mStoreModel = storeModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (3 == variableId) {
            setStoreModel((StoreViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        accountType.setLifecycleOwner(lifecycleOwner);
        banner.setLifecycleOwner(lifecycleOwner);
        footer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        accountType.invalidateAll();
        banner.invalidateAll();
        footer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return accountType.hasPendingBindings() || banner.hasPendingBindings() || footer.hasPendingBindings();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (fieldId != 0 || localFieldId > 1) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        StoreViewModel model = mStoreModel;
        // 0xD: account, store model or full rebind.
        if ((dirtyFlags & 0xDL) != 0L) {
            LiveData<Account> accountData = model != null ? model.getAccount() : null;
            updateLiveDataRegistration(0, accountData);
            Account account = accountData != null ? accountData.getValue() : null;
            // As on the account screen: the basic inlay for a Basic account without premium, the
            // premium inlay for premium, the credits inlay (with the account) for a Credit account.
            boolean premium = account != null && account.isPremium();
            BindingAdapters.setVisible(this.accountType.getRoot(), account instanceof Account.Basic && !premium);
            BindingAdapters.setVisible(this.banner.getRoot(), premium);
            BindingAdapters.setVisible(this.footer.getRoot(), account instanceof Account.Credit);
            this.footer.setAccount(account);
        }
        // 0xE: missing tokens, store model or full rebind.
        if ((dirtyFlags & 0xEL) != 0L) {
            LiveData<Integer> missingData = model != null ? model.getMissingTokens() : null;
            updateLiveDataRegistration(1, missingData);
            int missing = ViewDataBinding.safeUnbox(missingData != null ? missingData.getValue() : null);
            // The credits still missing for the action that opened the store; none hides the text.
            BindingAdapters.setVisible(this.usageText, missing > 0);
            if (missing > 0) {
                this.usageText.setText(getRoot().getResources()
                        .getQuantityString(R.plurals.share_credits_required, missing, missing));
            }
        }
        executeBindingsOn(accountType);
        executeBindingsOn(banner);
        executeBindingsOn(footer);
    }
}
