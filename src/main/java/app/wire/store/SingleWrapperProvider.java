package app.wire.store;

import app.crop.provider.FirebaseCreditsDataSource;

import w.a.a;

public final class SingleWrapperProvider implements a {
    public final a<FirebaseCreditsDataSource> source;

    public SingleWrapperProvider(a<FirebaseCreditsDataSource> source) {
        this.source = source;
    }

    @Override
    public Object get() {
        // Passes the provider unresolved; the credits data source is only fetched when the factory
        // asks.
        return new ConsumeCreditsWorkerFactory(source);
    }
}
