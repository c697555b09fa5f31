/*
 * Exposes the views of the details dialog layout and a DetailsViewModel slot for binding. Callers
 * create it with inflate, which inflates the dialog_details layout through the default binding
 * component and casts the result, and then hand a model to setModel. The view fields are final and
 * fixed at construction. An included title layout comes wrapped in its own TitleBinding and is
 * registered as a contained binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

import app.LayoutRes;
import app.details.DetailsViewModel;

public abstract class DialogDetailsBinding extends ViewDataBinding {

  /**
   * Holds the model for the layout; it is null until a model is assigned.
   */
  public DetailsViewModel mModel;

  /**
   * Binding of the included title layout. It may be null, which is why the registration below is
   * guarded.
   */
  public final TitleBinding includedBinding;

  public final TextView titleText;

  public final TextView subtitleText;

  public final ImageButton closeButton;

  public final Button primaryButton;

  public final ImageButton shareButton;

  public final TextView urlText;

  public final View dividerTop;

  public final View dividerBottom;

  public final ImageView thumbnailImage;

  public final ProgressBar loadingSpinner;

  public final ProgressBar uploadProgress;

  public final Switch enabledSwitch;

  public final TextInputEditText nameInput;

  public final TextInputEditText descriptionInput;

  public final TextView countText;

  public final ProgressBar busyIndicator;

  public final TextView errorText;

  public final Button saveButton;

  public final TextView statusText;

  public final TextView footerText;

  /**
   * Views arrive in a fixed positional order. Barriers, guidelines, the background and border
   * views, the icon and the name hint are accepted only to keep that order and are not stored.
   */
  public DialogDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleBinding includedBinding, Barrier iconBarrier, Barrier strokeBarrier,
      TextView titleText, TextView subtitleText, ImageButton closeButton,
      Button primaryButton, ImageButton shareButton, TextView urlText, View backgroundView,
      View borderView, View dividerTop, View dividerBottom, Guideline guidelineStart,
      Guideline guidelineEnd, Guideline guidelineMiddle, ImageView iconImage,
      ImageView thumbnailImage, ProgressBar loadingSpinner, ProgressBar uploadProgress,
      Switch enabledSwitch, TextInputEditText nameInput, TextInputEditText descriptionInput,
      TextView nameHint, TextView countText, ProgressBar busyIndicator, TextView errorText,
      Button saveButton, TextView statusText, TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includedBinding = includedBinding;
    // the included layout keeps a reference to its containing binding
    if (includedBinding != null) {
      setContainedBinding(includedBinding);
    }
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.closeButton = closeButton;
    this.primaryButton = primaryButton;
    this.shareButton = shareButton;
    this.urlText = urlText;
    this.dividerTop = dividerTop;
    this.dividerBottom = dividerBottom;
    this.thumbnailImage = thumbnailImage;
    this.loadingSpinner = loadingSpinner;
    this.uploadProgress = uploadProgress;
    this.enabledSwitch = enabledSwitch;
    this.nameInput = nameInput;
    this.descriptionInput = descriptionInput;
    this.countText = countText;
    this.busyIndicator = busyIndicator;
    this.errorText = errorText;
    this.saveButton = saveButton;
    this.statusText = statusText;
    this.footerText = footerText;
  }

  /**
   * When attach is true, the inflated root is added to parent; when it is false, parent only
   * supplies layout parameters, as with LayoutInflater. The cast relies on dialog_details
   * producing a binding of this type.
   */
  public static DialogDetailsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attach) {
    DataBindingComponent bindingComponent = DataBindingUtil.getDefaultComponent();
    return (DialogDetailsBinding) ViewDataBinding.inflateInternal(
        inflater, LayoutRes.dialog_details, parent, attach, bindingComponent
    );
  }

  public abstract void setModel(DetailsViewModel model);
}
