/*
 * Callbacks for ShareDialogFragment that set a Drawable as the icon of an image-shape
 * MaterialButton. $id 0 targets the single-image button and $id 1 the square button. Each call
 * finds the button again by resource id through findCachedView and returns Unit.INSTANCE.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.seldazo.stitchandshare.presentation.feature.shareDialog.ShareDialogFragment;
import com.google.android.material.button.MaterialButton;

import app.ResourceIds;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ShareDialogIconSetter extends Lambda<Unit> implements Function1<Object, Unit> {
    public final Object $fragment;
    public final int $id;

    public ShareDialogIconSetter(int i, Object obj) {
        super(1);
        this.$id = i;
        this.$fragment = obj;
    }

    @Override
    public final Unit invoke(Object obj) {
        // Ids outside 0 and 1 end in throw null.
        switch (this.$id) {
            case 0:
                Drawable drawable = (Drawable) obj;
                MaterialButton materialButton = (MaterialButton) ((ShareDialogFragment) this.$fragment).findCachedView(ResourceIds.imageShapeSingle);
                // Throws if the lookup returns null, so the button must be present in the
                // fragment's current view.
                Intrinsics.checkNotNullExpressionValue(materialButton, "imageShapeSingle");
                // setIcon receives the drawable as it is, including null.
                materialButton.setIcon(drawable);
                return Unit.INSTANCE;
            case 1:
                Drawable drawable2 = (Drawable) obj;
                MaterialButton materialButton2 = (MaterialButton) ((ShareDialogFragment) this.$fragment).findCachedView(ResourceIds.imageShapeSquare);
                Intrinsics.checkNotNullExpressionValue(materialButton2, "imageShapeSquare");
                materialButton2.setIcon(drawable2);
                return Unit.INSTANCE;
            default:
                throw null;
        }
    }
}
