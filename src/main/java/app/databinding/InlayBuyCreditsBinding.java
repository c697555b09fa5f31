/*
 * Holds the buy, credits and retry buttons and the reupload error text of the buy-credits inlay,
 * together with a cropping view model variable whose binding subclasses implement setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.feature.cropping.CroppingViewModel;

public abstract class InlayBuyCreditsBinding extends ViewDataBinding {

    public CroppingViewModel mViewModel;
    public final Button buttonBuy;

    public final Button buttonCredits;

    public final Button buttonRetry;

    public final TextView reuploadError;

    /**
     * The guidelines and title are received in slot order but not kept as fields.
     */
    public InlayBuyCreditsBinding(Object _bindingComponent, View _root, 
      int _localFieldCount, Button buttonBuy, 
      Button buttonCredits, 
      Button buttonRetry,
      Guideline guidelineEnd, 
      Guideline guidelineStart, 
      TextView reuploadError, 
      TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonBuy = buttonBuy;
        this.buttonCredits = buttonCredits;
        this.buttonRetry = buttonRetry;
        this.reuploadError = reuploadError;
    }

    public abstract void setViewModel(CroppingViewModel viewModel);
}
