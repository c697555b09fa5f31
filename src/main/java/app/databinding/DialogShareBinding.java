/*
 * Exposes the views of the share dialog layout and a ShareDialogViewModel slot. inflate builds the
 * binding from the dialog_share layout with the default binding component; setModel is left to the
 * concrete binding, and getModel returns mModel. The constructor takes every view in the layout's
 * fixed order and keeps twenty of them. It drops the barriers, guidelines, spaces, tab items,
 * container views, progress indicator, recycler view and scopeToggleGroup1.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;

import app.LayoutRes;
import app.sharedialog.ShareDialogViewModel;

public abstract class DialogShareBinding extends ViewDataBinding {

  public final HorizontalScrollView tabScroller;

  public final LinearLayout rootLayout;

  public final Button squareOffButton;

  public final MaterialButton cancelButton;

  public final Button copyLinkButton;

  public final MaterialButton customDateButton;

  public final Button doneButton;

  public final Button pdfButton;

  public final TextView footerText;

  public final MaterialButtonToggleGroup formatToggleGroup;

  public final MaterialButton csvButton;

  public final MaterialButton jpegButton;

  public final MaterialButton pngButton;

  public final MaterialButtonToggleGroup scopeToggleGroup;

  public final NestedScrollView contentScroller;

  public final MaterialButton selectAllButton;

  public final Button shareButton;

  public final MaterialButton svgButton;

  /**
   * tabLayout and tabScroller are kept separately, while the TabItem views inside the layout are
   * not stored.
   */
  public final TabLayout tabLayout;

  public final TextView titleText;

  /**
   * Null until a model is stored; getModel returns it unchanged.
   */
  public ShareDialogViewModel mModel;

  /**
   * Parameter order is fixed by the generated implementation that passes views positionally;
   * scopeToggleGroup1 and scopeToggleGroup are separate views, and only the second is kept.
   */
  public DialogShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button squareOffButton, Barrier exportFormatBagianExportNama10, Barrier exportFormatBarrier,
      LinearLayout rootLayout, Button pdfButton, Button copyLinkButton, Button shareButton,
      ConstraintLayout containerExportSeparatordua, View containerPicker, MaterialButton customDateButton,
      MaterialButton csvButton, MaterialButton jpegButton, MaterialButton pngButton,
      MaterialButtonToggleGroup scopeToggleGroup1, MaterialButton svgButton, TextView titleText,
      HorizontalScrollView tabScroller, Guideline bagianExportNamaGuideline4,
      Guideline guideline14, Guideline guideline3, MaterialButtonToggleGroup formatToggleGroup,
      MaterialButton selectAllButton, MaterialButton cancelButton, ProgressBar progressIndicator,
      RecyclerView recyclerView, Button doneButton, NestedScrollView contentScroller,
      Space scrollSpaceBawah, Space scrollSpaceTop, TabItem bagianExportTabItem,
      TabItem bagianExportTabItemEmail, TabLayout tabLayout, TextView footerText,
      MaterialButtonToggleGroup scopeToggleGroup) {
    // The assignment order differs from the field order. This has no effect, since each field is
    // set exactly once.
    super(_bindingComponent, _root, _localFieldCount);
    this.squareOffButton = squareOffButton;
    this.rootLayout = rootLayout;
    this.pdfButton = pdfButton;
    this.copyLinkButton = copyLinkButton;
    this.shareButton = shareButton;
    this.customDateButton = customDateButton;
    this.csvButton = csvButton;
    this.jpegButton = jpegButton;
    this.pngButton = pngButton;
    this.svgButton = svgButton;
    this.titleText = titleText;
    this.tabScroller = tabScroller;
    this.formatToggleGroup = formatToggleGroup;
    this.selectAllButton = selectAllButton;
    this.cancelButton = cancelButton;
    this.doneButton = doneButton;
    this.contentScroller = contentScroller;
    this.tabLayout = tabLayout;
    this.footerText = footerText;
    // Only the final constructor argument reaches this field, so swapping argument positions would
    // bind the other toggle group.
    this.scopeToggleGroup = scopeToggleGroup;
  }

  /**
   * When attach is true, the inflated root is added to parent; when it is false, parent only
   * supplies layout parameters. The returned binding is cast, so dialog_share must yield this
   * type.
   */
  public static DialogShareBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attach) {
    DataBindingComponent bindingComponent = DataBindingUtil.getDefaultComponent();
    return (DialogShareBinding) ViewDataBinding.inflateInternal(
        inflater, LayoutRes.dialog_share, parent, attach, bindingComponent
    );
  }

  public abstract void setModel(ShareDialogViewModel model);

  /**
   * Returns null if no model has been stored.
   */
  public ShareDialogViewModel getModel() {
    return mModel;
  }
}
