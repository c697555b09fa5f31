/*
 * Gets the ExternalAppDao from the Database supplied by the provider, asking the provider for a
 * Database on each get. A null module, database or DAO ends in an exception instead of a return
 * value.
 */
package app.di.factory.module;

import com.seldazo.stitchandshare.data.dataSource.database.Database;

import javax.inject.Provider;

import app.crop.db.ExternalAppDao;

import dagger.internal.Preconditions;


public final class LearningDaoFactory implements Provider<ExternalAppDao> {
    public final DatabaseModule module;
    public final Provider<Database> databaseProvider;

    public LearningDaoFactory(DatabaseModule module, Provider<Database> database) {
        this.module = module;
        this.databaseProvider = database;
    }

    @Override
    public ExternalAppDao get() {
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
        ExternalAppDao learningDao = database.externalAppDao();
        Preconditions.checkNotNull(learningDao, "Cannot return null from a non-@Nullable @Provides method");
        return learningDao;
    }
}
