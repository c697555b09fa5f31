package app.wire.pair;

import app.crop.db.CreditDao;
import app.crop.provider.FirebaseUserDataSource;

import w.a.a;

public final class PairProvider implements a {
    public final a<FirebaseUserDataSource> source;
    public final a<CreditDao> handler;

    public PairProvider(a<FirebaseUserDataSource> source, a<CreditDao> handler) {
        this.source = source;
        this.handler = handler;
    }

    @Override
    public Object get() {
        // Passes both providers unresolved; the user source and credit DAO are resolved by the
        // factory.
        return new SyncRemoteConfigWorkerFactory(source, handler);
    }
}
