package app.di.factory.module;

import com.seldazo.stitchandshare.data.dataSource.database.Database;
import com.seldazo.stitchandshare.data.dataSource.database.Database_Impl;

import app.data.source.database.dao.DiagnosticsDao;
import app.data.source.database.dao.DiagnosticsDao_Impl;

public final class DiagnosticsDaoProvider implements w.a.a {
    public final DatabaseModule module;
    public final w.a.a<Database> databaseProvider;

    public DiagnosticsDaoProvider(DatabaseModule module, w.a.a<Database> database) {
        this.module = module;
        this.databaseProvider = database;
    }

    /**
     * Returns the DiagnosticsDao cached on the database instance, creating it once; a null module
     * or database throws.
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
        DiagnosticsDao diagnosticsDao;
        if (impl._diagnosticsDao != null) {
            diagnosticsDao = impl._diagnosticsDao;
        } else {
            // Locking on impl means concurrent first calls still create only one
            // DiagnosticsDao_Impl per database.
            synchronized (impl) {
                if (impl._diagnosticsDao == null) {
                    impl._diagnosticsDao = new DiagnosticsDao_Impl(impl);
                }
                diagnosticsDao = impl._diagnosticsDao;
            }
        }
        d.e.b.d.a.b.C(diagnosticsDao, "Cannot return null from a non-@Nullable @Provides method");
        return diagnosticsDao;
    }
}
