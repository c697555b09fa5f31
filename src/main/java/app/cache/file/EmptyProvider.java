/*
 * Creates a new BitmapPool on each get() call; it needs no dependencies, so one static instance
 * can be shared.
 */
package app.cache.file;

import javax.inject.Provider;

public final class EmptyProvider implements Provider {
    public static final EmptyProvider instance = new EmptyProvider();

    @Override
    public Object get() {
        return new com.seldazo.stitchandshare.data.implementation.BitmapPool();
    }
}
