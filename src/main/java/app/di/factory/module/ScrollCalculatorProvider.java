package app.di.factory.module;

import app.di.engine.RenderScriptScrollDetector;
import app.domain.image.ScrollCalculatorContract;

public final class ScrollCalculatorProvider implements w.a.a {
    public final ImageProcessingModule module;
    public final w.a.a<RenderScriptScrollDetector> scrollCalculatorProvider;

    public ScrollCalculatorProvider(ImageProcessingModule module,
                                    w.a.a<RenderScriptScrollDetector> scrollCalculator) {
        this.module = module;
        this.scrollCalculatorProvider = scrollCalculator;
    }

    /**
     * Static so the binding can be used without a provider instance; rejects null inputs, then
     * exposes the detector through its contract type.
     */
    public static ScrollCalculatorContract provideScrollCalculator(ImageProcessingModule module,
                                                                   RenderScriptScrollDetector scrollCalculator) {
        if (module == null) {
            throw null;
        }
        if (scrollCalculator == null) {
            x.q.b.i.f("scrollCalculator");
            throw null;
        }
        d.e.b.d.a.b.C(scrollCalculator, "Cannot return null from a non-@Nullable @Provides method");
        // The cast throws ClassCastException if RenderScriptScrollDetector stops implementing
        // ScrollCalculatorContract.
        return (ScrollCalculatorContract) scrollCalculator;
    }

    @Override
    public Object get() {
        return provideScrollCalculator(module, scrollCalculatorProvider.get());
    }
}
