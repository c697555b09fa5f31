/*
 * Upgrades schema 4 to 5 by creating ChunkStitcherResult and rebuilding StitchedScreenshot: a new
 * table is created, rows are copied with their ids, the old table is dropped and the new one
 * renamed. It then deletes the screenshots directory under filesDir.
 */
package app.data.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import android.content.Context
import java.io.File

class Migration4To5(val context: Context) : Migration(4, 5) {

    override fun migrate(database: SupportSQLiteDatabase) {
        // The composite key allows several results per screenshot, one for each options hash code.
        database.execSQL("CREATE TABLE ChunkStitcherResult (stitchedScreenshotId INTEGER NOT NULL, chunkStitcherOptionsHashCode INTEGER NOT NULL, file TEXT NOT NULL, creationDate INTEGER NOT NULL, PRIMARY KEY(stitchedScreenshotId, chunkStitcherOptionsHashCode))")
        database.execSQL("CREATE TABLE StitchedScreenshot_new (id INTEGER PRIMARY KEY AUTOINCREMENT, tagId TEXT, creationDate INTEGER NOT NULL, modificationDate INTEGER NOT NULL, creditsSpentLocally INTEGER NOT NULL, plane INTEGER, cropping TEXT, title TEXT, description TEXT, opinion INTEGER)")
        // Columns are named in both lists, so values map by name rather than position.
        database.execSQL("INSERT INTO StitchedScreenshot_new (id, tagId, creationDate, modificationDate, creditsSpentLocally, plane, cropping, title, description, opinion) SELECT id, tagId, creationDate, modificationDate, creditsSpentLocally, plane, cropping, title, description, opinion FROM StitchedScreenshot")
        database.execSQL("DROP TABLE StitchedScreenshot")
        database.execSQL("ALTER TABLE StitchedScreenshot_new RENAME TO StitchedScreenshot")
        // Removes the previously stored screenshot files
        File(context.filesDir, "screenshots").deleteRecursively()
    }
}
