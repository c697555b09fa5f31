/*
 * Holds the typed views of the gallery layout and its view model variable. Only the root, the
 * empty-state stub, three floating action buttons and the empty rectangle are kept as fields.
 * inflate inflates fragment_gallery with the default component and casts the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import app.gallery.GalleryViewModel;

public abstract class FragmentGalleryBinding extends ViewDataBinding {

    public GalleryViewModel mViewModel;
    public final ConstraintLayout rootLayout;

    /**
     * A ViewStubProxy gives access to the empty-state layout, which stays a stub until it is
     * inflated.
     */
    public final ViewStubProxy emptyState;

    public final ExtendedFloatingActionButton fabCreate;

    public final ExtendedFloatingActionButton fabSelect;

    public final ExtendedFloatingActionButton fabShare;

    public final View rectangleEmpty;

    /**
     * Guideline, empty image, recycler, text group, hint text and toolbar are received in slot
     * order but not stored.
     */
    public FragmentGalleryBinding(Object _bindingComponent, View _root, 
      int _localFieldCount, 
      ConstraintLayout rootLayout, 
      ViewStubProxy emptyState, 
      ExtendedFloatingActionButton fabCreate, 
      ExtendedFloatingActionButton fabSelect, 
      ExtendedFloatingActionButton fabShare, View guidelineHorizontal, 
      ImageView imageEmpty, 
      RecyclerView recyclerGallery, 
      View rectangleEmpty, 
      Group textGroupEmpty, 
      TextView textTapPlus, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.emptyState = emptyState;
        this.fabCreate = fabCreate;
        this.fabSelect = fabSelect;
        this.fabShare = fabShare;
        this.rectangleEmpty = rectangleEmpty;
    }

    /**
     * Implementations store the view model, which getViewModel returns.
     */
    public abstract void setViewModel(GalleryViewModel viewModel);

    public GalleryViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * The cast holds only if fragment_gallery resolves to this binding type.
     */
    public static FragmentGalleryBinding inflate(LayoutInflater inflater, 
      ViewGroup root, boolean attachToRoot) {
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        return (FragmentGalleryBinding)ViewDataBinding.inflateInternal(inflater, app.R.layout.fragment_gallery, root, attachToRoot, component);
    }
}
