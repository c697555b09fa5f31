/*
 * Offers a ScreenshotCreator under the ServiceCallbacks type. get takes a ScreenshotCreator from
 * its provider and routes it with the module through the static provideScreenshotCreator, which
 * rejects nulls before the cast. Nothing is cached, so each call reflects whatever the provider
 * returns.
 */
package app.di.factory.module;

import javax.inject.Provider;

import app.di.store.ScreenshotCreator;
import app.stitch.ServiceCallbacks;

public final class ScreenshotSourceFactory implements Provider {
    public final ImageProcessingModule module;
    public final Provider<ScreenshotCreator> screenshotCreatorProvider;

    public ScreenshotSourceFactory(ImageProcessingModule module,
                                     Provider<ScreenshotCreator> screenshotCreator) {
        this.module = module;
        this.screenshotCreatorProvider = screenshotCreator;
    }

    /**
     * Static so it can be used without a factory instance; a null module throws a bare
     * NullPointerException, a null screenshotCreator one naming the parameter.
     */
    public static ServiceCallbacks provideScreenshotCreator(ImageProcessingModule module,
                                                                     ScreenshotCreator screenshotCreator) {
        if (module == null) {
            throw null;
        }
        if (screenshotCreator == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(screenshotCreator, "screenshotCreator");
            throw null;
        }
        dagger.internal.Preconditions.checkNotNull(screenshotCreator, "Cannot return null from a non-@Nullable @Provides method");
        // The cast throws ClassCastException if ScreenshotCreator stops implementing
        // ServiceCallbacks.
        return (ServiceCallbacks) screenshotCreator;
    }

    @Override
    public Object get() {
        return provideScreenshotCreator(module, screenshotCreatorProvider.get());
    }
}
