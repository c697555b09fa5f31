/*
 * Each get call builds a new ZipLearningWorkerFactory and passes it the ZipUtil provider itself,
 * so no ZipUtil is created here.
 */
package app.di.wrap;

import app.capture.orchestration.ZipUtil;
import app.worker.factory.WorkerFactory;

import javax.inject.Provider;

public final class WrappedProviderFactory implements Provider<WorkerFactory> {
    public final Provider<ZipUtil> zipUtilProvider;

    public WrappedProviderFactory(Provider<ZipUtil> zipUtilProvider) {
        this.zipUtilProvider = zipUtilProvider;
    }

    @Override
    public WorkerFactory get() {
        return new ZipLearningWorkerFactory(zipUtilProvider);
    }
}
