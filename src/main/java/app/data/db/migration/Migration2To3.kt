/*
 * Adds the nullable cropping text column, so existing screenshots get null cropping.
 */
package app.data.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration2To3 : Migration(2, 3) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE StitchedScreenshot ADD COLUMN cropping TEXT")
    }
}
