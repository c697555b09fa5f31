package app.cache.file;

import w.a.a;

public final class EmptyProvider implements a {
    /**
     * There are no dependencies, so one shared provider instance is enough.
     */
    public static final EmptyProvider instance = new EmptyProvider();

    @Override
    public Object get() {
        return new BitmapPool();
    }
}
