/*
 * Callbacks for ShareDialogFragment that show an expiry Date on one of two MaterialButtons, which
 * are found by resource id through the fragment's findCachedView. $id 0 writes the formatted date
 * on the default-expiry button. $id 1 writes it on the custom-expiry button and hides that button
 * when no date is given. Each call returns Unit.INSTANCE.
 */
package unnamed;

import com.seldazo.stitchandshare.presentation.feature.shareDialog.ShareDialogFragment;
import com.google.android.material.button.MaterialButton;

import app.ResourceIds;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Date;

public final class ExpiryTextBinder extends Lambda<Unit> implements Function1<Object, Unit> {
    public final Object $fragment;
    public final int $id;

    public ExpiryTextBinder(int i, Object obj) {
        super(1);
        this.$id = i;
        this.$fragment = obj;
    }

    @Override
    public final Unit invoke(Object obj) {
        switch (this.$id) {
            case 0:
                Date date = (Date) obj;
                MaterialButton materialButton = (MaterialButton) ((ShareDialogFragment) this.$fragment).findCachedView(ResourceIds.expiryIntentionDefault);
                // Throws if findCachedView returns null, so the button must be in the fragment's
                // current view.
                Intrinsics.checkNotNullExpressionValue(materialButton, "expiryIntentionDefault");
                // A null date sets null text, which empties the label but leaves the button's
                // visibility as it was.
                materialButton.setText(date != null ? ShareDialogFragment.formatDate((ShareDialogFragment) this.$fragment, date) : null);
                return Unit.INSTANCE;
            case 1:
                Date date2 = (Date) obj;
                MaterialButton materialButton2 = (MaterialButton) ((ShareDialogFragment) this.$fragment).findCachedView(ResourceIds.expiryIntentionCustom);
                Intrinsics.checkNotNullExpressionValue(materialButton2, "expiryIntentionCustom");
                materialButton2.setText(date2 != null ? ShareDialogFragment.formatDate((ShareDialogFragment) this.$fragment, date2) : null);
                MaterialButton materialButton3 = (MaterialButton) ((ShareDialogFragment) this.$fragment).findCachedView(ResourceIds.expiryIntentionCustom);
                Intrinsics.checkNotNullExpressionValue(materialButton3, "expiryIntentionCustom");
                // 8 is View.GONE and 0 is View.VISIBLE, so the custom button is shown only while a
                // date is set.
                materialButton3.setVisibility(date2 == null ? 8 : 0);
                return Unit.INSTANCE;
            default:
                throw null;
        }
    }
}
