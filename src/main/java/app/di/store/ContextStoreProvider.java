package app.di.store;

import android.content.Context;

import app.stitch.BitmapPool;

import w.a.a;

/**
 * Creates a new screenshot creator on each get from the context and bitmap pool.
 */
public final class ContextStoreProvider implements a {
    public final a<Context> context;
    public final a<BitmapPool> source;

    public ContextStoreProvider(a<Context> context, a<BitmapPool> source) {
        this.context = context;
        this.source = source;
    }

    @Override
    public Object get() {
        return new ScreenshotCreator(context.get(), source.get());
    }
}
