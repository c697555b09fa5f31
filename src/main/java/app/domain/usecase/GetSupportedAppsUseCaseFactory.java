package app.domain.usecase;

import javax.inject.Provider;

import app.repository.ShareGuard;

/**
 * AppComponent's factory for getSupportedAppsUseCaseProvider: builds a new PermissionsUseCase on each get().
 */
public final class GetSupportedAppsUseCaseFactory implements Provider<PermissionsUseCase> {
    private final Provider<ShareGuard> supportedAppRepositoryProvider;

    public GetSupportedAppsUseCaseFactory(Provider<ShareGuard> supportedAppRepositoryProvider) {
        this.supportedAppRepositoryProvider = supportedAppRepositoryProvider;
    }

    @Override
    public PermissionsUseCase get() {
        return new PermissionsUseCase(supportedAppRepositoryProvider.get());
    }
}
