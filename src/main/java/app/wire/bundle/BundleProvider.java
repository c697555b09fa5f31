package app.wire.bundle;

import app.crop.db.ChunkDao;
import app.crop.db.CreditDao;
import app.crop.db.TagDao;
import app.crop.provider.FirebaseTagDataSource;
import app.repository.StitchedScreenshotRepository;

import w.a.a;

/**
 * Supplies an upload-tag worker factory with five dependencies, each passed as a provider.
 */
public final class BundleProvider implements a {
    public final a<FirebaseTagDataSource> source;
    public final a<ChunkDao> handler;
    public final a<TagDao> mapper;
    public final a<CreditDao> store;
    public final a<StitchedScreenshotRepository> session;

    public BundleProvider(a<FirebaseTagDataSource> source, a<ChunkDao> handler, a<TagDao> mapper, a<CreditDao> store, a<StitchedScreenshotRepository> session) {
        this.source = source;
        this.handler = handler;
        this.mapper = mapper;
        this.store = store;
        this.session = session;
    }

    @Override
    public Object get() {
        // Argument order must match the factory constructor: tag source, chunks, tags, credits,
        // repository.
        return new UploadTagWorkerFactory(source, handler, mapper, store, session);
    }
}
