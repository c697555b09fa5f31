package app.domain.usecase;

import javax.inject.Provider;

import app.repository.ShareSettings;

/**
 * AppComponent's factory for getPreferencesUseCaseProvider: builds a new SettingsRepositoryHolder on each get().
 */
public final class GetPreferencesUseCaseFactory implements Provider<SettingsRepositoryHolder> {
    private final Provider<ShareSettings> settingsRepositoryProvider;

    public GetPreferencesUseCaseFactory(Provider<ShareSettings> settingsRepositoryProvider) {
        this.settingsRepositoryProvider = settingsRepositoryProvider;
    }

    @Override
    public SettingsRepositoryHolder get() {
        return new SettingsRepositoryHolder(settingsRepositoryProvider.get());
    }
}
