// Stand-in for androidx.renderscript.Script: base of the app's kernels, with the launch ranges they honour.
package androidx.renderscript;

public class Script {
    protected final RenderScript renderScript;

    protected Script(RenderScript rs) {
        renderScript = rs;
    }

    public void destroy() {
    }

    /** The X range a kernel runs over: start inclusive, end exclusive. */
    public static final class LaunchOptions {
        private int xStart, xEnd;

        public LaunchOptions setX(int start, int end) {
            if (start < 0 || end <= start) throw new IllegalArgumentException("Invalid dimensions");
            xStart = start;
            xEnd = end;
            return this;
        }

        public int getXStart() { return xStart; }

        public int getXEnd() { return xEnd; }
    }
}
