/*
 * Builds a new BitmapCacheImpl from the current AppFolders on each get() call, so nothing is kept
 * between calls.
 */
package app.cache.file;

import app.di.helper.AppFolders;

import javax.inject.Provider;

public final class ModuleProvider implements Provider {
    public final Provider<AppFolders> source;

    public ModuleProvider(Provider<AppFolders> source) {
        this.source = source;
    }

    @Override
    public Object get() {
        return new com.seldazo.stitchandshare.data.implementation.BitmapCacheImpl(source.get());
    }
}
