/*
 * Stores, deletes and looks up Unviewed records in the SQLite table `Unviewed` through Room's
 * runtime classes, as the concrete UnviewedRoomDao. Writes go through two statement adapters built
 * once in the constructor: one insert-or-replace adapter that binds all nine columns and one
 * delete adapter keyed on path. Dates and the path segment list pass through the shared Converters
 * instance in both directions, so what is written and what is read stay in the same format. Reads
 * either run once on the calling thread (getValueBy) or are wrapped in LiveData from the
 * database's invalidation tracker, which reruns the query whenever the `Unviewed` table changes.
 * Every read maps cursor columns back into an Unviewed in the same column order the insert uses.
 */
package co.prisator.channels.datalayer.unviewed;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;

import co.prisator.channels.datalayer.room.Converters;
import co.prisator.channels.models.Unviewed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UnviewedRoomDao_Impl extends UnviewedRoomDao {
  // Shared by every bind and row mapping: it turns Date into Long and back, and the path segment
  // list into JSON text and back.
  public final Converters __converters = new Converters();

  // Database handle used for transactions, direct queries and the invalidation tracker that drives
  // the LiveData reads.
  public final RoomDatabase __db;

  // Holds one compiled INSERT OR REPLACE statement that is rebound for each insert instead of
  // being rebuilt.
  public final EntityInsertionAdapter<Unviewed> __insertionAdapterOfUnviewed;

  // Holds the compiled DELETE statement used by delete(); only the entity's path is bound into it.
  public final EntityDeletionOrUpdateAdapter<Unviewed> __deletionAdapterOfUnviewed;

  public UnviewedRoomDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // OR REPLACE makes an insert that conflicts with an existing row on a key constraint overwrite
    // that row rather than fail.
    this.__insertionAdapterOfUnviewed = new EntityInsertionAdapter<Unviewed>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Unviewed` (`id`,`path`,`user_id`,`is_removed`,`created_at`,`updated_at`,`removed_at`,`path_segments`,`parentType`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      // Placeholder positions must follow the column list in createQuery: 1 id, 2 path, 3 user_id,
      // 4 is_removed, 5 to 7 the three dates, 8 path_segments, 9 parentType.
      @Override
      public void bind(SupportSQLiteStatement stmt, Unviewed value) {
        // A null field binds SQL NULL, so the read methods see isNull and hand back null for that
        // field.
        if (value._id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value._id);
        }
        if (value.path == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.path);
        }
        if (value.userId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.userId);
        }
        final int _tmp;
        // The boolean is stored as 1 or 0; the read paths treat any nonzero value as true.
        _tmp = value.isRemoved ? 1 : 0;
        stmt.bindLong(4, _tmp);
        final Long _tmp_1;
        // Converters turns the date into a Long; when the result is null the column gets NULL
        // instead.
        _tmp_1 = __converters.fromDate(value.createdAt);
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_1);
        }
        final Long _tmp_2;
        _tmp_2 = __converters.fromDate(value.updatedAt);
        if (_tmp_2 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_2);
        }
        final Long _tmp_3;
        _tmp_3 = __converters.fromDate(value.removedAt);
        if (_tmp_3 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_3);
        }
        final String _tmp_4;
        // The segment list is stored as one JSON string and is rebuilt by jsonToList when the row
        // is read.
        _tmp_4 = __converters.listToJson(value.pathSegments);
        if (_tmp_4 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_4);
        }
        if (value.parentType == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.parentType);
        }
      }
    };
    // Rows are matched on path alone, so a delete removes every row that has the entity's path,
    // whatever its id.
    this.__deletionAdapterOfUnviewed = new EntityDeletionOrUpdateAdapter<Unviewed>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Unviewed` WHERE `path` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Unviewed value) {
        // With a null path the statement becomes `path = NULL`, which SQL never treats as true, so
        // no row is deleted.
        if (value.path == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.path);
        }
      }
    };
  }

  // Returns an empty list, so no converter has to be supplied to this DAO from outside; Converters
  // is created directly in the field above.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final Unviewed unviewed) {
    // Throws if this blocking call is made inside a suspending transaction on the current thread.
    __db.assertNotSuspendingTransaction();
    // The insert runs in its own transaction; setTransactionSuccessful before endTransaction
    // commits it, and if insert throws, endTransaction in finally rolls it back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfUnviewed.insert(unviewed);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Unviewed unviewed) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the DELETE and returns the number of rows removed, which this method does not
      // use.
      __deletionAdapterOfUnviewed.handle(unviewed);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<Unviewed> getBy(final String path) {
    // Exact match on path; the parentheses around the placeholder only group it.
    final String _sql = "SELECT * FROM Unviewed WHERE path = (?)";
    // The statement comes from a shared pool and must be released; here that happens in the
    // Callable's finalize, because the same bound statement is reused on every rerun.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (path == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, path);
    }
    // The Callable reruns each time the `Unviewed` table is invalidated while the LiveData is
    // observed; false means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Unviewed"}, false, new Callable<Unviewed>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public Unviewed call() throws Exception {
        // Queries without copying the cursor and without a cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name on each run; getColumnIndexOrThrow throws if the
          // result lacks a column.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "is_removed");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfRemovedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "removed_at");
          final int _cursorIndexOfPathSegments = CursorUtil.getColumnIndexOrThrow(_cursor, "path_segments");
          final int _cursorIndexOfParentType = CursorUtil.getColumnIndexOrThrow(_cursor, "parentType");
          final Unviewed _result;
          // Only the first row is mapped; when no row has the path, the LiveData emits null.
          if(_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpPath;
            if (_cursor.isNull(_cursorIndexOfPath)) {
              _tmpPath = null;
            } else {
              _tmpPath = _cursor.getString(_cursorIndexOfPath);
            }
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final boolean _tmpIsRemoved;
            final int _tmp;
            // is_removed is read as an int and compared with zero to rebuild the boolean.
            _tmp = _cursor.getInt(_cursorIndexOfIsRemoved);
            _tmpIsRemoved = _tmp != 0;
            final Date _tmpCreatedAt;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            // The Long, or null when the column is NULL, goes through Converters to become a Date.
            _tmpCreatedAt = __converters.toDate(_tmp_1);
            final Date _tmpUpdatedAt;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfUpdatedAt);
            }
            _tmpUpdatedAt = __converters.toDate(_tmp_2);
            final Date _tmpRemovedAt;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfRemovedAt)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfRemovedAt);
            }
            _tmpRemovedAt = __converters.toDate(_tmp_3);
            final List<String> _tmpPathSegments;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfPathSegments)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfPathSegments);
            }
            // A NULL column passes null to jsonToList; what it returns for null is up to
            // Converters.
            _tmpPathSegments = __converters.jsonToList(_tmp_4);
            final String _tmpParentType;
            if (_cursor.isNull(_cursorIndexOfParentType)) {
              _tmpParentType = null;
            } else {
              _tmpParentType = _cursor.getString(_cursorIndexOfParentType);
            }
            // Constructor arguments follow the same column order as the insert.
            _result = new Unviewed(_tmpId,_tmpPath,_tmpUserId,_tmpIsRemoved,_tmpCreatedAt,_tmpUpdatedAt,_tmpRemovedAt,_tmpPathSegments,_tmpParentType);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the statement stays bound for the next rerun.
          _cursor.close();
        }
      }
    });
  }

  @Override
  public Unviewed getValueBy(final String path) {
    final String _sql = "SELECT * FROM Unviewed WHERE path = (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (path == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, path);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "is_removed");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      final int _cursorIndexOfRemovedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "removed_at");
      final int _cursorIndexOfPathSegments = CursorUtil.getColumnIndexOrThrow(_cursor, "path_segments");
      final int _cursorIndexOfParentType = CursorUtil.getColumnIndexOrThrow(_cursor, "parentType");
      final Unviewed _result;
      if(_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpPath;
        if (_cursor.isNull(_cursorIndexOfPath)) {
          _tmpPath = null;
        } else {
          _tmpPath = _cursor.getString(_cursorIndexOfPath);
        }
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final boolean _tmpIsRemoved;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsRemoved);
        _tmpIsRemoved = _tmp != 0;
        final Date _tmpCreatedAt;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedAt);
        }
        _tmpCreatedAt = __converters.toDate(_tmp_1);
        final Date _tmpUpdatedAt;
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfUpdatedAt);
        }
        _tmpUpdatedAt = __converters.toDate(_tmp_2);
        final Date _tmpRemovedAt;
        final Long _tmp_3;
        if (_cursor.isNull(_cursorIndexOfRemovedAt)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getLong(_cursorIndexOfRemovedAt);
        }
        _tmpRemovedAt = __converters.toDate(_tmp_3);
        final List<String> _tmpPathSegments;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfPathSegments)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfPathSegments);
        }
        _tmpPathSegments = __converters.jsonToList(_tmp_4);
        final String _tmpParentType;
        if (_cursor.isNull(_cursorIndexOfParentType)) {
          _tmpParentType = null;
        } else {
          _tmpParentType = _cursor.getString(_cursorIndexOfParentType);
        }
        _result = new Unviewed(_tmpId,_tmpPath,_tmpUserId,_tmpIsRemoved,_tmpCreatedAt,_tmpUpdatedAt,_tmpRemovedAt,_tmpPathSegments,_tmpParentType);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Unlike the LiveData reads, the statement is used once, so it goes back to the pool right
      // after the cursor is closed.
      _statement.release();
    }
  }

  @Override
  public LiveData<List<Unviewed>> getAllUnviewedByChannel(final String channelId) {
    // The pattern is built by concatenation: channelId "abc" gives 'channels/abc/%', matching
    // paths such as channels/abc/x; rows with is_removed set are left out, and a null channelId
    // makes the pattern NULL, so no row matches.
    final String _sql = "SELECT * FROM Unviewed WHERE is_removed = 0 AND path LIKE 'channels/' || ? || '/%'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (channelId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, channelId);
    }
    // Emits a fresh list each time the table changes while observed.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Unviewed"}, false, new Callable<List<Unviewed>>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public List<Unviewed> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "is_removed");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfRemovedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "removed_at");
          final int _cursorIndexOfPathSegments = CursorUtil.getColumnIndexOrThrow(_cursor, "path_segments");
          final int _cursorIndexOfParentType = CursorUtil.getColumnIndexOrThrow(_cursor, "parentType");
          // The list is sized from the row count, so an empty result gives an empty list, not
          // null.
          final List<Unviewed> _result = new ArrayList<Unviewed>(_cursor.getCount());
          // moveToNext starts before the first row, so every matching row is mapped in the order
          // SQLite returns them.
          while(_cursor.moveToNext()) {
            final Unviewed _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpPath;
            if (_cursor.isNull(_cursorIndexOfPath)) {
              _tmpPath = null;
            } else {
              _tmpPath = _cursor.getString(_cursorIndexOfPath);
            }
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final boolean _tmpIsRemoved;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsRemoved);
            _tmpIsRemoved = _tmp != 0;
            final Date _tmpCreatedAt;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            _tmpCreatedAt = __converters.toDate(_tmp_1);
            final Date _tmpUpdatedAt;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfUpdatedAt);
            }
            _tmpUpdatedAt = __converters.toDate(_tmp_2);
            final Date _tmpRemovedAt;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfRemovedAt)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfRemovedAt);
            }
            _tmpRemovedAt = __converters.toDate(_tmp_3);
            final List<String> _tmpPathSegments;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfPathSegments)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfPathSegments);
            }
            _tmpPathSegments = __converters.jsonToList(_tmp_4);
            final String _tmpParentType;
            if (_cursor.isNull(_cursorIndexOfParentType)) {
              _tmpParentType = null;
            } else {
              _tmpParentType = _cursor.getString(_cursorIndexOfParentType);
            }
            // Each row becomes a new Unviewed, built in the same column order as the insert.
            _item = new Unviewed(_tmpId,_tmpPath,_tmpUserId,_tmpIsRemoved,_tmpCreatedAt,_tmpUpdatedAt,_tmpRemovedAt,_tmpPathSegments,_tmpParentType);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public LiveData<Integer> getAllUnviewedCount(final String channelId, final String parentType) {
    // Counts by path only: channelId "abc" and parentType "post" give 'channels/abc/%/post%',
    // which matches channels/abc/x/post1 and also channels/abc/x/y/post, because % spans slashes.
    final String _sql = "SELECT COUNT(id) FROM Unviewed WHERE is_removed = 0 AND path LIKE 'channels/' || ? || '/%/' || ? || '%'";
    // Two placeholders: first channelId, then parentType, bound in that order below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (channelId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, channelId);
    }
    _argIndex = 2;
    if (parentType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parentType);
    }
    // The count is recomputed and emitted again whenever the table changes while the LiveData is
    // observed.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Unviewed"}, false, new Callable<Integer>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT always returns exactly one row with a number, so the LiveData emits 0 rather
          // than null when nothing matches.
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public LiveData<Integer> getAllUnviewedForParentTypeCount(final String channelId,
      final String parentType) {
    // Same channel prefix as getAllUnviewedByChannel, but parentType is compared to the parentType
    // column by equality instead of being searched for in the path; a null parentType matches no
    // row, giving 0.
    final String _sql = "SELECT COUNT(id) FROM Unviewed WHERE is_removed = 0 AND path LIKE 'channels/' || ? || '/%' AND parentType = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (channelId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, channelId);
    }
    _argIndex = 2;
    if (parentType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parentType);
    }
    // Recounts on every change to the table while observed, like the count above.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Unviewed"}, false, new Callable<Integer>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            // Reads the single COUNT value from column 0.
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed after each run, but the statement is kept bound for the next
          // recount.
          _cursor.close();
        }
      }
    });
  }
}
