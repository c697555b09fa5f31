/*
 * Adds creditsSpentLocally for schema 2; DEFAULT 0 lets existing rows satisfy NOT NULL.
 */
package app.data.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration1To2 : Migration(1, 2) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE StitchedScreenshot ADD COLUMN creditsSpentLocally INTEGER NOT NULL DEFAULT 0")
    }
}
