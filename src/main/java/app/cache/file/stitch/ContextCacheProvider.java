/*
 * Creates a new StitcherImpl per get() call, fetching Context and AppFolders from their providers
 * only then, so each stitcher receives whatever those providers return at call time.
 */
package app.cache.file.stitch;

import android.content.Context;

import app.di.helper.AppFolders;

import javax.inject.Provider;

public final class ContextCacheProvider implements Provider {
    public final Provider<Context> context;
    public final Provider<AppFolders> source;

    public ContextCacheProvider(Provider<Context> context, Provider<AppFolders> source) {
        this.context = context;
        this.source = source;
    }

    @Override
    public Object get() {
        return new StitcherImpl(context.get(), source.get());
    }
}
