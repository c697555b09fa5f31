/*
 * Maps an android.util.Size to one of its dimensions minus the matching crop amount from the
 * Cropping held in $cropping, and returns the result as a boxed Integer. $id 0 uses the height and
 * $id 1 uses the width.
 */
package unnamed;

import android.util.Size;

import com.seldazo.stitchandshare.domain.entity.Cropping;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CroppingDeltaFunction extends Lambda implements Function1 {
    public final Object $cropping;
    public final int $id;

    public CroppingDeltaFunction(int i, Object obj) {
        super(1);
        this.$id = i;
        this.$cropping = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.$id) {
            case 0:
                Size size = (Size) obj;
                if (size != null) {
                    // Example: height 1920 with vertical cropping 120 gives 1800. Nothing is
                    // clamped, so cropping larger than the height gives a negative result.
                    return Integer.valueOf(size.getHeight() - ((Cropping) this.$cropping).getCroppingVertical());
                }
                // Reached only for a null Size; the check throws before the following throw null
                // runs.
                Intrinsics.checkNotNullParameter(size, "it");
                throw null;
            case 1:
                Size size2 = (Size) obj;
                if (size2 != null) {
                    return Integer.valueOf(size2.getWidth() - ((Cropping) this.$cropping).getCroppingHorizontal());
                }
                Intrinsics.checkNotNullParameter(size2, "it");
                throw null;
            default:
                throw null;
        }
    }
}
