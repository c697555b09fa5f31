package app.di.factory.module;

import app.data.repository.ChunkStitcherRepositoryImpl;
import app.domain.repository.ChunkStitcherRepository;

public final class ChunkStitcherRepositoryProvider implements w.a.a {
    public final RepositoryModule module;
    public final w.a.a<ChunkStitcherRepositoryImpl> repositoryProvider;

    public ChunkStitcherRepositoryProvider(RepositoryModule module,
                                           w.a.a<ChunkStitcherRepositoryImpl> repository) {
        this.module = module;
        this.repositoryProvider = repository;
    }

    /**
     * Static so the binding can be used without a provider instance; rejects null inputs, then
     * exposes the implementation as ChunkStitcherRepository.
     */
    public static ChunkStitcherRepository provideChunkStitcherRepository(RepositoryModule module,
                                                                         ChunkStitcherRepositoryImpl repository) {
        if (module == null) {
            throw null;
        }
        if (repository == null) {
            x.q.b.i.f("repository");
            throw null;
        }
        d.e.b.d.a.b.C(repository, "Cannot return null from a non-@Nullable @Provides method");
        // The cast throws ClassCastException if ChunkStitcherRepositoryImpl stops implementing
        // ChunkStitcherRepository.
        return (ChunkStitcherRepository) repository;
    }

    @Override
    public Object get() {
        return provideChunkStitcherRepository(this.module, this.repositoryProvider.get());
    }
}
