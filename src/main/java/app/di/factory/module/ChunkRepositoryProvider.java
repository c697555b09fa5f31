package app.di.factory.module;

import app.data.repository.ChunkRepositoryImpl;
import app.domain.repository.ChunkRepository;

public final class ChunkRepositoryProvider implements w.a.a {
    public final RepositoryModule module;
    public final w.a.a<ChunkRepositoryImpl> repositoryProvider;

    public ChunkRepositoryProvider(RepositoryModule module, w.a.a<ChunkRepositoryImpl> repository) {
        this.module = module;
        this.repositoryProvider = repository;
    }

    /**
     * Static so the binding can be used without a provider instance; rejects null inputs, then
     * exposes the implementation as ChunkRepository.
     */
    public static ChunkRepository provideChunkRepository(RepositoryModule module,
                                                         ChunkRepositoryImpl repository) {
        if (module == null) {
            throw null;
        }
        if (repository == null) {
            x.q.b.i.f("repository");
            throw null;
        }
        d.e.b.d.a.b.C(repository, "Cannot return null from a non-@Nullable @Provides method");
        // The cast throws ClassCastException if ChunkRepositoryImpl stops implementing
        // ChunkRepository.
        return (ChunkRepository) repository;
    }

    @Override
    public Object get() {
        return provideChunkRepository(this.module, this.repositoryProvider.get());
    }
}
