/*
 * Passes through the ConstantsRepositoryImpl from the wrapped provider, unchanged, once the module
 * and the repository are known to be non-null.
 */
package app.di.factory.module;

import javax.inject.Provider;

import app.data.repository.ConstantsRepositoryImpl;

public final class ConfigRepositoryFactory implements Provider {
    public final RepositoryModule module;
    public final Provider<ConstantsRepositoryImpl> repositoryProvider;

    public ConfigRepositoryFactory(RepositoryModule module,
                                       Provider<ConstantsRepositoryImpl> repository) {
        this.module = module;
        this.repositoryProvider = repository;
    }

    @Override
    public Object get() {
        RepositoryModule module = this.module;
        // Fetched before the module check, so the provider always runs first.
        ConstantsRepositoryImpl repository = this.repositoryProvider.get();
        if (module == null) {
            throw null;
        }
        if (repository == null) {
            // Unlike the module check, a null repository yields a NullPointerException whose
            // message names repository.
            throw new NullPointerException("repository");
        }
        dagger.internal.Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable @Provides method");
        return repository;
    }
}
