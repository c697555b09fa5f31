// Stand-in for androidx.renderscript.RenderScript (RenderScript support library, not served by Maven):
// a context whose kernels run synchronously on the CPU.
package androidx.renderscript;

import android.content.Context;

public class RenderScript {
    private boolean destroyed;

    private RenderScript() {
    }

    public static RenderScript create(Context context) {
        return new RenderScript();
    }

    /** Kernels run synchronously here, so every queued command has completed on return. */
    public void finish() {
        if (destroyed) throw new IllegalStateException("RenderScript was destroyed");
    }

    public void destroy() {
        destroyed = true;
    }
}
