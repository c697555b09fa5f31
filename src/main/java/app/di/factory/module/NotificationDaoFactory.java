/*
 * Hands out the TagDao held by the Database. get fetches a Database from the provider and passes
 * it with the module to the static provideStitchDao, which null-checks both and then asks the
 * database for its tag DAO.
 */
package app.di.factory.module;

import com.seldazo.stitchandshare.data.dataSource.database.Database;

import javax.inject.Provider;

import app.crop.db.TagDao;

import dagger.internal.Preconditions;


public final class NotificationDaoFactory implements Provider<TagDao> {
    public final DatabaseModule module;
    public final Provider<Database> databaseProvider;

    public NotificationDaoFactory(DatabaseModule module, Provider<Database> database) {
        this.module = module;
        this.databaseProvider = database;
    }

    /**
     * Static so it works without a factory instance; a null DAO from tagDao ends in a
     * NullPointerException instead of a return.
     */
    public static TagDao provideStitchDao(DatabaseModule module, Database database) {
        if (module == null) {
            throw null;
        }
        if (database == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(database, "database");
            throw null;
        }
        // The database creates the DAO once and keeps it.
        TagDao stitchDao = database.tagDao();
        Preconditions.checkNotNull(stitchDao, "Cannot return null from a non-@Nullable @Provides method");
        return stitchDao;
    }

    @Override
    public TagDao get() {
        return provideStitchDao(this.module, this.databaseProvider.get());
    }
}
