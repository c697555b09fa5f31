package app.domain.usecase;

import javax.inject.Provider;

import android.content.Context;

/**
 * AppComponent's factory for copyImageUseCaseProvider: builds a new ScreenshotSizer on each get().
 */
public final class CopyImageUseCaseFactory implements Provider<ScreenshotSizer> {
    private final Provider<Context> contextProvider;

    public CopyImageUseCaseFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public ScreenshotSizer get() {
        return new ScreenshotSizer(contextProvider.get());
    }
}
