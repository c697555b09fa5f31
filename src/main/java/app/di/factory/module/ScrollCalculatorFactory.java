/*
 * Offers a RenderScriptScrollDetector under the StitchEngine type. get takes a detector from its
 * provider and routes it with the module through the static provideScrollCalculator, which rejects
 * nulls before the cast. Nothing is cached, so each call reflects whatever the provider returns.
 */
package app.di.factory.module;

import javax.inject.Provider;

import app.di.engine.RenderScriptScrollDetector;
import app.stitch.StitchEngine;

public final class ScrollCalculatorFactory implements Provider {
    public final ImageProcessingModule module;
    public final Provider<RenderScriptScrollDetector> scrollCalculatorProvider;

    public ScrollCalculatorFactory(ImageProcessingModule module,
                                    Provider<RenderScriptScrollDetector> scrollCalculator) {
        this.module = module;
        this.scrollCalculatorProvider = scrollCalculator;
    }

    /**
     * Static so it can be used without a factory instance; a null module throws a bare
     * NullPointerException, a null scrollCalculator one naming that parameter.
     */
    public static StitchEngine provideScrollCalculator(ImageProcessingModule module,
                                                                   RenderScriptScrollDetector scrollCalculator) {
        if (module == null) {
            throw null;
        }
        if (scrollCalculator == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scrollCalculator, "scrollCalculator");
            throw null;
        }
        dagger.internal.Preconditions.checkNotNull(scrollCalculator, "Cannot return null from a non-@Nullable @Provides method");
        // The cast throws ClassCastException if RenderScriptScrollDetector stops implementing
        // StitchEngine.
        return (StitchEngine) scrollCalculator;
    }

    @Override
    public Object get() {
        return provideScrollCalculator(module, scrollCalculatorProvider.get());
    }
}
