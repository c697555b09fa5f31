/*
 * Pulls the ChunkDao out of the Database supplied by the injected provider. The Database is
 * fetched first, then the module and database are null-checked, and chunkDao is called on each
 * get; the result is checked for null before it is returned.
 */
package app.di.factory.module;

import com.seldazo.stitchandshare.data.dataSource.database.Database;

import javax.inject.Provider;

import app.crop.db.ChunkDao;

import dagger.internal.Preconditions;


public final class ChunkDaoFactory implements Provider<ChunkDao> {
    public final DatabaseModule module;
    public final Provider<Database> databaseProvider;

    public ChunkDaoFactory(DatabaseModule module, Provider<Database> database) {
        this.module = module;
        this.databaseProvider = database;
    }

    @Override
    public ChunkDao get() {
        DatabaseModule module = this.module;
        Database database = this.databaseProvider.get();
        if (module == null) {
            throw null;
        }
        if (database == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(database, "database");
            throw null;
        }
        // The database creates the DAO once and keeps it.
        ChunkDao chunkDao = database.chunkDao();
        // A null DAO from the database makes this throw a NullPointerException with the given
        // message.
        Preconditions.checkNotNull(chunkDao, "Cannot return null from a non-@Nullable @Provides method");
        return chunkDao;
    }
}
