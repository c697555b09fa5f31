/*
 * Gets the ChunkFlowDao from the Database via stitchedScreenshotDao, asking the provider for a
 * Database on each get. A null module, database or DAO ends in an exception instead of a return
 * value.
 */
package app.di.factory.module;

import com.seldazo.stitchandshare.data.dataSource.database.Database;

import javax.inject.Provider;

import app.crop.db.ChunkFlowDao;

import dagger.internal.Preconditions;


public final class StitchDaoFactory implements Provider<ChunkFlowDao> {
    public final DatabaseModule module;
    public final Provider<Database> databaseProvider;

    public StitchDaoFactory(DatabaseModule module, Provider<Database> database) {
        this.module = module;
        this.databaseProvider = database;
    }

    @Override
    public ChunkFlowDao get() {
        DatabaseModule module = this.module;
        // The provider runs before the module check, so its work happens even when get then
        // throws.
        Database database = this.databaseProvider.get();
        if (module == null) {
            throw null;
        }
        if (database == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(database, "database");
            throw null;
        }
        // The database creates the DAO once and keeps it.
        ChunkFlowDao accountDao = database.stitchedScreenshotDao();
        Preconditions.checkNotNull(accountDao, "Cannot return null from a non-@Nullable @Provides method");
        return accountDao;
    }
}
