package app.di.factory.module;

import app.data.image.BitmapPool;
import app.domain.image.BitmapPoolContract;

public final class BitmapPoolProvider implements w.a.a {
    public final RepositoryModule module;
    public final w.a.a<BitmapPool> bitmapPoolProvider;

    public BitmapPoolProvider(RepositoryModule module, w.a.a<BitmapPool> bitmapPool) {
        this.module = module;
        this.bitmapPoolProvider = bitmapPool;
    }

    /**
     * Static so the binding can be used without a provider instance; rejects null inputs, then
     * exposes the pool as BitmapPoolContract.
     */
    public static BitmapPoolContract provideBitmapPool(RepositoryModule module, BitmapPool bitmapPool) {
        if (module == null) {
            throw null;
        }
        if (bitmapPool == null) {
            x.q.b.i.f("bitmapPool");
            throw null;
        }
        d.e.b.d.a.b.C(bitmapPool, "Cannot return null from a non-@Nullable @Provides method");
        // The cast throws ClassCastException if BitmapPool stops implementing BitmapPoolContract.
        return (BitmapPoolContract) bitmapPool;
    }

    @Override
    public Object get() {
        return provideBitmapPool(module, bitmapPoolProvider.get());
    }
}
