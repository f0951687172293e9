/*
 * Room's implementation of the channel member DAO over one shared RoomDatabase. The constructor
 * builds two statement adapters: one writes all five columns with INSERT OR REPLACE and one
 * deletes by key. insert and delete each run their adapter inside its own transaction. getBy wraps
 * the key query in LiveData that reruns whenever the ChannelMemberUser table changes, while
 * getValueBy and getAllByChannel query synchronously on the calling thread. Every read maps
 * columns by name into the five-argument ChannelMemberUser constructor.
 */
package co.prisator.channels.datalayer.channelMemberUser;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;

import co.prisator.channels.models.ChannelMemberUser;
import co.prisator.channels.models.UserPlatform;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Reads and writes ChannelMemberUser rows, keyed by `_key`. The platform is stored flat in
 * `platform_tier`; a row whose tier is NULL reads back with no platform.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ChannelMemberUserRoomDao_Impl extends ChannelMemberUserRoomDao {
  public final RoomDatabase __db;

  // Built once in the constructor and reused by every insert call; its bind method fills the five
  // placeholders from one entity.
  public final EntityInsertionAdapter<ChannelMemberUser> __insertionAdapterOfChannelMemberUser;

  // Built once and reused by every delete call; it binds only the entity's key.
  public final EntityDeletionOrUpdateAdapter<ChannelMemberUser> __deletionAdapterOfChannelMemberUser;

  public ChannelMemberUserRoomDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE means that inserting a member whose key is already stored overwrites that
    // row instead of failing with a constraint error.
    this.__insertionAdapterOfChannelMemberUser = new EntityInsertionAdapter<ChannelMemberUser>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `ChannelMemberUser` (`_key`,`user_id`,`channel_id`,`email`,`platform_tier`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChannelMemberUser value) {
        // Statement indexes are 1-based and follow the column list of the query: 1 key, 2 user id,
        // 3 channel id, 4 email, 5 tier.
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
        if (value.userId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.userId);
        }
        if (value.channelId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.channelId);
        }
        if (value.email == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.email);
        }
        // A null platform and a platform with a null tier both bind NULL to column 5, and a NULL
        // tier reads back as no platform. So the second case does not survive a round trip:
        // UserPlatform(null) is stored and null comes back.
        final UserPlatform _tmpPlatform = value.platform;
        if (_tmpPlatform != null) {
          if (_tmpPlatform.getTier() == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, _tmpPlatform.getTier());
          }
        } else {
          stmt.bindNull(5);
        }
      }
    };
    // Only the key is bound, so the other fields of the entity passed to delete play no part in
    // which row is removed.
    this.__deletionAdapterOfChannelMemberUser = new EntityDeletionOrUpdateAdapter<ChannelMemberUser>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `ChannelMemberUser` WHERE `_key` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChannelMemberUser value) {
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
      }
    };
  }

  @Override
  public void insert(final ChannelMemberUser entity) {
    // Room rejects this blocking call when it comes from a coroutine context tied to a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfChannelMemberUser.insert(entity);
      // Without this mark, endTransaction in the finally block rolls the insert back, as happens
      // if binding throws.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ChannelMemberUser entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows deleted, and that number is dropped; a key with no
      // stored row deletes nothing and raises no error.
      __deletionAdapterOfChannelMemberUser.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<ChannelMemberUser> getBy(final String key) {
    // The parentheses around the placeholder make no difference to the comparison.
    final String _sql = "SELECT * FROM ChannelMemberUser WHERE _key = (?)";
    // The pooled statement is kept for the LiveData's lifetime, because each table change reruns
    // the query; it is released only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null key binds NULL, and `_key = NULL` is never true in SQL, so the LiveData then emits
    // null.
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    // The callable runs on Room's background executor while the LiveData is observed, and runs
    // again after writes to the listed table.
    return __db.getInvalidationTracker().createLiveData(new String[]{"ChannelMemberUser"}, false, new Callable<ChannelMemberUser>() {
      @Override
      public ChannelMemberUser call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "_key");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_id");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfTier = CursorUtil.getColumnIndexOrThrow(_cursor, "platform_tier");
          final ChannelMemberUser _result;
          // Only the first row is read; with no match the result is null rather than an exception.
          if(_cursor.moveToFirst()) {
            final String _tmpKey;
            if (_cursor.isNull(_cursorIndexOfKey)) {
              _tmpKey = null;
            } else {
              _tmpKey = _cursor.getString(_cursorIndexOfKey);
            }
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final String _tmpChannelId;
            if (_cursor.isNull(_cursorIndexOfChannelId)) {
              _tmpChannelId = null;
            } else {
              _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
            }
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            final UserPlatform _tmpPlatform;
            // The platform object is created only when platform_tier holds a value.
            if (!(_cursor.isNull(_cursorIndexOfTier))) {
              final String _tmpTier;
              if (_cursor.isNull(_cursorIndexOfTier)) {
                _tmpTier = null;
              } else {
                _tmpTier = _cursor.getString(_cursorIndexOfTier);
              }
              _tmpPlatform = new UserPlatform(_tmpTier);
            } else {
              _tmpPlatform = null;
            }
            _result = new ChannelMemberUser(_tmpKey,_tmpUserId,_tmpChannelId,_tmpEmail,_tmpPlatform);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed on every run but the statement is not, because later runs reuse
          // it.
          _cursor.close();
        }
      }

      // Returns the statement to Room's pool once the callable is garbage-collected.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public ChannelMemberUser getValueBy(final String key) {
    final String _sql = "SELECT * FROM ChannelMemberUser WHERE _key = (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "_key");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_id");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfTier = CursorUtil.getColumnIndexOrThrow(_cursor, "platform_tier");
      final ChannelMemberUser _result;
      if(_cursor.moveToFirst()) {
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
        }
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final String _tmpChannelId;
        if (_cursor.isNull(_cursorIndexOfChannelId)) {
          _tmpChannelId = null;
        } else {
          _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
        }
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        final UserPlatform _tmpPlatform;
        if (!(_cursor.isNull(_cursorIndexOfTier))) {
          final String _tmpTier;
          if (_cursor.isNull(_cursorIndexOfTier)) {
            _tmpTier = null;
          } else {
            _tmpTier = _cursor.getString(_cursorIndexOfTier);
          }
          _tmpPlatform = new UserPlatform(_tmpTier);
        } else {
          _tmpPlatform = null;
        }
        _result = new ChannelMemberUser(_tmpKey,_tmpUserId,_tmpChannelId,_tmpEmail,_tmpPlatform);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ChannelMemberUser> getAllByChannel(final String channelId) {
    // `==` is SQLite's alias for `=`. A null channelId binds NULL and so yields an empty list, and
    // without ORDER BY the row order is whatever SQLite returns.
    final String _sql = "SELECT * FROM ChannelMemberUser WHERE channel_id == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (channelId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, channelId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "_key");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_id");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfTier = CursorUtil.getColumnIndexOrThrow(_cursor, "platform_tier");
      // getCount sizes the list up front; for example, 3 matching rows give a capacity of 3.
      final List<ChannelMemberUser> _result = new ArrayList<ChannelMemberUser>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits every row once, including the
      // first.
      while(_cursor.moveToNext()) {
        final ChannelMemberUser _item;
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
        }
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final String _tmpChannelId;
        if (_cursor.isNull(_cursorIndexOfChannelId)) {
          _tmpChannelId = null;
        } else {
          _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
        }
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        final UserPlatform _tmpPlatform;
        if (!(_cursor.isNull(_cursorIndexOfTier))) {
          final String _tmpTier;
          if (_cursor.isNull(_cursorIndexOfTier)) {
            _tmpTier = null;
          } else {
            _tmpTier = _cursor.getString(_cursorIndexOfTier);
          }
          _tmpPlatform = new UserPlatform(_tmpTier);
        } else {
          _tmpPlatform = null;
        }
        _item = new ChannelMemberUser(_tmpKey,_tmpUserId,_tmpChannelId,_tmpEmail,_tmpPlatform);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Names no converter classes that must be supplied to the database, since every column here is a
  // plain string.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
