/*
 * Builds a TagEntity from the first row of a bound Tag query, or yields null when the cursor is
 * empty. The columns are resolved by name and decoded with TagDaoImpl's converters. An int maps to
 * TagState, nullable longs become the upload date and expiry intention, a non-zero int becomes
 * true, and text becomes a ShowReuploadRequest. Closing the cursor and releasing the pooled query
 * in finally makes the query single-use.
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
public class GetTagFromQueryCallable implements Callable<TagEntity> {
  public final TagDaoImpl tagDao;

  public final RoomSQLiteQuery query;

  public GetTagFromQueryCallable(TagDaoImpl tagDao, RoomSQLiteQuery query) {
    this.tagDao = tagDao;
    this.query = query;
  }

  @Override
  public TagEntity call() throws Exception {
    // Runs the prepared query on the DAO's database without a cancellation signal.
    final Cursor _cursor = DBUtil.query(tagDao.db, query, false, null);
    try {
      // Throws on any missing column before reading data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfUploadDate = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadDate");
      final int _cursorIndexOfIsUpdating = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpdating");
      final int _cursorIndexOfExpiryIntention = CursorUtil.getColumnIndexOrThrow(_cursor, "expiryIntention");
      final int _cursorIndexOfReuploadRequest = CursorUtil.getColumnIndexOrThrow(_cursor, "reuploadRequest");
      final TagEntity _result;
      // Reads at most one row; getTagById matches on id.
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        final TagState _tmpState;
        final int _tmp;
        // The state column is read as an int with no NULL handling, then converted.
        _tmp = _cursor.getInt(_cursorIndexOfState);
        _tmpState = tagDao.tagStateConverter.fromInt(_tmp);
        final Date _tmpUploadDate;
        final Long _tmp_1;
        // A NULL uploadDate is caught with isNull, since getLong returns a primitive.
        if (_cursor.isNull(_cursorIndexOfUploadDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfUploadDate);
        }
        _tmpUploadDate = tagDao.dateConverter.fromTimestamp(_tmp_1);
        final boolean _tmpIsUpdating;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsUpdating);
        // Non-zero means true; the stored 1/0 flag becomes a boolean.
        _tmpIsUpdating = _tmp_2 != 0;
        final ExpiryIntention _tmpExpiryIntention;
        final Long _tmp_3;
        // A NULL expiryIntention reaches the converter as a null Long.
        if (_cursor.isNull(_cursorIndexOfExpiryIntention)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getLong(_cursorIndexOfExpiryIntention);
        }
        _tmpExpiryIntention = tagDao.expiryIntentionConverter.fromLong(_tmp_3);
        final ReuploadRequest.ShowReuploadRequest _tmpReuploadRequest;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfReuploadRequest);
        // The text column is turned back into a ShowReuploadRequest by the shared converter.
        _tmpReuploadRequest = tagDao.reuploadRequestConverter.fromText(_tmp_4);
        _result = new TagEntity(_tmpId,_tmpUrl,_tmpState,_tmpUploadDate,_tmpIsUpdating,_tmpExpiryIntention,_tmpReuploadRequest);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Runs on every path, including exceptions thrown while decoding.
      _cursor.close();
      query.release();
    }
  }
}
