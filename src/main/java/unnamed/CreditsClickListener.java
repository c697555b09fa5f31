/*
 * Click listener that passes the stored InAppPurchase.Credits to the stored one-argument callback
 * on each tap, ignoring the tapped view.
 */
package unnamed;

import android.view.View;

import com.seldazo.stitchandshare.domain.entity.InAppPurchase;

import kotlin.jvm.functions.Function1;

public final class CreditsClickListener implements View.OnClickListener {
    public final Object $callback;
    public final Object $credits;
    public final int $id;

    public CreditsClickListener(int i, Object obj, Object obj2) {
        this.$id = i;
        this.$callback = obj;
        this.$credits = obj2;
    }

    @Override
    public final void onClick(View view) {
        // Ids 0 and 1 behave the same; any other id throws a NullPointerException through throw
        // null.
        switch (this.$id) {
            case 0:
            case 1:
                ((Function1) this.$callback).invoke((InAppPurchase.Credits) this.$credits);
                return;
            default:
                throw null;
        }
    }
}
