/*
 * Function that returns one dimension of an android.util.Size as a boxed Integer. Two shared
 * instances cover height ($id 0) and width ($id 1).
 */
package unnamed;

import android.util.Size;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SizeDimensionSelector extends Lambda implements Function1 {
    /**
     * These instances hold no state beyond $id, so each can be reused wherever a height or width
     * extractor is needed.
     */
    public static final SizeDimensionSelector heightSelector = new SizeDimensionSelector(0);
    public static final SizeDimensionSelector widthSelector = new SizeDimensionSelector(1);
    public final int $id;

    public SizeDimensionSelector(int i) {
        super(1);
        this.$id = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.$id) {
            case 0:
                Size size = (Size) obj;
                if (size != null) {
                    return Integer.valueOf(size.getHeight());
                }
                // Reached only for a null Size; the check throws before throw null is hit.
                Intrinsics.checkNotNullParameter(size, "it");
                throw null;
            case 1:
                Size size2 = (Size) obj;
                if (size2 != null) {
                    return Integer.valueOf(size2.getWidth());
                }
                Intrinsics.checkNotNullParameter(size2, "it");
                throw null;
            default:
                throw null;
        }
    }
}
