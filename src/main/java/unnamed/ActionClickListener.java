/*
 * Click listener that forwards each tap to the ActionHandler held in $target and ignores the
 * tapped view.
 */
package unnamed;

import android.view.View;

import app.ui.overlay.ActionHandler;

public final class ActionClickListener implements View.OnClickListener {
    public final Object $target;
    public final int $id;

    public ActionClickListener(int i, Object obj) {
        this.$id = i;
        this.$target = obj;
    }

    @Override
    public final void onClick(View view) {
        // Ids 0 and 1 take the same path; any other id reaches throw null, which raises a
        // NullPointerException.
        switch (this.$id) {
            case 0:
            case 1:
                ((ActionHandler) this.$target).invoke();
                return;
            default:
                throw null;
        }
    }
}
