/*
 * Constructs a new ChunkStitcherImpl on each get() call, passing the Context and AppFolders
 * fetched from their providers at that moment rather than at construction.
 */
package app.di.backend;

import android.content.Context;

import app.di.helper.AppFolders;

import javax.inject.Provider;

public final class ContextBackendProvider implements Provider {
    public final Provider<Context> context;
    public final Provider<AppFolders> source;

    public ContextBackendProvider(Provider<Context> context, Provider<AppFolders> source) {
        this.context = context;
        this.source = source;
    }

    @Override
    public Object get() {
        return new ChunkStitcherImpl(context.get(), source.get());
    }
}
