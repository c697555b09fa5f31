/*
 * Supplies the AccountRepositoryImpl from the wrapped provider unchanged, after checking that the
 * module and the repository are present. The repository is fetched before the module check, so the
 * inner provider runs even when the module turns out to be null.
 */
package app.di.factory.module;

import javax.inject.Provider;

import app.data.repository.AccountRepositoryImpl;

public final class AccountRepositoryFactory implements Provider {
    public final RepositoryModule module;
    public final Provider<AccountRepositoryImpl> repositoryProvider;

    public AccountRepositoryFactory(RepositoryModule module,
                                     Provider<AccountRepositoryImpl> repository) {
        this.module = module;
        this.repositoryProvider = repository;
    }

    @Override
    public Object get() {
        RepositoryModule module = this.module;
        AccountRepositoryImpl repository = this.repositoryProvider.get();
        if (module == null) {
            // Throwing null raises a NullPointerException that carries no message.
            throw null;
        }
        if (repository == null) {
            throw new NullPointerException("repository");
        }
        dagger.internal.Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable @Provides method");
        return repository;
    }
}
