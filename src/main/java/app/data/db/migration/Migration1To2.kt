package app.data.db.migration

class Migration1To2 : s.v.s.a(1, 2) {

    override fun a(database: s.x.a.b) {
        (database as s.x.a.f.a).f.execSQL("ALTER TABLE StitchedScreenshot ADD COLUMN creditsSpentLocally INTEGER NOT NULL DEFAULT 0")
    }
}
