package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the inlay_premium_user layout (CreditsAvailableInlayBindingImpl); the same views as
 * BasicUserInlayBinding, with checked as a variable whose setter the concrete binding supplies.
 */
public abstract class CreditsAvailableInlayBinding extends ViewDataBinding {
	public final AppCompatCheckBox checkBox;
	public final Group usageGroup;

	public Boolean checked;

	public CreditsAvailableInlayBinding(final Object bindingComponent, final View root, final int localFieldCount, final ImageView bullet1, final ImageView bullet2, final ImageView bullet3, final Group usageGroup, final Guideline guidelineEnd, final Guideline guidelineStart, final AppCompatCheckBox checkBox, final TextView textAccountType, final TextView textYouAreA, final TextView usage1, final TextView usage2, final TextView usage3) {
		super(bindingComponent, root, localFieldCount);
		this.usageGroup = usageGroup;
		this.checkBox = checkBox;
	}

	public abstract void setChecked(Boolean checked);
}
