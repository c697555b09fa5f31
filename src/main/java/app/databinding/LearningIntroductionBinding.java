/*
 * Abstract binding type for the learning-introduction layout. It stores none of its eleven views
 * and passes only the root and field count to ViewDataBinding; inflate creates the concrete
 * binding from the layout resource.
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

public abstract class LearningIntroductionBinding extends ViewDataBinding {

    /**
     * The buttons, guidelines and numbered rows are accepted but not kept, so the binding exposes
     * no view fields.
     */
    public LearningIntroductionBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , Button buttonStart
        , TextView description
        , Guideline guidelineEnd
        , Guideline guidelineStart
        , TextView number1
        , TextView number2
        , TextView number3
        , TextView row1
        , TextView row2
        , TextView row3
        , TextView title
    ) {
        super(bindingComponent, root, localFieldCount);
    }

    @NonNull
    public static LearningIntroductionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        return (LearningIntroductionBinding) ViewDataBinding.inflateInternal(inflater, LayoutRes.fragment_learning_introduction, root
        , attachToRoot, component);
    }
}
