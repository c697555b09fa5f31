package app.di.factory.module;

import com.seldazo.stitchandshare.data.dataSource.database.Database;
import com.seldazo.stitchandshare.data.dataSource.database.Database_Impl;

import app.data.source.database.dao.AccountDao;
import app.data.source.database.dao.AccountDao_Impl;

public final class AccountDaoProvider implements w.a.a {
    public final DatabaseModule module;
    public final w.a.a<Database> databaseProvider;

    public AccountDaoProvider(DatabaseModule module, w.a.a<Database> database) {
        this.module = module;
        this.databaseProvider = database;
    }

    /**
     * Returns the AccountDao cached on the database instance, creating it once; a null module or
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
        // Requires the Database to be the Room-generated Database_Impl, otherwise this cast
        // throws.
        Database_Impl impl = (Database_Impl) database;
        // Double-checked lazy creation of the DAO on the database instance
        AccountDao accountDao;
        if (impl._accountDao != null) {
            accountDao = impl._accountDao;
        } else {
            // Locking on impl means concurrent first calls still create only one AccountDao_Impl
            // per database.
            synchronized (impl) {
                if (impl._accountDao == null) {
                    impl._accountDao = new AccountDao_Impl(impl);
                }
                accountDao = impl._accountDao;
            }
        }
        d.e.b.d.a.b.C(accountDao, "Cannot return null from a non-@Nullable @Provides method");
        return accountDao;
    }
}
