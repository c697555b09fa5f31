package app.domain.usecase;

import javax.inject.Provider;

import android.content.Context;

/**
 * AppComponent's factory for getDisplaySizeUseCaseProvider: builds a new FakeConversationBackgroundProvider on each get().
 */
public final class GetDisplaySizeUseCaseFactory implements Provider<FakeConversationBackgroundProvider> {
    private final Provider<Context> contextProvider;

    public GetDisplaySizeUseCaseFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public FakeConversationBackgroundProvider get() {
        return new FakeConversationBackgroundProvider(contextProvider.get());
    }
}
