// Stand-in for androidx.renderscript.Type: the element and the X, Y, Z dimensions of an allocation.
package androidx.renderscript;

public class Type {
    private final Element element;
    private final int x, y, z;

    Type(Element element, int x, int y, int z) {
        this.element = element;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Element getElement() { return element; }

    public int getX() { return x; }

    /** 0 when the dimension is absent, as in RenderScript. */
    public int getY() { return y; }

    public int getZ() { return z; }

    /** Number of cells. */
    public int getCount() {
        return x * Math.max(y, 1) * Math.max(z, 1);
    }

    public static class Builder {
        private final Element element;
        private int x = 1, y, z;

        public Builder(RenderScript rs, Element element) {
            this.element = element;
        }

        public Builder setX(int value) { x = value; return this; }

        public Builder setY(int value) { y = value; return this; }

        public Builder setZ(int value) { z = value; return this; }

        public Type create() { return new Type(element, x, y, z); }
    }
}
