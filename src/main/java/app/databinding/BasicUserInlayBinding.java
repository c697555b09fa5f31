/*
 * Abstract base for the account type binding that keeps the check box, the usage group and the
 * checked variable its subclass reads and writes. The constructor accepts the layout's other views
 * but only passes the root and field count up and stores these two.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class BasicUserInlayBinding extends ViewDataBinding {
	public final AppCompatCheckBox checkBox;
	public final Group usageGroup;

	public Boolean checked;

	public BasicUserInlayBinding(final Object bindingComponent, final View root, final int localFieldCount, final ImageView bullet1, final ImageView bullet2, final ImageView bullet3, final Group usageGroup, final Guideline guidelineEnd, final Guideline guidelineStart, final AppCompatCheckBox checkBox, final TextView textAccountType, final TextView textYouAreA, final TextView usage1, final TextView usage2, final TextView usage3) {
		super(bindingComponent, root, localFieldCount);
		this.usageGroup = usageGroup;
		this.checkBox = checkBox;
	}

}
