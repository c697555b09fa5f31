package app.cache.file.stitch;

import android.content.Context;

import app.di.helper.AppFolders;

import w.a.a;

/**
 * Creates a new stitcher on each get; the context and folders are resolved every time.
 */
public final class ContextCacheProvider implements a {
    public final a<Context> context;
    public final a<AppFolders> source;

    public ContextCacheProvider(a<Context> context, a<AppFolders> source) {
        this.context = context;
        this.source = source;
    }

    @Override
    public Object get() {
        return new StitcherImpl(context.get(), source.get());
    }
}
