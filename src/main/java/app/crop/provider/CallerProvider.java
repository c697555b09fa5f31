package app.crop.provider;

import w.a.a;

/**
 * Builds a new purchase data source; both inputs are resolved at the time get is called.
 */
public final class CallerProvider implements a {
    public final a<d.e.c.o.g> source;
    public final a<d.e.c.n.l> registry;

    public CallerProvider(a<d.e.c.o.g> source, a<d.e.c.n.l> registry) {
        this.source = source;
        this.registry = registry;
    }

    @Override
    public Object get() {
        return new FirebasePurchaseDataSource(source.get(), registry.get());
    }
}
