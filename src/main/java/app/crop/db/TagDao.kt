package app.crop.db

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import app.cache.TagEntity
import com.seldazo.stitchandshare.domain.entity.ExpiryIntention
import com.seldazo.stitchandshare.domain.entity.ReuploadRequest.ShowReuploadRequest
import com.seldazo.stitchandshare.domain.entity.TagState
import java.util.Date

@Dao
abstract class TagDao {
    @Query("UPDATE Tag SET state = :state WHERE id = :id")
    abstract suspend fun updateState(id: String, state: TagState)

    /**
     * Takes the first inactive tag, marks it as enqueued and returns it, or null if there is none.
     */
    @Transaction
    open suspend fun popInactiveFirstOrNull(): TagEntity? {
        // The read and the update run in one transaction, so two concurrent callers cannot both
        // get the same tag.
        val tag = getFirstByState(TagState.INACTIVE)
        if (tag != null) {
            updateState(tag.id, TagState.ENQUEUED)
        }
        return tag
    }

    @Query("SELECT * FROM Tag WHERE state == :state LIMIT 1")
    abstract suspend fun getFirstByState(state: TagState): TagEntity?

    @Query("SELECT COUNT(*) FROM Tag WHERE state == :state")
    abstract suspend fun countByState(state: TagState): Long

    @Query("UPDATE Tag SET expiryIntention = :expiryIntention WHERE id = :id")
    abstract suspend fun setExpiryIntention(id: String, expiryIntention: ExpiryIntention?)

    @Query("UPDATE Tag SET reuploadRequest = :request WHERE id = :id")
    abstract suspend fun setReuploadRequest(id: String, request: ShowReuploadRequest?)

    abstract suspend fun insertTag(tag: TagEntity)

    abstract suspend fun updateUpdating(id: String, isUpdating: Boolean)

    abstract suspend fun getTagById(id: String): TagEntity?

    abstract suspend fun updateUploadDate(tagId: String, date: Date?)
}
