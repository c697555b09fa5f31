package app.di.factory.module;

import com.seldazo.stitchandshare.data.dataSource.database.Database;
import com.seldazo.stitchandshare.data.dataSource.database.Database_Impl;

import app.data.source.database.dao.LearningDao;
import app.data.source.database.dao.LearningDao_Impl;

public final class LearningDaoProvider implements w.a.a {
    public final DatabaseModule module;
    public final w.a.a<Database> databaseProvider;

    public LearningDaoProvider(DatabaseModule module, w.a.a<Database> database) {
        this.module = module;
        this.databaseProvider = database;
    }

    /**
     * Returns the LearningDao cached on the database instance, creating it once; a null module or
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
        LearningDao learningDao;
        if (impl._learningDao != null) {
            learningDao = impl._learningDao;
        } else {
            // Locking on impl means concurrent first calls still create only one LearningDao_Impl
            // per database.
            synchronized (impl) {
                if (impl._learningDao == null) {
                    impl._learningDao = new LearningDao_Impl(impl);
                }
                learningDao = impl._learningDao;
            }
        }
        d.e.b.d.a.b.C(learningDao, "Cannot return null from a non-@Nullable @Provides method");
        return learningDao;
    }
}
