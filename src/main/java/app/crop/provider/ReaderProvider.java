package app.crop.provider;

import w.a.a;

/**
 * Builds a new storage data source from the supplied source on each get.
 */
public final class ReaderProvider implements a {
    public final a<d.e.c.y.b> source;

    public ReaderProvider(a<d.e.c.y.b> source) {
        this.source = source;
    }

    @Override
    public Object get() {
        return new FirebaseStorageDataSource(source.get());
    }
}
