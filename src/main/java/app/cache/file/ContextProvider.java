/*
 * Supplies a new FileCache on each get() call, resolving the Context and AppFolders providers at
 * that moment rather than when this provider is constructed.
 */
package app.cache.file;

import android.content.Context;

import app.di.helper.AppFolders;

import javax.inject.Provider;

public final class ContextProvider implements Provider {
    public final Provider<Context> context;
    public final Provider<AppFolders> source;

    public ContextProvider(Provider<Context> context, Provider<AppFolders> source) {
        this.context = context;
        this.source = source;
    }

    @Override
    public Object get() {
        return new FileCache(context.get(), source.get());
    }
}
