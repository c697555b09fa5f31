package app.di.factory.module;

import com.seldazo.stitchandshare.data.dataSource.database.Database;
import com.seldazo.stitchandshare.data.dataSource.database.Database_Impl;

import app.crop.db.CreditDao;
import app.data.source.database.dao.CreditDao_Impl;

public final class CreditDaoProvider implements w.a.a {
    public final DatabaseModule module;
    public final w.a.a<Database> databaseProvider;

    public CreditDaoProvider(DatabaseModule module, w.a.a<Database> database) {
        this.module = module;
        this.databaseProvider = database;
    }

    /**
     * Returns the CreditDao cached on the database instance, creating it once; a null module or
     * database throws.
     */
    @Override
    public Object get() {
        DatabaseModule module = this.module;
        Database database = this.databaseProvider.get();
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
        CreditDao creditDao;
        if (impl._creditDao != null) {
            creditDao = impl._creditDao;
        } else {
            // Locking on impl means concurrent first calls still create only one CreditDao_Impl
            // per database.
            synchronized (impl) {
                if (impl._creditDao == null) {
                    impl._creditDao = new CreditDao_Impl(impl);
                }
                creditDao = impl._creditDao;
            }
        }
        d.e.b.d.a.b.C(creditDao, "Cannot return null from a non-@Nullable @Provides method");
        return creditDao;
    }
}
