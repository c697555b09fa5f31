/*
 * Room DAO for Credit rows, which are fetched by tag id and expiry intention, deleted per tag, and
 * inserted. The get method picks between two queries depending on whether a tag id is given.
 */
package app.crop.db

import androidx.room.Dao
import androidx.room.Query
import app.cache.CreditEntity
import com.seldazo.stitchandshare.domain.entity.ExpiryIntention
import java.util.Date

@Dao
abstract class CreditDao {
    // A null tag id needs "IS NULL" instead of "==" in SQL
    open suspend fun get(tagId: String?, expiryIntention: ExpiryIntention?): CreditEntity? {
        // For example, get(null, x) runs getWithoutTag(x) and get("t", x) runs getByTag("t", x);
        // either returns null when no row matches.
        return if (tagId == null) {
            getWithoutTag(expiryIntention)
        } else {
            getByTag(tagId, expiryIntention)
        }
    }

    /**
     * Removes every credit row with this tag, and untagged rows are never matched here.
     */
    @Query("DELETE FROM Credit WHERE tagId == :tagId")
    abstract suspend fun delete(tagId: String)

    @Query("SELECT * FROM Credit WHERE tagId IS NULL AND expiryIntention  == :expiryIntention")
    abstract suspend fun getWithoutTag(expiryIntention: ExpiryIntention?): CreditEntity?

    @Query("SELECT * FROM Credit WHERE tagId == :tagId AND expiryIntention  == :expiryIntention")
    abstract suspend fun getByTag(tagId: String, expiryIntention: ExpiryIntention?): CreditEntity?

    abstract suspend fun insert(credit: CreditEntity)

    /** Deletes the untagged credits created at or before [date]. */
    abstract suspend fun deleteCreditsBefore(date: Date)
}
