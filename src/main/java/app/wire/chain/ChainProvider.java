package app.wire.chain;

import app.crop.provider.FirebaseStorageDataSource;

import w.a.a;

public final class ChainProvider implements a {
    public final a<FirebaseStorageDataSource> source;

    public ChainProvider(a<FirebaseStorageDataSource> source) {
        this.source = source;
    }

    @Override
    public Object get() {
        // Passes the storage provider unresolved so each worker gets its value on demand.
        return new UploadLearningWorkerFactory(source);
    }
}
