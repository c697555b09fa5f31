/*
 * Returns a new ConsumeCreditsWorkerFactory per get() call and hands it the
 * FirebaseCreditsDataSource provider itself, so the data source is resolved when the factory needs
 * it.
 */
package app.wire.store;

import app.crop.provider.FirebaseCreditsDataSource;

import app.worker.factory.WorkerFactory;

import javax.inject.Provider;

public final class SingleWrapperProvider implements Provider<WorkerFactory> {
    public final Provider<FirebaseCreditsDataSource> source;

    public SingleWrapperProvider(Provider<FirebaseCreditsDataSource> source) {
        this.source = source;
    }

    @Override
    public WorkerFactory get() {
        return new ConsumeCreditsWorkerFactory(source);
    }
}
