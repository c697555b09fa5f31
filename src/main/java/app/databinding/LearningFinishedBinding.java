/*
 * Abstract binding type for the learning-finished layout. It keeps no view references and no
 * variables, passing only the root to ViewDataBinding, and inflate creates the concrete binding
 * from the layout resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.LayoutRes;

public abstract class LearningFinishedBinding extends ViewDataBinding {

    /**
     * None of the five views is stored as a field; only the root and localFieldCount reach the
     * base class.
     */
    public LearningFinishedBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , Button buttonOk
        , TextView description
        , Guideline guidelineEnd
        , Guideline guidelineStart
        , TextView title
    ) {
        super(bindingComponent, root, localFieldCount);
    }

    @NonNull
    public static LearningFinishedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        // Uses the default component and casts the inflated binding to this type.
        return (LearningFinishedBinding) ViewDataBinding.inflateInternal(inflater, LayoutRes.fragment_learning_finished, root
        , attachToRoot, component);
    }
}
