package app.domain.usecase;

import javax.inject.Provider;

import android.content.Context;

/**
 * AppComponent's factory for shareImageUseCaseProvider: builds a new ContextHolder on each get().
 */
public final class ShareImageUseCaseFactory implements Provider<ContextHolder> {
    private final Provider<Context> contextProvider;

    public ShareImageUseCaseFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public ContextHolder get() {
        return new ContextHolder(contextProvider.get());
    }
}
