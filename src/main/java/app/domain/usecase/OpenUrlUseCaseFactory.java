package app.domain.usecase;

import javax.inject.Provider;

import android.content.Context;
import android.net.ConnectivityManager;

/**
 * AppComponent's factory for openUrlUseCaseProvider: builds a new HasInternetConnectionUseCase on each get().
 */
public final class OpenUrlUseCaseFactory implements Provider<HasInternetConnectionUseCase> {
    private final Provider<Context> contextProvider;

    public OpenUrlUseCaseFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public HasInternetConnectionUseCase get() {
        return new HasInternetConnectionUseCase((ConnectivityManager) contextProvider.get().getSystemService(Context.CONNECTIVITY_SERVICE));
    }
}
