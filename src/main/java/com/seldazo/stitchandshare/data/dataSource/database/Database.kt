/*
 * Room database whose generated subclass implements these six abstract accessors; each returns the
 * DAO bound to this database instance, and callers reach the tables through them.
 */
package com.seldazo.stitchandshare.data.dataSource.database

import androidx.room.RoomDatabase
import app.crop.db.BaseDao
import app.crop.db.ChunkDao
import app.crop.db.ChunkFlowDao
import app.crop.db.CreditDao
import app.crop.db.ExternalAppDao
import app.crop.db.TagDao

abstract class Database : RoomDatabase() {
    abstract fun chunkDao(): ChunkDao
    abstract fun stitchedScreenshotDao(): ChunkFlowDao
    abstract fun tagDao(): TagDao
    abstract fun creditDao(): CreditDao
    abstract fun externalAppDao(): ExternalAppDao
    abstract fun chunkStitcherResultDao(): BaseDao
}
