package app.data.db.migration

class Migration3To4 : s.v.s.a(3, 4) {

    override fun a(database: s.x.a.b) {
        (database as s.x.a.f.a).f.execSQL("ALTER TABLE Tag ADD COLUMN reuploadRequest TEXT")
    }
}
