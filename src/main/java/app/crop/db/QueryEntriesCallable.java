/*
 * Reads screenshot rows together with their tags from one query into StitchedScreenshotWithTag
 * objects. All reading happens inside a transaction, so the main rows and the tag lookup see the
 * same data. The cursor is walked twice: the first pass gathers distinct tag ids, loadTags is
 * called with that map, and the second pass builds each entry and attaches the tag found under its
 * id. The query is released in finalize rather than in call, so call can run more than once on the
 * same bound query.
 */
package app.crop.db;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import androidx.collection.ArrayMap;

import android.database.Cursor;

import app.cache.TagEntity;
import app.data.db.entity.StitchedScreenshotWithTag;

import com.seldazo.stitchandshare.domain.entity.Cropping;
import com.seldazo.stitchandshare.domain.entity.Opinion;
import com.seldazo.stitchandshare.domain.entity.Plane;

import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.Callable;

public class QueryEntriesCallable implements Callable {
    public final StitchedScreenshotDao_Impl dao;
    public final RoomSQLiteQuery query;

    public QueryEntriesCallable(StitchedScreenshotDao_Impl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override // java.util.concurrent.Callable
    public Object call() {
        this.dao.database.beginTransaction();
        ArrayList<StitchedScreenshotWithTag> entries;
        try {
            // The cursor is closed in the inner finally and the transaction ended in the outer
            // one, so both happen even when mapping throws.
            Cursor cursor = DBUtil.query(this.dao.database, this.query, true, null);
            try {
                // Each lookup throws if the query result lacks that column, so a changed
                // projection fails fast instead of reading the wrong data.
                int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                int tagIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tagId");
                int creationDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "creationDate");
                int modificationDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "modificationDate");
                int creditsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "creditsSpentLocally");
                int planeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "plane");
                int croppingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cropping");
                int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                int opinionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "opinion");
                // Keys are tag ids with null values until loadTags runs; the second pass reads
                // whatever is stored under each key afterwards.
                ArrayMap<String, TagEntity> tags = new ArrayMap<>();
                // first pass collects the tag ids so the tags are loaded together
                while (cursor.moveToNext()) {
                    if (!cursor.isNull(tagIdIndex)) {
                        // Repeated ids collapse to one key; three rows tagged "a" give a single
                        // entry.
                        tags.put(cursor.getString(tagIdIndex), null);
                    }
                }
                // Rewinds to before the first row so the next loop starts again at row 0.
                cursor.moveToPosition(-1);
                this.dao.loadTags(tags);
                entries = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    long id = cursor.getLong(idIndex);
                    // Read unconditionally, so a NULL tag column yields a null tagId.
                    String tagId = cursor.getString(tagIdIndex);
                    // A NULL column stays null and is passed as null to the converter instead of
                    // becoming 0.
                    Long creationTimestamp = cursor.isNull(creationDateIndex) ? null : Long.valueOf(cursor.getLong(creationDateIndex));
                    Date creationDate = this.dao.dateConverter.fromTimestamp(creationTimestamp);
                    Long modificationTimestamp = cursor.isNull(modificationDateIndex) ? null : Long.valueOf(cursor.getLong(modificationDateIndex));
                    Date modificationDate = this.dao.dateConverter.fromTimestamp(modificationTimestamp);
                    int creditsSpentLocally = cursor.getInt(creditsIndex);
                    int planeValue = cursor.getInt(planeIndex);
                    Plane plane = this.dao.planeConverter.fromInt(planeValue);
                    String croppingJson = cursor.getString(croppingIndex);
                    Cropping cropping = this.dao.croppingConverter.fromText(croppingJson);
                    String title = cursor.getString(titleIndex);
                    String description = cursor.getString(descriptionIndex);
                    int opinionValue = cursor.getInt(opinionIndex);
                    Opinion opinion = this.dao.opinionConverter.fromInt(opinionValue);
                    // Rows without a tag get null; otherwise the entity is taken from the map that
                    // loadTags was given.
                    TagEntity tag = !cursor.isNull(tagIdIndex) ? tags.get(cursor.getString(tagIdIndex)) : null;
                    entries.add(new StitchedScreenshotWithTag(id, tagId, creationDate, modificationDate, creditsSpentLocally, plane, cropping, title, description, opinion, tag));
                }
                // Nothing is written, but marking success lets endTransaction commit rather than
                // roll back.
                this.dao.database.setTransactionSuccessful();
            } finally {
                cursor.close();
            }
        } finally {
            this.dao.database.endTransaction();
        }
        return entries;
    }

    @Override
    public void finalize() {
        // Releasing here, not in call, keeps the query usable for repeated calls until this
        // callable is collected.
        this.query.release();
    }
}
