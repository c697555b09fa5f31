/*
 * Dialog button listener for EditSingleStitchFragment. $id 0 saves through the fragment's view
 * model. $id 1 logs a discard analytics event and then fires the view model's saveEvent without
 * calling save.
 */
package unnamed;

import android.content.DialogInterface;

import com.seldazo.stitchandshare.presentation.feature.editSingleStitch.EditSingleStitchFragment;

import app.stitch.edit.EditSingleStitchViewModel;
import app.BindingAdapters;

public final class DiscardStitchDialogListener implements DialogInterface.OnClickListener {
    public final Object $fragment;
    public final int $id;

    public DiscardStitchDialogListener(int i, Object obj) {
        this.$id = i;
        this.$fragment = obj;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The which-button argument i is ignored; only $id decides the action.
        switch (this.$id) {
            // The view model is fetched from the fragment on each click, not kept in this
            // listener.
            case 0:
                ((EditSingleStitchFragment) this.$fragment).getViewModel().save();
                return;
            case 1:
                EditSingleStitchViewModel access$viewModel = ((EditSingleStitchFragment) this.$fragment).getViewModel();
                BindingAdapters.logEvent(access$viewModel.analytics, "discard_single_stitch", null);
                BindingAdapters.fire(access$viewModel.saveEvent);
                return;
            default:
                throw null;
        }
    }
}
