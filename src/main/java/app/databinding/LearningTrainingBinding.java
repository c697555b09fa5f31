/*
 * Abstract binding type for the learning-training layout. It keeps only the root ConstraintLayout
 * as a field, and inflate creates the concrete binding from the layout resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.LayoutRes;
import com.seldazo.stitchandshare.presentation.widget.PositionRecyclerView;

public abstract class LearningTrainingBinding extends ViewDataBinding {

    /**
     * Kept so subclasses and callers can reach the root layout; the concrete binding passes the
     * root view here.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * The blinking pixel, markers view and PositionRecyclerView are accepted but not stored.
     */
    public LearningTrainingBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , ImageView blinkingPixel
        , ConstraintLayout rootLayout
        , View markers
        , PositionRecyclerView recyclerView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
    }

    @NonNull
    public static LearningTrainingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        return (LearningTrainingBinding) ViewDataBinding.inflateInternal(inflater, LayoutRes.fragment_learning_training, root
        , attachToRoot, component);
    }
}
