package app.data.db.migration

class Migration2To3 : s.v.s.a(2, 3) {

    override fun a(database: s.x.a.b) {
        (database as s.x.a.f.a).f.execSQL("ALTER TABLE StitchedScreenshot ADD COLUMN cropping TEXT")
    }
}
