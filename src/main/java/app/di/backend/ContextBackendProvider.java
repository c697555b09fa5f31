package app.di.backend;

import android.content.Context;

import app.di.helper.AppFolders;

import w.a.a;

/**
 * Creates a new chunk stitcher on each get from the context and app folders.
 */
public final class ContextBackendProvider implements a {
    public final a<Context> context;
    public final a<AppFolders> source;

    public ContextBackendProvider(a<Context> context, a<AppFolders> source) {
        this.context = context;
        this.source = source;
    }

    @Override
    public Object get() {
        return new ChunkStitcherImpl(context.get(), source.get());
    }
}
