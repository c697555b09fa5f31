package app.di.factory.module;

import app.cache.file.BitmapCache;
import app.stitch.ImageStore;

/**
 * Exposes the BitmapCache as ImageStore; the cast fails at runtime unless the cache implements
 * that interface.
 */
public final class BitmapCacheProvider implements w.a.a {
   public final WorkerDependencyW module;
   public final w.a.a<BitmapCache> provider;

   public BitmapCacheProvider(WorkerDependencyW module, w.a.a<BitmapCache> provider) {
      this.module = module;
      this.provider = provider;
   }

   public static ImageStore provideBitmapCache(WorkerDependencyW module, BitmapCache bitmapCache) {
      // The null check runs before the cast so a null input fails with the provider message.
      d.e.b.d.a.b.C(bitmapCache, "Cannot return null from a non-@Nullable @Provides method");
      return (ImageStore) bitmapCache;
   }

   @Override
   public Object get() {
      return provideBitmapCache(this.module, this.provider.get());
   }
}
