/*
 * Base binding for the title layout. It accepts the layout's guidelines and two text views
 * positionally but stores none of them and declares no variables.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class TitleBinding extends ViewDataBinding {

  public TitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guidelineEnd, Guideline guidelineStart, TextView text, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
