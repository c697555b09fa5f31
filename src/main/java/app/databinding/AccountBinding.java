/*
 * Declares the views and variables of the account layout that the binding implementation fills in
 * and rebinds. The constructor takes every view of the layout in a fixed order but keeps only the
 * five that bindings touch. It also holds the checked flag and the account, which setAccount and
 * the implementation's setChecked store before a rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.seldazo.stitchandshare.domain.entity.Account;

public abstract class AccountBinding extends ViewDataBinding {

  public final ImageView avatarImage;

  public final AppCompatCheckBox creditsCheckBox;

  public final TextView creditsText;

  public final Group detailsGroup;

  public final TextView nameText;

  public Boolean mChecked;

  public Account mAccount;

  /**
   * Guidelines, bullets, usage texts and the credits-available text are accepted only so that
   * argument positions line up. None of them is stored.
   */
  public AccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatarImage, ImageView bullet2, ImageView bullet3,
      TextView creditsAvailableText, TextView nameText, Group detailsGroup,
      Guideline guidelineEnd, Guideline guidelineStart, AppCompatCheckBox creditsCheckBox,
      TextView creditsText, TextView usage2, TextView usage3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.nameText = nameText;
    this.detailsGroup = detailsGroup;
    this.creditsCheckBox = creditsCheckBox;
    this.creditsText = creditsText;
  }

  public abstract void setAccount(Account account);
}
