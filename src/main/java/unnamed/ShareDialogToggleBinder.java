/*
 * Callbacks for ShareDialogFragment that show a nullable Boolean as the checked button of a
 * MaterialButtonToggleGroup. $id 0 updates the image-shape group, mapping TRUE to square and FALSE
 * to single. $id 1 updates the watermark group, mapping TRUE to remove and FALSE to add. The group
 * is looked up through findCachedView on every call.
 */
package unnamed;

import com.seldazo.stitchandshare.presentation.feature.shareDialog.ShareDialogFragment;
import com.google.android.material.button.MaterialButtonToggleGroup;

import app.ResourceIds;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ShareDialogToggleBinder extends Lambda<Unit> implements Function1<Object, Unit> {
    public final Object $fragment;
    public final int $id;

    public ShareDialogToggleBinder(int i, Object obj) {
        super(1);
        this.$id = i;
        this.$fragment = obj;
    }

    @Override
    public final Unit invoke(Object obj) {
        switch (this.$id) {
            case 0:
                Boolean bool = (Boolean) obj;
                // areEqual compares null without throwing, so null falls to the last branch. That
                // branch passes -1 (View.NO_ID) rather than a button id.
                if (Intrinsics.areEqual(bool, Boolean.TRUE)) {
                    ((MaterialButtonToggleGroup) ((ShareDialogFragment) this.$fragment).findCachedView(ResourceIds.imageShapeGroup)).check(ResourceIds.imageShapeSquare);
                } else if (Intrinsics.areEqual(bool, Boolean.FALSE)) {
                    ((MaterialButtonToggleGroup) ((ShareDialogFragment) this.$fragment).findCachedView(ResourceIds.imageShapeGroup)).check(ResourceIds.imageShapeSingle);
                } else {
                    ((MaterialButtonToggleGroup) ((ShareDialogFragment) this.$fragment).findCachedView(ResourceIds.imageShapeGroup)).check(-1);
                }
                // Unit.INSTANCE is returned whichever branch ran.
                return Unit.INSTANCE;
            case 1:
                Boolean bool2 = (Boolean) obj;
                // Here TRUE means removeWatermark is checked and FALSE means addWatermark.
                if (Intrinsics.areEqual(bool2, Boolean.TRUE)) {
                    ((MaterialButtonToggleGroup) ((ShareDialogFragment) this.$fragment).findCachedView(ResourceIds.watermarkGroup)).check(ResourceIds.removeWatermark);
                } else if (Intrinsics.areEqual(bool2, Boolean.FALSE)) {
                    ((MaterialButtonToggleGroup) ((ShareDialogFragment) this.$fragment).findCachedView(ResourceIds.watermarkGroup)).check(ResourceIds.addWatermark);
                } else {
                    ((MaterialButtonToggleGroup) ((ShareDialogFragment) this.$fragment).findCachedView(ResourceIds.watermarkGroup)).check(-1);
                }
                return Unit.INSTANCE;
            default:
                // Any other id ends in throw null.
                throw null;
        }
    }
}
