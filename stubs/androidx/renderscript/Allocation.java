// Stand-in for androidx.renderscript.Allocation: the cells live on the CPU in a native-order ByteBuffer
// (RGBA_8888 cells as R, G, B, A bytes; 32-bit cells as ints or floats), indexed ((z * Y) + y) * X + x.
package androidx.renderscript;

import android.graphics.Bitmap;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class Allocation {
    public static final int USAGE_SCRIPT = 1;
    public static final int USAGE_GRAPHICS_TEXTURE = 2;

    public enum MipmapControl { MIPMAP_NONE }

    private final Type type;
    private final ByteBuffer data;

    private Allocation(Type type) {
        this.type = type;
        data = ByteBuffer.allocateDirect(type.getCount() * type.getElement().getBytesSize()).order(ByteOrder.nativeOrder());
    }

    public static Allocation createTyped(RenderScript rs, Type type, MipmapControl mips, int usage) {
        return new Allocation(type);
    }

    public static Allocation createSized(RenderScript rs, Element element, int count) {
        return new Allocation(new Type(element, count, 0, 0));
    }

    public static Allocation createFromBitmap(RenderScript rs, Bitmap bitmap, MipmapControl mips, int usage) {
        Allocation allocation = new Allocation(new Type(Element.RGBA_8888(rs), bitmap.getWidth(), bitmap.getHeight(), 0));
        allocation.copyFrom(bitmap);
        return allocation;
    }

    public Type getType() {
        return type;
    }

    /** A view of the cells from position 0; reads and writes through it reach the allocation. */
    public ByteBuffer getByteBuffer() {
        return data.duplicate().order(ByteOrder.nativeOrder());
    }

    public void copyFrom(Bitmap bitmap) {
        int width = type.getX(), height = Math.max(type.getY(), 1);
        if (bitmap.getWidth() != width || bitmap.getHeight() != height) {
            throw new IllegalArgumentException("Cannot update allocation from bitmap, sizes mismatch");
        }
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        ByteBuffer out = getByteBuffer();
        for (int argb : pixels) {
            out.put((byte) (argb >> 16)).put((byte) (argb >> 8)).put((byte) argb).put((byte) (argb >>> 24));
        }
    }

    public void copyTo(int[] d) {
        getByteBuffer().asIntBuffer().get(d, 0, Math.min(d.length, type.getCount()));
    }

    public void copyTo(float[] d) {
        getByteBuffer().asFloatBuffer().get(d, 0, Math.min(d.length, type.getCount()));
    }

    public void destroy() {
    }
}
