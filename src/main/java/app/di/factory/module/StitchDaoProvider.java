package app.di.factory.module;

import com.seldazo.stitchandshare.data.dataSource.database.Database;
import com.seldazo.stitchandshare.data.dataSource.database.Database_Impl;

import app.data.source.database.dao.StitchDao;
import app.data.source.database.dao.StitchDao_Impl;

public final class StitchDaoProvider implements w.a.a {
    public final DatabaseModule module;
    public final w.a.a<Database> databaseProvider;

    public StitchDaoProvider(DatabaseModule module, w.a.a<Database> database) {
        this.module = module;
        this.databaseProvider = database;
    }

    /**
     * Static so the binding can be used without a provider instance; returns the StitchDao cached
     * on the database, creating it once, and throws on null inputs.
     */
    public static StitchDao provideStitchDao(DatabaseModule module, Database database) {
        if (module == null) {
            throw null;
        }
        if (database == null) {
            x.q.b.i.f("database");
            throw null;
        }
        // Requires the Room-generated Database_Impl; any other Database makes this cast throw.
        Database_Impl impl = (Database_Impl) database;
        // Double-checked lazy creation of the DAO on the database instance
        StitchDao stitchDao;
        if (impl._stitchDao != null) {
            stitchDao = impl._stitchDao;
        } else {
            // Locking on impl means concurrent first calls still create only one StitchDao_Impl
            // per database.
            synchronized (impl) {
                if (impl._stitchDao == null) {
                    impl._stitchDao = new StitchDao_Impl(impl);
                }
                stitchDao = impl._stitchDao;
            }
        }
        d.e.b.d.a.b.C(stitchDao, "Cannot return null from a non-@Nullable @Provides method");
        return (StitchDao) stitchDao;
    }

    @Override
    public Object get() {
        return provideStitchDao(this.module, this.databaseProvider.get());
    }
}
