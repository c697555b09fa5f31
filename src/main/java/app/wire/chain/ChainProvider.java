/*
 * Supplies a new UploadLearningWorkerFactory per get() call, giving it the
 * FirebaseStorageDataSource provider itself so the factory resolves the data source later.
 */
package app.wire.chain;

import app.crop.provider.FirebaseStorageDataSource;

import app.worker.factory.WorkerFactory;

import javax.inject.Provider;

public final class ChainProvider implements Provider<WorkerFactory> {
    public final Provider<FirebaseStorageDataSource> source;

    public ChainProvider(Provider<FirebaseStorageDataSource> source) {
        this.source = source;
    }

    @Override
    public WorkerFactory get() {
        return new UploadLearningWorkerFactory(source);
    }
}
