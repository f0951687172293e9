/*
 * Stores, deletes and reads Viewer rows in the `Viewer` table of a Room database, mapping each
 * column to a Viewer field. Every write runs in its own transaction through one of two adapters
 * built once in the constructor: one does INSERT OR REPLACE of all seven columns, the other
 * deletes by `path`. The three LiveData queries hold one bound statement each and re-run it
 * whenever Room's invalidation tracker reports a change to `Viewer`; getValueBy runs its query
 * once on the calling thread. All reads turn the stored Long, String and int columns back into
 * Date, Map and boolean through the shared Converters instance.
 */
package co.prisator.channels.datalayer.viewer;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;

import co.prisator.channels.datalayer.room.Converters;
import co.prisator.channels.models.Viewer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ViewerRoomDao_Impl extends ViewerRoomDao {
  // Database that owns the connection, transactions and invalidation tracker; every adapter and
  // query here runs against it.
  public final RoomDatabase __db;
  
  // Writes a whole Viewer row; built once in the constructor and reused for every insert call.
  public final EntityInsertionAdapter<Viewer> __insertionAdapterOfViewer;
  
  // One Converters instance shared by the binders and every row read, so writes and reads use the
  // same Date and Map encodings.
  public final Converters __converters = new Converters();
  
  // Deletes the row matching a Viewer's path; only `path` is bound, so the other fields of the
  // passed Viewer play no part.
  public final EntityDeletionOrUpdateAdapter<Viewer> __deletionAdapterOfViewer;
  
  // Builds both adapters against the given database, so they must exist before insert or delete is
  // called.
  public ViewerRoomDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfViewer = new EntityInsertionAdapter<Viewer>(__db) {
      // With OR REPLACE, a new row that clashes with a unique constraint on an existing row
      // replaces that row instead of failing the insert.
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Viewer` (`id`,`path`,`last_viewed`,`last_progress_milli`,`emojis`,`latest_emoji`,`is_observer`) VALUES (?,?,?,?,?,?,?)";
      }

      // Binds the seven placeholders in the column order of the INSERT; changing that order in one
      // place and not the other would put values into the wrong columns.
      @Override
      public void bind(SupportSQLiteStatement stmt, Viewer value) {
        // Nullable String fields bind SQL NULL rather than an empty string, so reads give back
        // null.
        if (value.get_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.get_id());
        }
        if (value.getPath() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPath());
        }
        // The Date goes through Converters.fromDate; a null result stores NULL in `last_viewed`.
        final Long _tmp;
        _tmp = __converters.fromDate(value.getLastViewed());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        if (value.getLastProgressMilli() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getLastProgressMilli());
        }
        // The emoji map is stored as the single String that Converters.fromMap returns, and read
        // back with fromString.
        final String _tmp_1;
        _tmp_1 = __converters.fromMap(value.getEmojis());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
        if (value.getLatestEmoji() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLatestEmoji());
        }
        // The boolean is stored as an integer, 1 for true and 0 for false; reads treat any nonzero
        // value as true.
        final int _tmp_2;
        _tmp_2 = value.isObserver() ? 1 : 0;
        stmt.bindLong(7, _tmp_2);
      }
    };
    this.__deletionAdapterOfViewer = new EntityDeletionOrUpdateAdapter<Viewer>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Viewer` WHERE `path` = ?";
      }

      // Binds the Viewer's path to the single placeholder; a null path binds NULL, and since `path
      // = NULL` is never true in SQL, nothing is deleted.
      @Override
      public void bind(SupportSQLiteStatement stmt, Viewer value) {
        if (value.getPath() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPath());
        }
      }
    };
  }

  // Saves one Viewer, adding a new row or replacing a clashing one. The transaction is marked
  // successful only after the insert returns, so if the insert throws, endTransaction rolls it
  // back.
  @Override
  public void insert(final Viewer viewer) {
    // Room check that this blocking call is not made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfViewer.insert(viewer);
      __db.setTransactionSuccessful();
    } finally {
      // Runs on success and on failure, so the transaction never stays open.
      __db.endTransaction();
    }
  }

  // Removes the row whose path equals the Viewer's path, inside its own transaction; if no row
  // matches, nothing changes and nothing is thrown.
  @Override
  public void delete(final Viewer viewer) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the path through the deletion adapter and runs the DELETE.
      __deletionAdapterOfViewer.handle(viewer);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns a LiveData that observes the first Viewer row whose path equals the argument. The
  // query runs when the LiveData becomes active, runs again on each change to the `Viewer` table,
  // and emits null while no row matches.
  @Override
  public LiveData<Viewer> getBy(final String path) {
    final String _sql = "SELECT * FROM Viewer WHERE path = (?)";
    // One bound argument; the statement stays acquired for the life of the LiveData, because each
    // re-query reuses it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (path == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, path);
    }
    // Watches only the `Viewer` table; the false flag means the query is not run inside a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Viewer"}, false, new Callable<Viewer>() {
      // The statement is released only when this Callable is garbage-collected, not after each
      // call, because every invalidation runs the same statement again.
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public Viewer call() throws Exception {
        // Runs on the thread Room uses for LiveData queries, so it does not block the observer's
        // thread.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name once per run; a missing column throws instead of
          // reading the wrong field.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfLastViewed = CursorUtil.getColumnIndexOrThrow(_cursor, "last_viewed");
          final int _cursorIndexOfLastProgressMilli = CursorUtil.getColumnIndexOrThrow(_cursor, "last_progress_milli");
          final int _cursorIndexOfEmojis = CursorUtil.getColumnIndexOrThrow(_cursor, "emojis");
          final int _cursorIndexOfLatestEmoji = CursorUtil.getColumnIndexOrThrow(_cursor, "latest_emoji");
          final int _cursorIndexOfIsObserver = CursorUtil.getColumnIndexOrThrow(_cursor, "is_observer");
          final Viewer _result;
          // Only the first row is mapped; if more than one row shares the path, the rest are
          // ignored.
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
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfLastViewed)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfLastViewed);
            }
            final Date _tmpLastViewed;
            // A NULL `last_viewed` is passed to toDate as null; what it returns for null is up to
            // Converters.
            _tmpLastViewed = __converters.toDate(_tmp);
            final Long _tmpLastProgressMilli;
            if (_cursor.isNull(_cursorIndexOfLastProgressMilli)) {
              _tmpLastProgressMilli = null;
            } else {
              _tmpLastProgressMilli = _cursor.getLong(_cursorIndexOfLastProgressMilli);
            }
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfEmojis)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfEmojis);
            }
            final Map<String, Integer> _tmpEmojis;
            // The stored emoji String, or null, is turned back into the map by
            // Converters.fromString.
            _tmpEmojis = __converters.fromString(_tmp_1);
            final String _tmpLatestEmoji;
            if (_cursor.isNull(_cursorIndexOfLatestEmoji)) {
              _tmpLatestEmoji = null;
            } else {
              _tmpLatestEmoji = _cursor.getString(_cursorIndexOfLatestEmoji);
            }
            final boolean _tmpIsObserver;
            final int _tmp_2;
            // `is_observer` is read with getInt without a null check, so a NULL there reads as 0,
            // that is false.
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsObserver);
            _tmpIsObserver = _tmp_2 != 0;
            _result = new Viewer(_tmpId,_tmpPath,_tmpLastViewed,_tmpLastProgressMilli,_tmpEmojis,_tmpLatestEmoji,_tmpIsObserver);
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

  // Blocking form of getBy: it queries once on the calling thread and returns the first Viewer
  // whose path matches, or null when there is none.
  @Override
  public Viewer getValueBy(final String path) {
    final String _sql = "SELECT * FROM Viewer WHERE path = (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (path == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, path);
    }
    // Checked after binding but before the query, so a call from within a suspending transaction
    // fails before touching the database.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfLastViewed = CursorUtil.getColumnIndexOrThrow(_cursor, "last_viewed");
      final int _cursorIndexOfLastProgressMilli = CursorUtil.getColumnIndexOrThrow(_cursor, "last_progress_milli");
      final int _cursorIndexOfEmojis = CursorUtil.getColumnIndexOrThrow(_cursor, "emojis");
      final int _cursorIndexOfLatestEmoji = CursorUtil.getColumnIndexOrThrow(_cursor, "latest_emoji");
      final int _cursorIndexOfIsObserver = CursorUtil.getColumnIndexOrThrow(_cursor, "is_observer");
      final Viewer _result;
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
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfLastViewed)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfLastViewed);
        }
        final Date _tmpLastViewed;
        _tmpLastViewed = __converters.toDate(_tmp);
        final Long _tmpLastProgressMilli;
        if (_cursor.isNull(_cursorIndexOfLastProgressMilli)) {
          _tmpLastProgressMilli = null;
        } else {
          _tmpLastProgressMilli = _cursor.getLong(_cursorIndexOfLastProgressMilli);
        }
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfEmojis)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfEmojis);
        }
        final Map<String, Integer> _tmpEmojis;
        _tmpEmojis = __converters.fromString(_tmp_1);
        final String _tmpLatestEmoji;
        if (_cursor.isNull(_cursorIndexOfLatestEmoji)) {
          _tmpLatestEmoji = null;
        } else {
          _tmpLatestEmoji = _cursor.getString(_cursorIndexOfLatestEmoji);
        }
        final boolean _tmpIsObserver;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsObserver);
        _tmpIsObserver = _tmp_2 != 0;
        _result = new Viewer(_tmpId,_tmpPath,_tmpLastViewed,_tmpLastProgressMilli,_tmpEmojis,_tmpLatestEmoji,_tmpIsObserver);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Released here, unlike the LiveData queries, because the statement is used only once.
      _statement.release();
    }
  }

  // Observes every Viewer whose id equals `id`, whose path contains `path` anywhere, and whose
  // `last_viewed` is at or after `lastViewed`. Argument order differs from placeholder order, so
  // each value is bound by index: id first, then path, then the date.
  @Override
  public LiveData<List<Viewer>> findAll(final String path, final String id, final Date lastViewed) {
    // With path "abc" the pattern becomes '%abc%', so "x/abc/y" matches. `%` and `_` inside the
    // argument still act as wildcards.
    final String _sql = "SELECT * FROM Viewer Where id = ? AND path LIKE '%' || ? || '%' AND last_viewed >= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    _argIndex = 2;
    if (path == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, path);
    }
    // The cut-off Date goes through the same fromDate conversion used when storing `last_viewed`,
    // so the >= compares values in one encoding. If any argument is null, the comparison with NULL
    // is never true and the list is empty.
    _argIndex = 3;
    final Long _tmp;
    _tmp = __converters.fromDate(lastViewed);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    // Re-runs on each change to `Viewer` and emits a new list each time, not an updated copy of
    // the last one.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Viewer"}, false, new Callable<List<Viewer>>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public List<Viewer> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfLastViewed = CursorUtil.getColumnIndexOrThrow(_cursor, "last_viewed");
          final int _cursorIndexOfLastProgressMilli = CursorUtil.getColumnIndexOrThrow(_cursor, "last_progress_milli");
          final int _cursorIndexOfEmojis = CursorUtil.getColumnIndexOrThrow(_cursor, "emojis");
          final int _cursorIndexOfLatestEmoji = CursorUtil.getColumnIndexOrThrow(_cursor, "latest_emoji");
          final int _cursorIndexOfIsObserver = CursorUtil.getColumnIndexOrThrow(_cursor, "is_observer");
          // The row count presizes the list; an empty result gives an empty list, never null.
          final List<Viewer> _result = new ArrayList<Viewer>(_cursor.getCount());
          // moveToNext from the start position visits each row once, so every matching row becomes
          // one Viewer.
          while(_cursor.moveToNext()) {
            final Viewer _item;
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
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfLastViewed)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfLastViewed);
            }
            final Date _tmpLastViewed;
            _tmpLastViewed = __converters.toDate(_tmp);
            final Long _tmpLastProgressMilli;
            if (_cursor.isNull(_cursorIndexOfLastProgressMilli)) {
              _tmpLastProgressMilli = null;
            } else {
              _tmpLastProgressMilli = _cursor.getLong(_cursorIndexOfLastProgressMilli);
            }
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfEmojis)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfEmojis);
            }
            final Map<String, Integer> _tmpEmojis;
            _tmpEmojis = __converters.fromString(_tmp_1);
            final String _tmpLatestEmoji;
            if (_cursor.isNull(_cursorIndexOfLatestEmoji)) {
              _tmpLatestEmoji = null;
            } else {
              _tmpLatestEmoji = _cursor.getString(_cursorIndexOfLatestEmoji);
            }
            final boolean _tmpIsObserver;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsObserver);
            _tmpIsObserver = _tmp_2 != 0;
            _item = new Viewer(_tmpId,_tmpPath,_tmpLastViewed,_tmpLastProgressMilli,_tmpEmojis,_tmpLatestEmoji,_tmpIsObserver);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  // Observes the Viewer rows for one post or comment in one channel that were viewed at or after
  // `lastViewed`. The row's id must equal postOrCommentId, and its path must fit the channel,
  // post, message and viewer pattern below.
  @Override
  public LiveData<List<Viewer>> findAllPostOrCommentViewers(final String channelId, final String postOrCommentId,
      final Date lastViewed) {
    // For channelId "c1" and postOrCommentId "p9" the pattern is
    // 'channels/c1/posts/%/messages/%/viewers/p9', so "channels/c1/posts/a/messages/b/viewers/p9"
    // matches, for any post segment and any message segment.
    final String _sql = "SELECT * FROM Viewer Where id = ? AND path LIKE 'channels/' || ? || '/posts/%/messages/%/viewers/' || ? AND last_viewed >= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    // postOrCommentId is bound twice, to the id test and to the end of the path pattern, so both
    // must hold for the same value.
    int _argIndex = 1;
    if (postOrCommentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, postOrCommentId);
    }
    _argIndex = 2;
    if (channelId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, channelId);
    }
    _argIndex = 3;
    if (postOrCommentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, postOrCommentId);
    }
    _argIndex = 4;
    final Long _tmp;
    _tmp = __converters.fromDate(lastViewed);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    // Like findAll, this re-queries on every `Viewer` change, and the statement is released only
    // when the Callable is collected.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Viewer"}, false, new Callable<List<Viewer>>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public List<Viewer> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfLastViewed = CursorUtil.getColumnIndexOrThrow(_cursor, "last_viewed");
          final int _cursorIndexOfLastProgressMilli = CursorUtil.getColumnIndexOrThrow(_cursor, "last_progress_milli");
          final int _cursorIndexOfEmojis = CursorUtil.getColumnIndexOrThrow(_cursor, "emojis");
          final int _cursorIndexOfLatestEmoji = CursorUtil.getColumnIndexOrThrow(_cursor, "latest_emoji");
          final int _cursorIndexOfIsObserver = CursorUtil.getColumnIndexOrThrow(_cursor, "is_observer");
          // An empty list is returned when no row matches, so observers never receive null from
          // this query.
          final List<Viewer> _result = new ArrayList<Viewer>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Viewer _item;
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
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfLastViewed)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfLastViewed);
            }
            final Date _tmpLastViewed;
            _tmpLastViewed = __converters.toDate(_tmp);
            final Long _tmpLastProgressMilli;
            if (_cursor.isNull(_cursorIndexOfLastProgressMilli)) {
              _tmpLastProgressMilli = null;
            } else {
              _tmpLastProgressMilli = _cursor.getLong(_cursorIndexOfLastProgressMilli);
            }
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfEmojis)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfEmojis);
            }
            final Map<String, Integer> _tmpEmojis;
            _tmpEmojis = __converters.fromString(_tmp_1);
            final String _tmpLatestEmoji;
            if (_cursor.isNull(_cursorIndexOfLatestEmoji)) {
              _tmpLatestEmoji = null;
            } else {
              _tmpLatestEmoji = _cursor.getString(_cursorIndexOfLatestEmoji);
            }
            final boolean _tmpIsObserver;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsObserver);
            _tmpIsObserver = _tmp_2 != 0;
            _item = new Viewer(_tmpId,_tmpPath,_tmpLastViewed,_tmpLastProgressMilli,_tmpEmojis,_tmpLatestEmoji,_tmpIsObserver);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  // Tells Room which type converters this DAO needs supplied from outside; the list is empty, and
  // the Converters used here are created directly in the field above.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
