/*
 * Exposes a ChunkStitcherRepositoryImpl under the ChunkStitcher type. get pulls the implementation
 * from its provider and routes it through the static provideChunkStitcherRepository, which does
 * the null checks and the cast.
 */
package app.di.factory.module;

import javax.inject.Provider;

import app.data.repository.ChunkStitcherRepositoryImpl;
import app.repository.ChunkStitcher;

public final class ExportRepositoryFactory implements Provider {
    public final RepositoryModule module;
    public final Provider<ChunkStitcherRepositoryImpl> repositoryProvider;

    public ExportRepositoryFactory(RepositoryModule module,
                                           Provider<ChunkStitcherRepositoryImpl> repository) {
        this.module = module;
        this.repositoryProvider = repository;
    }

    /**
     * Static so it can be called with no factory instance; throws NullPointerException on a null
     * module or repository, and ClassCastException if the implementation is not a ChunkStitcher.
     */
    public static ChunkStitcher provideChunkStitcherRepository(RepositoryModule module,
                                                                         ChunkStitcherRepositoryImpl repository) {
        if (module == null) {
            throw null;
        }
        if (repository == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(repository, "repository");
            throw null;
        }
        dagger.internal.Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable @Provides method");
        return (ChunkStitcher) repository;
    }

    @Override
    public Object get() {
        return provideChunkStitcherRepository(this.module, this.repositoryProvider.get());
    }
}
