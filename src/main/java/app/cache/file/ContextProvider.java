package app.cache.file;

import android.content.Context;

import app.di.helper.AppFolders;

import w.a.a;

/**
 * Creates a new file cache on each get from the context and the app folders.
 */
public final class ContextProvider implements a {
    public final a<Context> context;
    public final a<AppFolders> source;

    public ContextProvider(a<Context> context, a<AppFolders> source) {
        this.context = context;
        this.source = source;
    }

    @Override
    public Object get() {
        return new FileCache(context.get(), source.get());
    }
}
