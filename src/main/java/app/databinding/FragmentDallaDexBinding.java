/*
 * Abstract binding type for the manual-stitching layout. It keeps the coordinator layout, fab and
 * action button as fields and holds the @Bindable view model, which a concrete subclass fills in
 * through setViewModel; inflate builds the concrete binding from the layout resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import app.LayoutRes;
import app.dalladex.DallaDexViewModel;

public abstract class FragmentDallaDexBinding extends ViewDataBinding {

    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final ExtendedFloatingActionButton fab;
    /**
     * Written by setViewModel in the subclass; getViewModel returns it unchanged.
     */
    @Bindable
    public DallaDexViewModel mViewModel;
    @NonNull
    public final Button actionButton;
    /**
     * Of the five views passed in, only the coordinator layout, fab and action button are kept.
     * localFieldCount goes to the base class to size its observer slots.
     */
    public FragmentDallaDexBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , CoordinatorLayout coordinatorLayout
        , ExtendedFloatingActionButton fab
        , RecyclerView recyclerView
        , Button actionButton
        , Toolbar toolbar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.coordinatorLayout = coordinatorLayout;
        this.fab = fab;
        this.actionButton = actionButton;
    }
    public abstract void setViewModel(@Nullable DallaDexViewModel mViewModel);

    public DallaDexViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentDallaDexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        // Uses the default DataBindingComponent; root and attachToRoot are passed on as they would
        // be to LayoutInflater.inflate.
        return (FragmentDallaDexBinding) ViewDataBinding.inflateInternal(inflater, LayoutRes.fragment_manual_stitching, root
        , attachToRoot, component);
    }
}
