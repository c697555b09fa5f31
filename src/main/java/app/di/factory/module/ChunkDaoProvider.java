package app.di.factory.module;

import com.seldazo.stitchandshare.data.dataSource.database.Database;
import com.seldazo.stitchandshare.data.dataSource.database.Database_Impl;

import app.crop.db.ChunkDao;
import app.data.source.database.dao.ChunkDao_Impl;

public final class ChunkDaoProvider implements w.a.a {
    public final DatabaseModule module;
    public final w.a.a<Database> databaseProvider;

    public ChunkDaoProvider(DatabaseModule module, w.a.a<Database> database) {
        this.module = module;
        this.databaseProvider = database;
    }

    /**
     * Returns the ChunkDao cached on the database instance, creating it once; a null module or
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
        ChunkDao chunkDao;
        if (impl._chunkDao != null) {
            chunkDao = impl._chunkDao;
        } else {
            // Locking on impl means concurrent first calls still create only one ChunkDao_Impl per
            // database.
            synchronized (impl) {
                if (impl._chunkDao == null) {
                    impl._chunkDao = new ChunkDao_Impl(impl);
                }
                chunkDao = impl._chunkDao;
            }
        }
        d.e.b.d.a.b.C(chunkDao, "Cannot return null from a non-@Nullable @Provides method");
        return chunkDao;
    }
}
