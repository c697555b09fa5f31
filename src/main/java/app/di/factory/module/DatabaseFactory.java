/*
 * Builds the Room Database from a Context, registering four migrations so an older on-disk schema
 * can be upgraded instead of failing to open. Each get call runs a fresh builder and returns a new
 * Database instance.
 */
package app.di.factory.module;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.seldazo.stitchandshare.data.dataSource.database.Database;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import app.data.db.migration.Migration1To2;
import app.data.db.migration.Migration2To3;
import app.data.db.migration.Migration3To4;
import app.data.db.migration.Migration4To5;

public final class DatabaseFactory implements Provider<Database> {
    public final DatabaseModule module;
    public final Provider<Context> contextProvider;

    public DatabaseFactory(DatabaseModule module, Provider<Context> context) {
        this.module = module;
        this.contextProvider = context;
    }

    @Override
    public Database get() {
        DatabaseModule module = this.module;
        Context context = this.contextProvider.get();
        if (module == null) {
            throw null;
        }
        if (context == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
            throw null;
        }
        // The fixed file name means every instance built here opens the same database file.
        RoomDatabase.Builder builder = Room.databaseBuilder(context, Database.class, "stitch-share.db");
        // Room applies the needed migrations in version order when it opens the file;
        // Migration4To5 is the only one given the context.
        builder.addMigrations(new Migration1To2(), new Migration2To3(), new Migration3To4(), new Migration4To5(context));
        // Building does not open the file; Room opens it and runs migrations on first access.
        RoomDatabase roomDatabase = builder.build();
        Database database = (Database) roomDatabase;
        Preconditions.checkNotNull(database, "Cannot return null from a non-@Nullable @Provides method");
        return database;
    }
}
