package app.cache.file;

import app.di.helper.AppFolders;

import w.a.a;

/**
 * Creates new cache folders on each get from the supplied app folders.
 */
public final class ModuleProvider implements a {
    public final a<AppFolders> source;

    public ModuleProvider(a<AppFolders> source) {
        this.source = source;
    }

    @Override
    public Object get() {
        return new CacheFolders(source.get());
    }
}
