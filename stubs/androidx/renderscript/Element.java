// Stand-in for androidx.renderscript.Element: the data kind and byte size of one allocation cell.
package androidx.renderscript;

public class Element {
    private final int bytesSize;

    private Element(int bytesSize) {
        this.bytesSize = bytesSize;
    }

    public int getBytesSize() {
        return bytesSize;
    }

    public static Element U32(RenderScript rs) { return new Element(4); }

    public static Element I32(RenderScript rs) { return new Element(4); }

    public static Element F32(RenderScript rs) { return new Element(4); }

    /** Four bytes per cell in R, G, B, A order. */
    public static Element RGBA_8888(RenderScript rs) { return new Element(4); }
}
