/*
 * Exposes the views of the export dialog layout together with an ExportDialogViewModel slot.
 * inflate builds the binding from the dialog_export layout using the default binding component.
 * setModel is left to the concrete binding, and getModel reads back mModel. The constructor
 * receives every view in a fixed order and stores the fifteen that callers use.
 */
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
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

import app.LayoutRes;
import app.exportdialog.ExportDialogViewModel;

public abstract class DialogExportBinding extends ViewDataBinding {

  /**
   * Null until a model is stored; getModel returns it as is.
   */
  public ExportDialogViewModel mModel;

  public final Button cancelButton;

  public final View dividerView;

  public final LinearLayout linearLayout;

  public final Button copyButton;

  public final Button saveButton;

  public final Button shareButton;

  public final Button emailButton;

  /**
   * formatToggleGroup and toggleButtonGroup are separate toggle groups passed in different
   * argument positions.
   */
  public final MaterialButtonToggleGroup formatToggleGroup;

  public final MaterialButton pdfButton;

  public final MaterialButton csvButton;

  public final TextView statusText;

  public final ProgressBar progressBar;

  public final Button closeButton;

  public final TextView titleText;

  public final MaterialButtonToggleGroup toggleButtonGroup;

  /**
   * contentLayout, horizontalDivider, the three guidelines, scrollView and warningText are
   * accepted only to keep the argument order and are not kept.
   */
  public DialogExportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button cancelButton, View dividerView, LinearLayout linearLayout,
      Button copyButton, Button saveButton, Button shareButton, Button emailButton,
      ConstraintLayout contentLayout, View horizontalDivider, Guideline guidelineStart,
      Guideline guidelineEnd, Guideline guidelineMiddle, MaterialButtonToggleGroup formatToggleGroup,
      MaterialButton pdfButton, MaterialButton csvButton, TextView statusText,
      ProgressBar progressBar, Button closeButton, NestedScrollView scrollView, TextView titleText,
      TextView warningText, MaterialButtonToggleGroup toggleButtonGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.dividerView = dividerView;
    this.linearLayout = linearLayout;
    this.copyButton = copyButton;
    this.saveButton = saveButton;
    this.shareButton = shareButton;
    this.emailButton = emailButton;
    this.formatToggleGroup = formatToggleGroup;
    this.pdfButton = pdfButton;
    this.csvButton = csvButton;
    this.statusText = statusText;
    this.progressBar = progressBar;
    this.closeButton = closeButton;
    this.titleText = titleText;
    this.toggleButtonGroup = toggleButtonGroup;
  }

  /**
   * When attach is true, the inflated root joins parent; otherwise parent only supplies layout
   * parameters. The cast relies on dialog_export producing a binding of this type.
   */
  public static DialogExportBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attach) {
    DataBindingComponent bindingComponent = DataBindingUtil.getDefaultComponent();
    return (DialogExportBinding) ViewDataBinding.inflateInternal(
        inflater, LayoutRes.dialog_export, parent, attach, bindingComponent
    );
  }

  public abstract void setModel(ExportDialogViewModel model);

  /**
   * Returns null when no model has been stored.
   */
  public ExportDialogViewModel getModel() {
    return mModel;
  }
}
