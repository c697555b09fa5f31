/*
 * Exposes a ChunkRepositoryImpl under the ChunkSaver type. get fetches the implementation and
 * hands it, with the module, to the static provideChunkRepository, which rejects nulls and casts.
 */
package app.di.factory.module;

import javax.inject.Provider;

import app.data.repository.ChunkRepositoryImpl;
import app.repository.ChunkSaver;

public final class BillingRepositoryFactory implements Provider {
    public final RepositoryModule module;
    public final Provider<ChunkRepositoryImpl> repositoryProvider;

    public BillingRepositoryFactory(RepositoryModule module, Provider<ChunkRepositoryImpl> repository) {
        this.module = module;
        this.repositoryProvider = repository;
    }

    /**
     * Callable without a factory instance; throws NullPointerException if module or repository is
     * null, and ClassCastException if the implementation is not a ChunkSaver.
     */
    public static ChunkSaver provideChunkRepository(RepositoryModule module,
                                                         ChunkRepositoryImpl repository) {
        if (module == null) {
            throw null;
        }
        if (repository == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(repository, "repository");
            throw null;
        }
        dagger.internal.Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable @Provides method");
        return (ChunkSaver) repository;
    }

    @Override
    public Object get() {
        return provideChunkRepository(this.module, this.repositoryProvider.get());
    }
}
