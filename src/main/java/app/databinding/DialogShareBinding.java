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
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;

import app.LayoutRes;
import app.sharedialog.ShareDialogViewModel;

/**
 * Binding for the share dialog. Barriers, guidelines, spacers, tab items, the picker container,
 * progress indicator, recycler view and first scope toggle group are passed in but not stored.
 */
public abstract class DialogShareBinding extends ViewDataBinding {

  public final HorizontalScrollView bagianExportHorizontalScrollView;

  public final LinearLayout buttonContainer;

  public final Button cancelButton;

  public final MaterialButton clearAllButton;

  public final Button copyLinkButton;

  public final MaterialButton csvButton;

  public final Button doneButton;

  public final Button emailButton;

  public final TextView footerText;

  public final MaterialButtonToggleGroup formatToggleGroup;

  public final MaterialButton jpegButton;

  public final MaterialButton pdfButton;

  public final MaterialButton pngButton;

  public final MaterialButtonToggleGroup scopeToggleGroup2;

  public final NestedScrollView scrollView;

  public final MaterialButton selectAllButton;

  public final Button shareButton;

  public final MaterialButton svgButton;

  public final TabLayout tabLayout;

  public final TextView titleText;

  public ShareDialogViewModel mModel;

  /**
   * Parameter order is fixed by the generated implementation that passes views positionally;
   * scopeToggleGroup and scopeToggleGroup2 are separate views, and only the second is kept.
   */
  public DialogShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button cancelButton, Barrier exportFormatBagianExportNama10, Barrier exportFormatBarrier,
      LinearLayout buttonContainer, Button emailButton, Button copyLinkButton, Button shareButton,
      ConstraintLayout containerExportSeparatordua, View containerPicker, MaterialButton csvButton,
      MaterialButton jpegButton, MaterialButton pdfButton, MaterialButton pngButton,
      MaterialButtonToggleGroup scopeToggleGroup, MaterialButton svgButton, TextView titleText,
      HorizontalScrollView bagianExportHorizontalScrollView, Guideline bagianExportNamaGuideline4,
      Guideline guideline14, Guideline guideline3, MaterialButtonToggleGroup formatToggleGroup,
      MaterialButton selectAllButton, MaterialButton clearAllButton, ProgressBar progressIndicator,
      RecyclerView recyclerView, Button doneButton, NestedScrollView scrollView,
      Space scrollSpaceBawah, Space scrollSpaceTop, TabItem bagianExportTabItem,
      TabItem bagianExportTabItemEmail, TabLayout tabLayout, TextView footerText,
      MaterialButtonToggleGroup scopeToggleGroup2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.buttonContainer = buttonContainer;
    this.emailButton = emailButton;
    this.copyLinkButton = copyLinkButton;
    this.shareButton = shareButton;
    this.csvButton = csvButton;
    this.jpegButton = jpegButton;
    this.pdfButton = pdfButton;
    this.pngButton = pngButton;
    this.svgButton = svgButton;
    this.titleText = titleText;
    this.bagianExportHorizontalScrollView = bagianExportHorizontalScrollView;
    this.formatToggleGroup = formatToggleGroup;
    this.selectAllButton = selectAllButton;
    this.clearAllButton = clearAllButton;
    this.doneButton = doneButton;
    this.scrollView = scrollView;
    this.tabLayout = tabLayout;
    this.footerText = footerText;
    this.scopeToggleGroup2 = scopeToggleGroup2;
  }

  public static DialogShareBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attach) {
    // Uses the shared default binding component for inflation.
    s.k.e bindingComponent = s.k.f.b;
    return (DialogShareBinding) ViewDataBinding.h(
        inflater, LayoutRes.dialog_share, parent, attach, bindingComponent
    );
  }

  /**
   * Setting the model schedules a rebind of the share dialog.
   */
  public abstract void setModel(ShareDialogViewModel model);
}
