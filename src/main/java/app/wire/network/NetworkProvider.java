/*
 * Supplies a DeleteTagWorkerFactory as a WorkerFactory, forwarding the TagWorkerManager, CreditDao
 * and FirebaseTagDataSource providers without calling get() on them, so nothing is resolved when
 * the factory is built.
 */
package app.wire.network;

import app.crop.db.CreditDao;
import app.crop.provider.FirebaseTagDataSource;
import app.repository.TagWorkerManager;

import app.worker.factory.WorkerFactory;

import javax.inject.Provider;

public final class NetworkProvider implements Provider<WorkerFactory> {
    public final Provider<TagWorkerManager> source;
    public final Provider<CreditDao> handler;
    public final Provider<FirebaseTagDataSource> store;

    public NetworkProvider(Provider<TagWorkerManager> source, Provider<CreditDao> handler, Provider<FirebaseTagDataSource> store) {
        this.source = source;
        this.handler = handler;
        this.store = store;
    }

    @Override
    public WorkerFactory get() {
        // The factory constructor receives these positionally as manager, credit DAO, tag data
        // source, so the order must match it.
        return new DeleteTagWorkerFactory(source, handler, store);
    }
}
