/*
 * Exposes the StitcherImpl from the injected provider as a ScreenshotSplitter. get() fetches the
 * instance and passes it through the static provideChunkCreator, which checks it for null and
 * upcasts it without creating anything.
 */
package app.di.factory.module;

import javax.inject.Provider;

import app.cache.file.stitch.StitcherImpl;
import app.stitch.ScreenshotSplitter;

public final class ChunkCreatorProvider implements Provider {
   public final WorkerDependencyW module;
   public final Provider<StitcherImpl> provider;

   public ChunkCreatorProvider(WorkerDependencyW module, Provider<StitcherImpl> provider) {
      this.module = module;
      this.provider = provider;
   }

   public static ScreenshotSplitter provideChunkCreator(WorkerDependencyW module, StitcherImpl chunkCreator) {
      // A null from the provider becomes a NullPointerException carrying this message instead of a
      // null ScreenshotSplitter.
      dagger.internal.Preconditions.checkNotNull(chunkCreator, "Cannot return null from a non-@Nullable @Provides method");
      return (ScreenshotSplitter) chunkCreator;
   }

   @Override
   public Object get() {
      return provideChunkCreator(this.module, this.provider.get());
   }
}
