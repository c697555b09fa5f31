/*
 * Supplies an AddFcmTokenWorkerFactory as a WorkerFactory, passing the FirebaseUserDataSource
 * provider unresolved so the factory fetches the data source when it needs it.
 */
package app.wire.cache;

import app.crop.provider.FirebaseUserDataSource;

import app.worker.factory.WorkerFactory;

import javax.inject.Provider;

public final class WrapperProvider implements Provider<WorkerFactory> {
    public final Provider<FirebaseUserDataSource> source;

    public WrapperProvider(Provider<FirebaseUserDataSource> source) {
        this.source = source;
    }

    @Override
    public WorkerFactory get() {
        return new AddFcmTokenWorkerFactory(source);
    }
}
