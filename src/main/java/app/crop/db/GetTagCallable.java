/*
 * Maps the first row of a Tag query to a TagEntity, or returns null if no row matched. All seven
 * columns are located by name and decoded with the converters held by TagDaoImpl. The state is an
 * int, uploadDate and expiryIntention are nullable longs, isUpdating is an int flag, and
 * reuploadRequest is text. The cursor is closed and the pooled query released in finally, so the
 * query is consumed by this call.
 */
package app.crop.db;

import androidx.room.util.CursorUtil;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import app.cache.TagEntity;

import com.seldazo.stitchandshare.domain.entity.ExpiryIntention;
import com.seldazo.stitchandshare.domain.entity.ReuploadRequest;
import com.seldazo.stitchandshare.domain.entity.TagState;


import java.util.Date;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public class GetTagCallable implements Callable<TagEntity> {
  public final TagDaoImpl tagDao;

  public final RoomSQLiteQuery query;

  public GetTagCallable(TagDaoImpl tagDao, RoomSQLiteQuery query) {
    this.tagDao = tagDao;
    this.query = query;
  }

  @Override
  public TagEntity call() throws Exception {
    // Executes the bound query directly on the DAO's database, with no cancellation signal.
    final Cursor _cursor = DBUtil.query(tagDao.db, query, false, null);
    try {
      // A missing column throws here, before any row is touched.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfUploadDate = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadDate");
      final int _cursorIndexOfIsUpdating = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpdating");
      final int _cursorIndexOfExpiryIntention = CursorUtil.getColumnIndexOrThrow(_cursor, "expiryIntention");
      final int _cursorIndexOfReuploadRequest = CursorUtil.getColumnIndexOrThrow(_cursor, "reuploadRequest");
      final TagEntity _result;
      // Only the first row is mapped; getFirstByState already limits the result to one row.
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        final TagState _tmpState;
        final int _tmp;
        // State is read with no isNull check and converted from its stored int to a TagState.
        _tmp = _cursor.getInt(_cursorIndexOfState);
        _tmpState = tagDao.tagStateConverter.fromInt(_tmp);
        final Date _tmpUploadDate;
        final Long _tmp_1;
        // getLong cannot report NULL, so an absent upload date is detected with isNull and passed
        // on as null.
        if (_cursor.isNull(_cursorIndexOfUploadDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfUploadDate);
        }
        _tmpUploadDate = tagDao.dateConverter.fromTimestamp(_tmp_1);
        final boolean _tmpIsUpdating;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsUpdating);
        // Any non-zero value counts as true; for example, 1 gives true and 0 gives false, matching
        // how the insert binds the flag.
        _tmpIsUpdating = _tmp_2 != 0;
        final ExpiryIntention _tmpExpiryIntention;
        final Long _tmp_3;
        if (_cursor.isNull(_cursorIndexOfExpiryIntention)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getLong(_cursorIndexOfExpiryIntention);
        }
        // A NULL expiryIntention reaches the converter as a null Long.
        _tmpExpiryIntention = tagDao.expiryIntentionConverter.fromLong(_tmp_3);
        final ReuploadRequest.ShowReuploadRequest _tmpReuploadRequest;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfReuploadRequest);
        // The stored text is decoded by the shared converter into a ShowReuploadRequest.
        _tmpReuploadRequest = tagDao.reuploadRequestConverter.fromText(_tmp_4);
        _result = new TagEntity(_tmpId,_tmpUrl,_tmpState,_tmpUploadDate,_tmpIsUpdating,_tmpExpiryIntention,_tmpReuploadRequest);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query returned to the pool even if decoding throws.
      _cursor.close();
      query.release();
    }
  }
}
