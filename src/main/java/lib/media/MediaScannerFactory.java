package lib.media;

import javax.inject.Provider;

import android.content.Context;
import core.ui.Screen;

/**
 * AppComponent's factory for mediaScannerProvider: builds a new Screen on each get().
 */
public final class MediaScannerFactory implements Provider<Screen> {
    private final Provider<Context> contextProvider;

    public MediaScannerFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public Screen get() {
        return new Screen(contextProvider.get());
    }
}
