package app.di.factory.module;

import app.di.store.ScreenshotCreator;
import app.domain.image.ScreenshotCreatorContract;

public final class ScreenshotCreatorProvider implements w.a.a {
    public final ImageProcessingModule module;
    public final w.a.a<ScreenshotCreator> screenshotCreatorProvider;

    public ScreenshotCreatorProvider(ImageProcessingModule module,
                                     w.a.a<ScreenshotCreator> screenshotCreator) {
        this.module = module;
        this.screenshotCreatorProvider = screenshotCreator;
    }

    /**
     * Static so the binding can be used without a provider instance; rejects null inputs, then
     * exposes the creator through its contract type.
     */
    public static ScreenshotCreatorContract provideScreenshotCreator(ImageProcessingModule module,
                                                                     ScreenshotCreator screenshotCreator) {
        if (module == null) {
            throw null;
        }
        if (screenshotCreator == null) {
            x.q.b.i.f("screenshotCreator");
            throw null;
        }
        d.e.b.d.a.b.C(screenshotCreator, "Cannot return null from a non-@Nullable @Provides method");
        // The cast throws ClassCastException if ScreenshotCreator stops implementing
        // ScreenshotCreatorContract.
        return (ScreenshotCreatorContract) screenshotCreator;
    }

    @Override
    public Object get() {
        return provideScreenshotCreator(module, screenshotCreatorProvider.get());
    }
}
