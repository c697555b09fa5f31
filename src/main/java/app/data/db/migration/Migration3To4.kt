/*
 * Adds a nullable reuploadRequest text column to Tag; existing tags get null.
 */
package app.data.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration3To4 : Migration(3, 4) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE Tag ADD COLUMN reuploadRequest TEXT")
    }
}
