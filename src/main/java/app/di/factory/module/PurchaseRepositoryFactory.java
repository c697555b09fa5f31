/*
 * Passes the CreditRepositoryImpl from its provider through unchanged, once the module and
 * repository are checked for null.
 */
package app.di.factory.module;

import javax.inject.Provider;

import app.data.repository.CreditRepositoryImpl;

public final class PurchaseRepositoryFactory implements Provider {
    public final RepositoryModule module;
    public final Provider<CreditRepositoryImpl> repositoryProvider;

    public PurchaseRepositoryFactory(RepositoryModule module,
                                    Provider<CreditRepositoryImpl> repository) {
        this.module = module;
        this.repositoryProvider = repository;
    }

    @Override
    public Object get() {
        RepositoryModule module = this.module;
        // Obtained before the module check, so the provider is invoked even when get then throws.
        CreditRepositoryImpl repository = this.repositoryProvider.get();
        if (module == null) {
            throw null;
        }
        if (repository == null) {
            // A null repository throws an exception whose message names repository.
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(repository, "repository");
            throw null;
        }
        dagger.internal.Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable @Provides method");
        return repository;
    }
}
