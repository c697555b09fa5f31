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
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

import app.LayoutRes;
import app.details.DetailsViewModel;

/**
 * Binding for the details dialog layout. Only views used from code are kept as fields; barriers,
 * guidelines, background, border, icon and hint views are accepted by the constructor and dropped.
 */
public abstract class DialogDetailsBinding extends ViewDataBinding {

  public DetailsViewModel mModel;

  public final TitleBinding nameInputLayout;

  public final TextView statusText;

  public final TextView descriptionLabel;

  public final ImageButton closeButton;

  public final Button doneButton;

  public final ImageButton editButton;

  public final TextView enabledText;

  public final View dividerTop;

  public final View dividerBottom;

  public final ImageView thumbnailImage;

  public final ProgressBar loadingSpinner;

  public final ProgressBar thumbnailProgress;

  public final Switch enabledSwitch;

  public final TextInputEditText descriptionInput;

  public final TextInputEditText nameInput;

  public final TextView nameLabel;

  public final ProgressBar saveProgress;

  public final TextView sizeText;

  public final Button shareButton;

  public final TextView titleText;

  public final TextView urlText;

  /**
   * The parameter order is fixed by the generated implementation that passes views positionally;
   * reordering it would assign views to the wrong fields.
   */
  public DialogDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleBinding nameInputLayout, Barrier iconBarrier, Barrier strokeBarrier,
      TextView statusText, TextView descriptionLabel, ImageButton closeButton,
      Button doneButton, ImageButton editButton, TextView enabledText, View backgroundView,
      View borderView, View dividerTop, View dividerBottom, Guideline guidelineStart,
      Guideline guidelineEnd, Guideline guidelineMiddle, ImageView iconImage,
      ImageView thumbnailImage, ProgressBar loadingSpinner, ProgressBar thumbnailProgress,
      Switch enabledSwitch, TextInputEditText descriptionInput, TextInputEditText nameInput,
      TextView nameHint, TextView nameLabel, ProgressBar saveProgress, TextView sizeText,
      Button shareButton, TextView titleText, TextView urlText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameInputLayout = nameInputLayout;
    // the included layout keeps a reference to its containing binding
    if (nameInputLayout != null) {
      // Only set when the include is present, since a layout variant without it passes null.
      nameInputLayout.l_2 = this;
    }
    this.statusText = statusText;
    this.descriptionLabel = descriptionLabel;
    this.closeButton = closeButton;
    this.doneButton = doneButton;
    this.editButton = editButton;
    this.enabledText = enabledText;
    this.dividerTop = dividerTop;
    this.dividerBottom = dividerBottom;
    this.thumbnailImage = thumbnailImage;
    this.loadingSpinner = loadingSpinner;
    this.thumbnailProgress = thumbnailProgress;
    this.enabledSwitch = enabledSwitch;
    this.descriptionInput = descriptionInput;
    this.nameInput = nameInput;
    this.nameLabel = nameLabel;
    this.saveProgress = saveProgress;
    this.sizeText = sizeText;
    this.shareButton = shareButton;
    this.titleText = titleText;
    this.urlText = urlText;
  }

  public static DialogDetailsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attach) {
    // Uses the shared default binding component for inflation.
    s.k.e bindingComponent = s.k.f.b;
    return (DialogDetailsBinding) ViewDataBinding.h(
        inflater, LayoutRes.dialog_details, parent, attach, bindingComponent
    );
  }

  /**
   * Setting the model marks the binding dirty so the next pass rebinds the dialog.
   */
  public abstract void setModel(DetailsViewModel model);
}
