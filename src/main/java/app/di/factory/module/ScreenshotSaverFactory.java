/*
 * Returns the LearningStore from the injected provider unchanged, once the module and the store
 * are known to be non-null; nothing is cached between calls.
 */
package app.di.factory.module;

import javax.inject.Provider;

import app.di.engine.LearningStore;

public final class ScreenshotSaverFactory implements Provider {
    public final ImageProcessingModule module;
    public final Provider<LearningStore> learningStoreProvider;

    public ScreenshotSaverFactory(ImageProcessingModule module,
                                            Provider<LearningStore> learningStore) {
        this.module = module;
        this.learningStoreProvider = learningStore;
    }

    @Override
    public Object get() {
        ImageProcessingModule module = this.module;
        // Fetched before the module check, so the provider runs even when get throws.
        LearningStore learningStore = this.learningStoreProvider.get();
        if (module == null) {
            throw null;
        }
        if (learningStore == null) {
            // On null the exception message carries the name learningScrollCalculator.
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(learningStore, "learningScrollCalculator");
            throw null;
        }
        dagger.internal.Preconditions.checkNotNull(learningStore, "Cannot return null from a non-@Nullable @Provides method");
        return learningStore;
    }
}
