package app.crop.provider;

import w.a.a;

/**
 * Builds a new credits data source from the supplied source on each get.
 */
public final class ClientProvider implements a {
    public final a<d.e.c.o.g> source;

    public ClientProvider(a<d.e.c.o.g> source) {
        this.source = source;
    }

    @Override
    public Object get() {
        return new FirebaseCreditsDataSource(source.get());
    }
}
