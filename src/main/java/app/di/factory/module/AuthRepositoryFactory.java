/*
 * Returns the DiagnosticsRepositoryImpl from the wrapped provider as is, once the module and
 * repository are confirmed non-null. The provider is called before the module check, so its side
 * effects happen even when get then throws.
 */
package app.di.factory.module;

import javax.inject.Provider;

import app.data.repository.DiagnosticsRepositoryImpl;

public final class AuthRepositoryFactory implements Provider {
    public final RepositoryModule module;
    public final Provider<DiagnosticsRepositoryImpl> repositoryProvider;

    public AuthRepositoryFactory(RepositoryModule module,
                                         Provider<DiagnosticsRepositoryImpl> repository) {
        this.module = module;
        this.repositoryProvider = repository;
    }

    @Override
    public Object get() {
        RepositoryModule module = this.module;
        DiagnosticsRepositoryImpl repository = this.repositoryProvider.get();
        if (module == null) {
            throw null;
        }
        if (repository == null) {
            // A null repository makes checkNotNullParameter throw an exception naming repository.
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(repository, "repository");
            throw null;
        }
        dagger.internal.Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable @Provides method");
        return repository;
    }
}
