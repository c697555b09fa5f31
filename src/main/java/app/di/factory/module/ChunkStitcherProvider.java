/*
 * Returns the ChunkStitcherImpl from the injected provider unchanged after a null check. Each
 * get() makes exactly one call to that provider, so whether instances are shared is decided by the
 * provider, not here.
 */
package app.di.factory.module;

import javax.inject.Provider;

import app.di.backend.ChunkStitcherImpl;

public final class ChunkStitcherProvider implements Provider {
   public final WorkerDependencyW module;
   public final Provider<ChunkStitcherImpl> provider;

   public ChunkStitcherProvider(WorkerDependencyW module, Provider<ChunkStitcherImpl> provider) {
      this.module = module;
      this.provider = provider;
   }

   @Override
   public Object get() {
      ChunkStitcherImpl chunkStitcher = this.provider.get();
      // A null from the provider becomes a NullPointerException carrying this message.
      dagger.internal.Preconditions.checkNotNull(chunkStitcher, "Cannot return null from a non-@Nullable @Provides method");
      return chunkStitcher;
   }
}
