package app.di.factory.module;

import javax.inject.Provider;

import com.seldazo.stitchandshare.data.implementation.BitmapPool;

public final class FileStoreFactory implements Provider {
    public final RepositoryModule module;
    public final Provider<BitmapPool> bitmapPoolProvider;

    public FileStoreFactory(RepositoryModule module, Provider<BitmapPool> bitmapPool) {
        this.module = module;
        this.bitmapPoolProvider = bitmapPool;
    }

    /**
     * Static so the binding can be used without a provider instance; rejects null inputs, then
     * exposes the pool as app.stitch.BitmapPool.
     */
    public static app.stitch.BitmapPool provideBitmapPool(RepositoryModule module, BitmapPool bitmapPool) {
        if (module == null) {
            throw null;
        }
        if (bitmapPool == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bitmapPool, "bitmapPool");
            throw null;
        }
        dagger.internal.Preconditions.checkNotNull(bitmapPool, "Cannot return null from a non-@Nullable @Provides method");
        // The cast throws ClassCastException if BitmapPool stops implementing app.stitch.BitmapPool.
        return (app.stitch.BitmapPool) bitmapPool;
    }

    @Override
    public Object get() {
        return provideBitmapPool(module, bitmapPoolProvider.get());
    }
}
