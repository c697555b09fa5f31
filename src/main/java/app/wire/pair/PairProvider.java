/*
 * Supplies a SyncRemoteConfigWorkerFactory as a WorkerFactory on each get() call and passes the
 * FirebaseUserDataSource and CreditDao providers rather than their values, so the factory resolves
 * them later.
 */
package app.wire.pair;

import app.crop.db.CreditDao;
import app.crop.provider.FirebaseUserDataSource;

import app.worker.factory.WorkerFactory;

import javax.inject.Provider;

public final class PairProvider implements Provider<WorkerFactory> {
    public final Provider<FirebaseUserDataSource> source;
    public final Provider<CreditDao> handler;

    public PairProvider(Provider<FirebaseUserDataSource> source, Provider<CreditDao> handler) {
        this.source = source;
        this.handler = handler;
    }

    @Override
    public WorkerFactory get() {
        return new SyncRemoteConfigWorkerFactory(source, handler);
    }
}
