package app.wire.cache;

import app.crop.provider.FirebaseUserDataSource;

import w.a.a;

public final class WrapperProvider implements a {
    public final a<FirebaseUserDataSource> source;

    public WrapperProvider(a<FirebaseUserDataSource> source) {
        this.source = source;
    }

    @Override
    public Object get() {
        // Passes the provider itself, not a resolved value, so the factory can resolve it later.
        return new AddFcmTokenWorkerFactory(source);
    }
}
