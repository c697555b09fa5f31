/*
 * Abstract binding type for the stitched-screenshot layout. It holds a nested
 * InlayBuyCreditsBinding, a content view, a PokeThroughRecyclerView and the @Bindable
 * CroppingViewModel that a concrete subclass sets. The nested binding is registered as contained,
 * so it is bound together with this one, and inflate creates the binding from the layout resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.seldazo.stitchandshare.presentation.widget.PokeThroughRecyclerView;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.LayoutRes;
import app.feature.cropping.CroppingViewModel;

public abstract class FragmentStitchedScreenshotBinding extends ViewDataBinding {

    @Nullable
    public final InlayBuyCreditsBinding bottomLayout;
    @NonNull
    public final View contentView;
    @NonNull
    public final PokeThroughRecyclerView recyclerView;
    @Bindable
    public CroppingViewModel mViewModel;
    /**
     * The bottom app bar, fab and toolbar are accepted here but not kept as fields.
     */
    public FragmentStitchedScreenshotBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , InlayBuyCreditsBinding bottomLayout
        , BottomAppBar bottomAppBar
        , FloatingActionButton fab
        , View contentView
        , PokeThroughRecyclerView recyclerView
        , Toolbar toolbar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.bottomLayout = bottomLayout;
        // setContainedBinding links the included layout's binding to this one, so the child's
        // pending bindings run as part of the parent's pass.
        setContainedBinding(this.bottomLayout);
        this.contentView = contentView;
        this.recyclerView = recyclerView;
    }
    public abstract void setViewModel(@Nullable CroppingViewModel mViewModel);

    public CroppingViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentStitchedScreenshotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        return (FragmentStitchedScreenshotBinding) ViewDataBinding.inflateInternal(inflater, LayoutRes.fragment_stitched_screenshot, root
        , attachToRoot, component);
    }
}
