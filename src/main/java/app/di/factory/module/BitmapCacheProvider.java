/*
 * Exposes the BitmapCacheImpl from the injected provider as an ImageStore. get() fetches the
 * instance and passes it through the static provideBitmapCache, which only checks it and upcasts
 * it, so no new object is made here.
 */
package app.di.factory.module;

import javax.inject.Provider;

import com.seldazo.stitchandshare.data.implementation.BitmapCacheImpl;
import app.stitch.ImageStore;

public final class BitmapCacheProvider implements Provider {
   public final WorkerDependencyW module;
   public final Provider<BitmapCacheImpl> provider;

   public BitmapCacheProvider(WorkerDependencyW module, Provider<BitmapCacheImpl> provider) {
      this.module = module;
      this.provider = provider;
   }

   public static ImageStore provideBitmapCache(WorkerDependencyW module, BitmapCacheImpl bitmapCache) {
      // A null from the provider becomes a NullPointerException with this message rather than a
      // null ImageStore reaching its users.
      dagger.internal.Preconditions.checkNotNull(bitmapCache, "Cannot return null from a non-@Nullable @Provides method");
      return (ImageStore) bitmapCache;
   }

   @Override
   public Object get() {
      return provideBitmapCache(this.module, this.provider.get());
   }
}
