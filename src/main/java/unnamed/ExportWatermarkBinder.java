/*
 * Callbacks for ExportDialogFragment that turn a nullable Boolean into the checked button of a
 * MaterialButtonToggleGroup. $id 0 drives the image-shape group: TRUE selects square and FALSE
 * selects single. $id 1 drives the watermark group: TRUE selects remove and FALSE selects add.
 * Each call looks up the group again through findCachedView and returns Unit.INSTANCE.
 */
package unnamed;

import com.seldazo.stitchandshare.presentation.feature.exportDialog.ExportDialogFragment;
import com.google.android.material.button.MaterialButtonToggleGroup;

import app.ResourceIds;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ExportWatermarkBinder extends Lambda<Unit> implements Function1<Object, Unit> {
    public final Object $fragment;
    public final int $id;

    public ExportWatermarkBinder(int i, Object obj) {
        super(1);
        this.$id = i;
        this.$fragment = obj;
    }

    @Override
    public final Unit invoke(Object obj) {
        switch (this.$id) {
            case 0:
                Boolean bool = (Boolean) obj;
                // Intrinsics.areEqual accepts null without throwing. A null value therefore fails
                // both comparisons, and the group is given -1 (View.NO_ID) instead of a button id.
                if (Intrinsics.areEqual(bool, Boolean.TRUE)) {
                    ((MaterialButtonToggleGroup) ((ExportDialogFragment) this.$fragment).findCachedView(ResourceIds.imageShapeGroup)).check(ResourceIds.imageShapeSquare);
                } else if (Intrinsics.areEqual(bool, Boolean.FALSE)) {
                    ((MaterialButtonToggleGroup) ((ExportDialogFragment) this.$fragment).findCachedView(ResourceIds.imageShapeGroup)).check(ResourceIds.imageShapeSingle);
                } else {
                    ((MaterialButtonToggleGroup) ((ExportDialogFragment) this.$fragment).findCachedView(ResourceIds.imageShapeGroup)).check(-1);
                }
                return Unit.INSTANCE;
            case 1:
                Boolean bool2 = (Boolean) obj;
                // Same three-way mapping for the watermark group; TRUE picks removeWatermark, not
                // addWatermark.
                if (Intrinsics.areEqual(bool2, Boolean.TRUE)) {
                    ((MaterialButtonToggleGroup) ((ExportDialogFragment) this.$fragment).findCachedView(ResourceIds.watermarkGroup)).check(ResourceIds.removeWatermark);
                } else if (Intrinsics.areEqual(bool2, Boolean.FALSE)) {
                    ((MaterialButtonToggleGroup) ((ExportDialogFragment) this.$fragment).findCachedView(ResourceIds.watermarkGroup)).check(ResourceIds.addWatermark);
                } else {
                    ((MaterialButtonToggleGroup) ((ExportDialogFragment) this.$fragment).findCachedView(ResourceIds.watermarkGroup)).check(-1);
                }
                return Unit.INSTANCE;
            // Any other id ends in throw null.
            default:
                throw null;
        }
    }
}
