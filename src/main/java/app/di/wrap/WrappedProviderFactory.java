package app.di.wrap;

import app.capture.orchestration.ZipUtil;

/**
 * Provider whose every get() builds a fresh ZipLearningWorkerFactory around the same ZipUtil
 * provider.
 */
public final class WrappedProviderFactory implements w.a.a {
    public final w.a.a<ZipUtil> zipUtilProvider;

    public WrappedProviderFactory(w.a.a<ZipUtil> zipUtilProvider) {
        this.zipUtilProvider = zipUtilProvider;
    }

    @Override
    public Object get() {
        return new ZipLearningWorkerFactory(zipUtilProvider);
    }
}
