/*
 * Holds the views of the single-stitch edit layout and its view model variable. Only the root
 * layout and action button are exposed as fields. inflate inflates the layout with the default
 * component and casts the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.stitch.edit.EditSingleStitchViewModel;

public abstract class FragmentEditSingleStitchBinding extends ViewDataBinding {

    public EditSingleStitchViewModel mViewModel;
    public final ConstraintLayout rootLayout;

    public final Button actionButton;

    /**
     * Toolbar, guidelines and the two screenshot cards and images are received in slot order but
     * not stored.
     */
    public FragmentEditSingleStitchBinding(Object _bindingComponent, View _root, 
      int _localFieldCount, 
      ConstraintLayout rootLayout, 
      View guidelineHorizontalTwoThird, 
      View guidelineVertical, Button actionButton, 
      ImageView screenshot1, 
      CardView screenshot1CardView, 
      ImageView screenshot2, 
      CardView screenshot2CardView, 
      Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
    }

    /**
     * Implementations store the view model, which getViewModel then returns.
     */
    public abstract void setViewModel(EditSingleStitchViewModel viewModel);

    public EditSingleStitchViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * The cast holds only if fragment_edit_single_stitch resolves to this binding type.
     */
    public static FragmentEditSingleStitchBinding inflate(LayoutInflater inflater, 
      ViewGroup root, boolean attachToRoot) {
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        return (FragmentEditSingleStitchBinding)ViewDataBinding.inflateInternal(inflater, app.R.layout.fragment_edit_single_stitch, root, attachToRoot, component);
    }
}
