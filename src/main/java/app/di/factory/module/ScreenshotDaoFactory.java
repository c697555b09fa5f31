/*
 * Returns the CreditDao that the Database supplies, fetching the Database from the provider on
 * each get. The module and database are null-checked before creditDao is called, and a null DAO
 * throws rather than being returned.
 */
package app.di.factory.module;

import com.seldazo.stitchandshare.data.dataSource.database.Database;

import javax.inject.Provider;

import app.crop.db.CreditDao;

import dagger.internal.Preconditions;


public final class ScreenshotDaoFactory implements Provider<CreditDao> {
    public final DatabaseModule module;
    public final Provider<Database> databaseProvider;

    public ScreenshotDaoFactory(DatabaseModule module, Provider<Database> database) {
        this.module = module;
        this.databaseProvider = database;
    }

    @Override
    public CreditDao get() {
        DatabaseModule module = this.module;
        // The provider is invoked before the module check, so it runs even when get fails.
        Database database = this.databaseProvider.get();
        if (module == null) {
            throw null;
        }
        if (database == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(database, "database");
            throw null;
        }
        // The database creates the DAO once and keeps it.
        CreditDao creditDao = database.creditDao();
        Preconditions.checkNotNull(creditDao, "Cannot return null from a non-@Nullable @Provides method");
        return creditDao;
    }
}
