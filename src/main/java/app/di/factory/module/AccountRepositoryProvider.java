package app.di.factory.module;

import app.data.repository.AccountRepositoryImpl;

public final class AccountRepositoryProvider implements w.a.a {
    public final RepositoryModule module;
    public final w.a.a<AccountRepositoryImpl> repositoryProvider;

    public AccountRepositoryProvider(RepositoryModule module,
                                     w.a.a<AccountRepositoryImpl> repository) {
        this.module = module;
        this.repositoryProvider = repository;
    }

    /**
     * Passes the AccountRepositoryImpl through unchanged; a null module or null repository throws
     * instead of returning null.
     */
    @Override
    public Object get() {
        RepositoryModule module = this.module;
        AccountRepositoryImpl repository = this.repositoryProvider.get();
        if (module == null) {
            throw null;
        }
        if (repository == null) {
            x.q.b.i.f("repository");
            throw null;
        }
        d.e.b.d.a.b.C(repository, "Cannot return null from a non-@Nullable @Provides method");
        return repository;
    }
}
