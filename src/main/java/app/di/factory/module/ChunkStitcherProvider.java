package app.di.factory.module;

import app.di.backend.ChunkStitcherImpl;

/**
 * Hands out the ChunkStitcherImpl from the wrapped provider unchanged, after a null check.
 */
public final class ChunkStitcherProvider implements w.a.a {
   public final WorkerDependencyW module;
   public final w.a.a<ChunkStitcherImpl> provider;

   public ChunkStitcherProvider(WorkerDependencyW module, w.a.a<ChunkStitcherImpl> provider) {
      this.module = module;
      this.provider = provider;
   }

   @Override
   public Object get() {
      ChunkStitcherImpl chunkStitcher = this.provider.get();
      // A null from the wrapped provider fails here instead of in a consumer.
      d.e.b.d.a.b.C(chunkStitcher, "Cannot return null from a non-@Nullable @Provides method");
      return chunkStitcher;
   }
}
