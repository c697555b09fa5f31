package app.crop.provider;

import w.a.a;

/**
 * Builds a new tag data source, and the user data source is resolved through its provider on each
 * call.
 */
public final class GroupProvider implements a {
    public final a<d.e.c.o.g> source;
    public final a<d.e.c.y.b> store;
    public final a<FirebaseUserDataSource> handler;

    public GroupProvider(a<d.e.c.o.g> source, a<d.e.c.y.b> store, a<FirebaseUserDataSource> handler) {
        this.source = source;
        this.store = store;
        this.handler = handler;
    }

    @Override
    public Object get() {
        return new FirebaseTagDataSource(source.get(), store.get(), handler.get());
    }
}
