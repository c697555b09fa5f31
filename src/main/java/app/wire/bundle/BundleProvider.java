/*
 * Supplies a WorkerFactory backed by UploadTagWorkerFactory and hands it the five Provider objects
 * themselves rather than their values. The tag data source, DAOs and repository are therefore
 * resolved only when the factory asks for them.
 */
package app.wire.bundle;

import app.crop.db.ChunkDao;
import app.crop.db.CreditDao;
import app.crop.db.TagDao;
import app.crop.provider.FirebaseTagDataSource;
import app.repository.StitchedScreenshotRepository;

import app.worker.factory.WorkerFactory;

import javax.inject.Provider;

public final class BundleProvider implements Provider<WorkerFactory> {
    public final Provider<FirebaseTagDataSource> source;
    public final Provider<ChunkDao> handler;
    public final Provider<TagDao> mapper;
    public final Provider<CreditDao> store;
    public final Provider<StitchedScreenshotRepository> session;

    public BundleProvider(Provider<FirebaseTagDataSource> source, Provider<ChunkDao> handler, Provider<TagDao> mapper, Provider<CreditDao> store, Provider<StitchedScreenshotRepository> session) {
        this.source = source;
        this.handler = handler;
        this.mapper = mapper;
        this.store = store;
        this.session = session;
    }

    @Override
    public WorkerFactory get() {
        // A new factory is created on every get() call; unlike the non-worker providers here, none
        // of the providers is called at this point.
        return new UploadTagWorkerFactory(source, handler, mapper, store, session);
    }
}
