/*
 * Holds the views of an account list item, keeping only the details group, the credits checkbox
 * and a nullable checked value. The constructor takes every view of the layout positionally and
 * discards the rest.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class AccountItemBinding extends ViewDataBinding {

  public final AppCompatCheckBox creditsCheckBox;

  public final Group detailsGroup;

  public Boolean mChecked;

  /**
   * The other views are accepted only to keep the argument order.
   */
  public AccountItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatarImage, ImageView bullet1, ImageView bullet2, Group detailsGroup,
      Guideline guidelineEnd, Guideline guidelineStart, AppCompatCheckBox creditsCheckBox,
      TextView credit30Text, TextView creditsAvailableText, TextView creditsText,
      TextView nameText, TextView usage1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.detailsGroup = detailsGroup;
    this.creditsCheckBox = creditsCheckBox;
  }
}
