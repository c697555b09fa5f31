/*
 * Holds the typed views and included inlay bindings of the account fragment layout, plus the
 * account view model variable. Instances come from inflate, which inflates the layout with the
 * default component and casts the result. Subclasses implement setViewModel to schedule rebinding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.stitch.account.AccountViewModel;

public abstract class FragmentAccountBinding extends ViewDataBinding {

    public AccountViewModel mViewModel;
    public final TextView accountTypeText;
    public final View dividerTop;
    public final View dividerBottom;
    public final BasicUserInlayBinding basicUserInlay;
    public final AccountBinding premiumUserInlay;
    public final CreditsAvailableInlayBinding creditsInlay;

    /**
     * The constructor receives every mapped view in slot order but keeps only the account type
     * text, two dividers and three inlay bindings as fields; the rest are accepted only to match
     * that order.
     */
    public FragmentAccountBinding(Object _bindingComponent, View _root, 
      int _localFieldCount,
      ImageView bullet, 
      TextView accountTypeText,
      TextView buttonSettings,
      final View dividerTop, 
      View dividerBottom, 
      View divider2, View divider3, 
      Guideline guidelineEnd, 
      Guideline guidelineStart, 
      BasicUserInlayBinding basicUserInlay, 
      AccountBinding premiumUserInlay, 
      CreditsAvailableInlayBinding creditsInlay, 
      Button privacyPolicy, 
      Button termsOfService) {
        super(_bindingComponent, _root, _localFieldCount);
        this.accountTypeText = accountTypeText;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
        this.basicUserInlay = basicUserInlay;
        // Registers each inlay as a contained binding of this one, so it takes part in this
        // binding's lifecycle and rebinding.
        setContainedBinding(this.basicUserInlay);
        this.premiumUserInlay = premiumUserInlay;
        setContainedBinding(this.premiumUserInlay);
        this.creditsInlay = creditsInlay;
        setContainedBinding(this.creditsInlay);
    }

    public static FragmentAccountBinding inflate(LayoutInflater inflater, 
      ViewGroup root, boolean attachToRoot) {
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        // The cast holds only if the fragment_account layout resolves to this binding type.
        return (FragmentAccountBinding)ViewDataBinding.inflateInternal(inflater, app.R.layout.fragment_account, root, attachToRoot, component);
    }

    /**
     * Implementations store the view model and request a rebind; getViewModel returns that stored
     * value.
     */
    public abstract void setViewModel(AccountViewModel viewModel);

    public AccountViewModel getViewModel() {
        return mViewModel;
    }
}
