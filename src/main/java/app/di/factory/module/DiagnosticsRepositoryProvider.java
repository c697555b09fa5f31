package app.di.factory.module;

import app.data.repository.DiagnosticsRepositoryImpl;

public final class DiagnosticsRepositoryProvider implements w.a.a {
    public final RepositoryModule module;
    public final w.a.a<DiagnosticsRepositoryImpl> repositoryProvider;

    public DiagnosticsRepositoryProvider(RepositoryModule module,
                                         w.a.a<DiagnosticsRepositoryImpl> repository) {
        this.module = module;
        this.repositoryProvider = repository;
    }

    /**
     * Passes the DiagnosticsRepositoryImpl through unchanged; the repository is resolved before
     * the module check, and either being null throws.
     */
    @Override
    public Object get() {
        RepositoryModule module = this.module;
        DiagnosticsRepositoryImpl repository = this.repositoryProvider.get();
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
