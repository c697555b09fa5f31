/*
 * Creates a new ScreenshotCreator per get() call from a Context and the app.stitch BitmapPool,
 * both resolved from their providers at call time rather than at construction.
 */
package app.di.store;

import android.content.Context;

import app.stitch.BitmapPool;

import javax.inject.Provider;

public final class ContextStoreProvider implements Provider {
    public final Provider<Context> context;
    public final Provider<BitmapPool> source;

    public ContextStoreProvider(Provider<Context> context, Provider<BitmapPool> source) {
        this.context = context;
        this.source = source;
    }

    @Override
    public Object get() {
        return new ScreenshotCreator(context.get(), source.get());
    }
}
