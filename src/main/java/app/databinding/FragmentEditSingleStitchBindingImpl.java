/*
 * Wires the back, forward and action buttons of the single-stitch edit screen to its view model
 * through position-tagged click listeners. The constructor builds three listeners, each carrying a
 * source id. executeBindings attaches them once after a full invalidate. onItemClick then sends
 * each source id to save or to a scroll nudge. The listeners read the view model only at click
 * time, so changing it needs no rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.stitch.edit.EditSingleStitchViewModel;
import app.ui.click.PositionClickListener;

public class FragmentEditSingleStitchBindingImpl extends FragmentEditSingleStitchBinding implements PositionClickListener.ItemClickCallback {

    /**
     * Ids fill slots 4 to 10; slots 0 to 3 (root, action button, back, forward) are found by tag.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(app.R.id.toolbar, 4);
        viewsWithIds.put(app.R.id.guidelineHorizontalTwoThird, 5);
        viewsWithIds.put(app.R.id.guidelineVertical, 6);
        viewsWithIds.put(app.R.id.screenshot1CardView, 7);
        viewsWithIds.put(app.R.id.screenshot1, 8);
        viewsWithIds.put(app.R.id.screenshot2CardView, 9);
        viewsWithIds.put(app.R.id.screenshot2, 10);
    }
    /**
     * Bit 0x1 means view model set and 0x2 means full invalidate. The value starts with every bit
     * set until invalidateAll assigns 0x2.
     */
    public long dirtyFlags = -1L;
    // views
    public final ImageButton buttonBack;
    public final ImageButton buttonForward;
    // listeners
    public final View.OnClickListener mCallback10;
    public final View.OnClickListener mCallback9;
    public final View.OnClickListener mCallback8;

    public FragmentEditSingleStitchBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 11 slots: four tagged views plus seven id-mapped ones.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, viewsWithIds));
    }

    private FragmentEditSingleStitchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (View) bindings[5]
                , (View) bindings[6]
                , (Button) bindings[1]
                , (ImageView) bindings[8]
                , (CardView) bindings[7]
                , (ImageView) bindings[10]
                , (CardView) bindings[9]
                , (Toolbar) bindings[4]
        );
        this.rootLayout.setTag(null);
        this.buttonBack = (ImageButton) bindings[2];
        this.buttonBack.setTag(null);
        this.buttonForward = (ImageButton) bindings[3];
        this.buttonForward.setTag(null);
        this.actionButton.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // listeners
        mCallback10 = new PositionClickListener(this, 3);
        mCallback8 = new PositionClickListener(this, 1);
        mCallback9 = new PositionClickListener(this, 2);
        // Listeners must exist before this call, since the first binding pass attaches them.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Only a full invalidate attaches listeners. Bit 0x1 from setViewModel triggers a pass
        // that does nothing, since clicks read mViewModel directly.
        if ((dirtyFlags & 0x2L) != 0) {
            this.buttonBack.setOnClickListener(mCallback9);
            this.buttonForward.setOnClickListener(mCallback10);
            this.actionButton.setOnClickListener(mCallback8);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x2, the only bit executeBindings acts on.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setViewModel(EditSingleStitchViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Property id 3 matches the id setVariable accepts for the view model.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (3 == variableId) {
            setViewModel((EditSingleStitchViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // callback impls
    @Override
    public final void onItemClick(int sourceId , View callbackArg_0) {
        // Read once per click. A null view model makes every branch a no-op.
        EditSingleStitchViewModel viewModel = mViewModel;

        switch(sourceId) {
            case 1: {
                if (viewModel != null) {
                    // read viewModel.save()
                    viewModel.save();
                }
                break;
            }
            case 2: {
                // Back scrolls by minus the view model's dimension; forward (source 3) uses the
                // same value with a positive sign.
                if (viewModel != null) {
                    // read viewModel.nudgeScroll(-viewModel.dimension)
                    viewModel.nudgeScroll(-viewModel.dimension);
                }
                break;
            }
            case 3: {
                if (viewModel != null) {
                    // read viewModel.nudgeScroll(viewModel.dimension)
                    viewModel.nudgeScroll(viewModel.dimension);
                }
                break;
            }
        }
    }
}
