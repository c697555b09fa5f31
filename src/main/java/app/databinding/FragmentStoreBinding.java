/*
 * Declares the views and included bindings of the store fragment layout, plus a StoreViewModel
 * variable whose setter is left abstract. inflate creates the binding for that layout with the
 * default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.LayoutRes;
import app.store.StoreViewModel;

public abstract class FragmentStoreBinding extends ViewDataBinding {
	public final AccountBinding footer;
	public final CreditsAvailableInlayBinding banner;
	public final View headerContainer;
	public final TextView footerText;
	public final TextView subtitleText;
	public final TextView usageText;
	public final BasicUserInlayBinding accountType;
	public final TextView titleText;

	/**
	 * Returned by getStoreModel; assigning it through setStoreModel is left to the concrete
	 * subclass.
	 */
	public StoreViewModel mStoreModel;

	public StoreViewModel getStoreModel() {
		return mStoreModel;
	}

	public abstract void setStoreModel(StoreViewModel viewModel);
	/**
	 * The dividers, the guidelines and the recycler view are accepted but not stored.
	 */
	public FragmentStoreBinding(final Object bindingComponent, final View root, final int localFieldCount, final View headerContainer, final View headerDivider, final View footerDivider, final Guideline guidelineStart, final Guideline guidelineEnd, final BasicUserInlayBinding accountType, final AccountBinding footer, final CreditsAvailableInlayBinding banner, final TextView titleText, final TextView subtitleText, final RecyclerView recyclerView, final TextView usageText, final TextView footerText) {
		super(bindingComponent, root, localFieldCount);
		this.headerContainer = headerContainer;
		this.accountType = accountType;
		// Each included binding that is present is registered as contained, so its rebind requests
		// go through this binding; a null one is skipped.
		if (this.accountType != null) {
			setContainedBinding(this.accountType);
		}
		this.footer = footer;
		if (this.footer != null) {
			setContainedBinding(this.footer);
		}
		this.banner = banner;
		if (this.banner != null) {
			setContainedBinding(this.banner);
		}
		this.titleText = titleText;
		this.subtitleText = subtitleText;
		this.usageText = usageText;
		this.footerText = footerText;
	}

	public static FragmentStoreBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
		DataBindingComponent bindingComponent = DataBindingUtil.getDefaultComponent();
		// The cast holds only if the binding generated for fragment_store extends this class; with
		// attachToRoot true the inflated view is added to root.
		return (FragmentStoreBinding) ViewDataBinding.inflateInternal(inflater, LayoutRes.fragment_store, root, attachToRoot, bindingComponent);
	}

}
