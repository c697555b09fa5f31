package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

import app.LayoutRes;
import app.exportdialog.ExportDialogViewModel;

/**
 * Binding for the export dialog. Only views used from code are fields; the content layout,
 * horizontal divider, guidelines, scroll view and warning text are passed in but not kept.
 */
public abstract class DialogExportBinding extends ViewDataBinding {

  public ExportDialogViewModel mModel;

  public final Button cancelButton;

  public final View verticalDivider;

  public final LinearLayout buttonContainer;

  public final Button emailButton;

  public final Button galleryButton;

  public final Button printButton;

  public final Button shareButton;

  public final MaterialButtonToggleGroup formatToggleGroup;

  public final MaterialButton csvButton;

  public final MaterialButton pdfButton;

  public final TextView statusText;

  public final ProgressBar progressBar;

  public final Button saveButton;

  public final TextView titleText;

  public final MaterialButtonToggleGroup qualityToggleGroup;

  /**
   * Parameter order is fixed by the generated implementation, which passes views positionally; a
   * mismatch assigns views to the wrong fields.
   */
  public DialogExportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button cancelButton, View verticalDivider, LinearLayout buttonContainer,
      Button emailButton, Button galleryButton, Button printButton, Button shareButton,
      ConstraintLayout contentLayout, View horizontalDivider, Guideline guidelineStart,
      Guideline guidelineEnd, Guideline guidelineMiddle, MaterialButtonToggleGroup formatToggleGroup,
      MaterialButton csvButton, MaterialButton pdfButton, TextView statusText,
      ProgressBar progressBar, Button saveButton, NestedScrollView scrollView, TextView titleText,
      TextView warningText, MaterialButtonToggleGroup qualityToggleGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.verticalDivider = verticalDivider;
    this.buttonContainer = buttonContainer;
    this.emailButton = emailButton;
    this.galleryButton = galleryButton;
    this.printButton = printButton;
    this.shareButton = shareButton;
    this.formatToggleGroup = formatToggleGroup;
    this.csvButton = csvButton;
    this.pdfButton = pdfButton;
    this.statusText = statusText;
    this.progressBar = progressBar;
    this.saveButton = saveButton;
    this.titleText = titleText;
    this.qualityToggleGroup = qualityToggleGroup;
  }

  public static DialogExportBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attach) {
    // Uses the shared default binding component for inflation.
    s.k.e bindingComponent = s.k.f.b;
    return (DialogExportBinding) ViewDataBinding.h(
        inflater, LayoutRes.dialog_export, parent, attach, bindingComponent
    );
  }

  /**
   * Setting the model schedules a rebind of the export dialog.
   */
  public abstract void setModel(ExportDialogViewModel model);
}
