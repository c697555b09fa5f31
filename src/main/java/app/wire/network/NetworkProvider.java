package app.wire.network;

import app.crop.db.CreditDao;
import app.crop.provider.FirebaseTagDataSource;
import app.repository.TagWorkerManager;

import w.a.a;

/**
 * Supplies a delete-tag worker factory; the manager, credit DAO and tag source stay as providers.
 */
public final class NetworkProvider implements a {
    public final a<TagWorkerManager> source;
    public final a<CreditDao> handler;
    public final a<FirebaseTagDataSource> store;

    public NetworkProvider(a<TagWorkerManager> source, a<CreditDao> handler, a<FirebaseTagDataSource> store) {
        this.source = source;
        this.handler = handler;
        this.store = store;
    }

    @Override
    public Object get() {
        // The argument order must match the factory constructor: manager, credits, tags.
        return new DeleteTagWorkerFactory(source, handler, store);
    }
}
