/*
 * Maps a Scroll.Match to a boxed Integer by calling StitcherImpl.planeOffset with the StitcherImpl
 * in $matcher and the plane of the ScreenshotCollection in $collection. Both ids run the same
 * code. The collection's plane is read again on every call rather than stored.
 */
package unnamed;

import com.seldazo.stitchandshare.domain.entity.ScreenshotCollection;
import com.seldazo.stitchandshare.domain.entity.Scroll;

import app.cache.file.stitch.StitcherImpl;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ScrollMatchMapper extends Lambda implements Function1 {
    public final Object $collection;
    public final Object $matcher;
    public final int $id;

    /**
     * Arguments come in the order id, then the StitcherImpl, then the collection.
     */
    public ScrollMatchMapper(int i, Object obj, Object obj2) {
        super(1);
        this.$id = i;
        this.$matcher = obj;
        this.$collection = obj2;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.$id) {
            case 0:
                Scroll.Match match = (Scroll.Match) obj;
                if (match != null) {
                    return Integer.valueOf(StitcherImpl.planeOffset((StitcherImpl) this.$matcher, match, ((ScreenshotCollection) this.$collection).getPlane()));
                }
                // A null match never yields a value; this path ends at throw null.
                Intrinsics.f("it");
                throw null;
            case 1:
                Scroll.Match match2 = (Scroll.Match) obj;
                if (match2 != null) {
                    return Integer.valueOf(StitcherImpl.planeOffset((StitcherImpl) this.$matcher, match2, ((ScreenshotCollection) this.$collection).getPlane()));
                }
                Intrinsics.f("it");
                throw null;
            default:
                throw null;
        }
    }
}
