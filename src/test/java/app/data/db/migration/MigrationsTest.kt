package app.data.db.migration

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import app.di.factory.module.DatabaseModule
import app.di.factory.module.DatabaseFactory
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MigrationsTest {
    @Test
    fun migrationsOneToFiveKeepRows() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        // Version 1: the v5 tables less what Migration1To2..4To5 add.
        SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("stitch-share.db").apply { parentFile!!.mkdirs() }, null).use { v1 ->
            listOf(
                "CREATE TABLE `Chunk` (`stitchedScreenshotId` INTEGER NOT NULL, `position` INTEGER NOT NULL, `file` TEXT NOT NULL, `chunkState` INTEGER NOT NULL, PRIMARY KEY(`stitchedScreenshotId`, `position`))",
                "CREATE TABLE `Credit` (`tagId` TEXT, `expiryIntention` INTEGER NOT NULL, `requiredCredits` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `creationDate` INTEGER NOT NULL)",
                "CREATE TABLE `ExternalApp` (`applicationId` TEXT NOT NULL, `usageCount` INTEGER NOT NULL, `lastUsed` INTEGER NOT NULL, PRIMARY KEY(`applicationId`))",
                "CREATE TABLE `Scroll` (`stitchedScreenshotId` INTEGER NOT NULL, `previousPosition` INTEGER NOT NULL, `nextPosition` INTEGER NOT NULL, `scroll` TEXT NOT NULL, PRIMARY KEY(`stitchedScreenshotId`, `previousPosition`, `nextPosition`))",
                "CREATE TABLE `Screenshot` (`stitchedScreenshotId` INTEGER NOT NULL, `position` INTEGER NOT NULL, `file` TEXT NOT NULL, PRIMARY KEY(`stitchedScreenshotId`, `position`))",
                "CREATE TABLE `StitchedScreenshot` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `tagId` TEXT, `creationDate` INTEGER NOT NULL, `modificationDate` INTEGER NOT NULL, `plane` INTEGER, `title` TEXT, `description` TEXT, `opinion` INTEGER)",
                "CREATE TABLE `Tag` (`id` TEXT NOT NULL, `url` TEXT NOT NULL, `state` INTEGER NOT NULL, `uploadDate` INTEGER, `isUpdating` INTEGER NOT NULL, `expiryIntention` INTEGER, PRIMARY KEY(`id`))",
                "INSERT INTO StitchedScreenshot (id, creationDate, modificationDate, title) VALUES (7, 1000, 1000, 'Old')",
            ).forEach(v1::execSQL)
            v1.version = 1
        }
        val db = DatabaseFactory(DatabaseModule()) { context }.get()
        val row = db.stitchedScreenshotDao().observeEntries().first().single()
        assertEquals(7L to "Old", row.id to row.title)
        assertEquals(0, row.creditsSpentLocally)
        db.close()
    }
}
