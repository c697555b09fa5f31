/*
 * Counts how often each external application id is used and stores one ExternalApp row per id,
 * holding its usage count and its last-used time.
 */
package app.crop.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.cache.ExternalAppEntity
import java.util.Date

@Dao
abstract class ExternalAppDao {
    /**
     * The read and the write run in one transaction, so the new count is computed from the row as
     * it was read in that same transaction.
     */
    @Transaction
    open suspend fun increaseUsageCount(applicationId: String) {
        val application = get(applicationId)
        insert(
            ExternalAppEntity(
                applicationId = applicationId,
                usageCount = (application?.usageCount ?: 0) + 1,
                lastUsed = Date()
            )
        )
    }

    /**
     * REPLACE makes insert overwrite a conflicting row instead of failing, which
     * increaseUsageCount relies on.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insert(value: ExternalAppEntity)

    @Query("SELECT * FROM ExternalApp WHERE applicationId == :applicationId")
    abstract suspend fun get(applicationId: String?): ExternalAppEntity?

    @Query("SELECT * FROM ExternalApp")
    abstract suspend fun getApplicationUsages(): List<ExternalAppEntity>
}
