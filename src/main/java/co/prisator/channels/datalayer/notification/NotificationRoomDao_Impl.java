/*
 * Room's implementation of the notification DAO. It shares one RoomDatabase and one Converters
 * instance, which turns Date values into Long columns and back. The constructor builds a 24-column
 * INSERT OR REPLACE adapter and a delete-by-path adapter, and insert and delete each run theirs
 * inside its own transaction. getBy and the two channel list queries return LiveData that reruns
 * whenever the Notification table changes; getValueBy reads once on the calling thread, and the
 * unread count runs as a coroutine through CoroutinesRoom. Rows are read through readNotification,
 * which maps columns by name into the Notification and NotificationMeta constructors.
 */
package co.prisator.channels.datalayer.notification;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;

import co.prisator.channels.datalayer.room.Converters;
import co.prisator.channels.models.Notification;
import co.prisator.channels.models.NotificationMeta;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Reads and writes Notification rows, keyed by `path`. The meta is stored flat under meta_*
 * columns. The channel lists follow the Firestore notification query (NotificationDao.notificationQuery):
 * the channel's rows of a supported type that are not removed, newest created_at first.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NotificationRoomDao_Impl extends NotificationRoomDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<Notification> __insertionAdapterOfNotification;

  // Used both when binding dates and when reading them in readNotification, so its two directions
  // must stay inverse for a notification to round-trip unchanged.
  public final Converters __converters = new Converters();

  public final EntityDeletionOrUpdateAdapter<Notification> __deletionAdapterOfNotification;

  public NotificationRoomDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNotification = new EntityInsertionAdapter<Notification>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 24 follow this column list, and the bind method below fills them by
        // the same numbers, with the meta fields at 23 and 24.
        return "INSERT OR REPLACE INTO `Notification` (`id`,`path`,`is_removed`,`user_id`,`channel_id`,`message_id`,`reply_id`,`post_id`,`question_id`,`welcome_id`,`appreciation_id`,`body`,`push`,`title`,`type`,`video_name`,`updated_at`,`created_at`,`removed_at`,`media_url`,`delete_id`,`marked_as_read`,`meta_share_link`,`meta_joined_user_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Notification value) {
        // Columns bind by index, so adding a column to the query means renumbering every later
        // bind call.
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
        final int _tmp;
        // isRemoved is a primitive boolean, so column 3 always gets 1 or 0, never NULL.
        _tmp = value.isRemoved() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        if (value.getUserId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUserId());
        }
        if (value.getChannelId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getChannelId());
        }
        if (value.getMessageId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMessageId());
        }
        if (value.getReplyId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getReplyId());
        }
        if (value.getPostId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPostId());
        }
        if (value.getQuestionId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getQuestionId());
        }
        if (value.getWelcomeId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getWelcomeId());
        }
        if (value.getAppreciationId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getAppreciationId());
        }
        if (value.getBody() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getBody());
        }
        final Integer _tmp_1;
        // push is a nullable Boolean kept in three states: true binds 1, false binds 0 and null
        // binds NULL. readNotification maps them back the same way.
        _tmp_1 = value.isPush() == null ? null : (value.isPush() ? 1 : 0);
        if (_tmp_1 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp_1);
        }
        if (value.getTitle() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getTitle());
        }
        if (value.getType() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getType());
        }
        if (value.getVideo_name() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getVideo_name());
        }
        final Long _tmp_2;
        // Each date goes through __converters.fromDate; whenever that yields null the column gets
        // NULL, and toDate reverses the step on read.
        _tmp_2 = __converters.fromDate(value.getUpdatedAt());
        if (_tmp_2 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, _tmp_2);
        }
        final Long _tmp_3;
        _tmp_3 = __converters.fromDate(value.getCreatedAt());
        if (_tmp_3 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, _tmp_3);
        }
        final Long _tmp_4;
        _tmp_4 = __converters.fromDate(value.getRemovedAt());
        if (_tmp_4 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, _tmp_4);
        }
        if (value.getMediaUrl() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getMediaUrl());
        }
        if (value.getDeleteId() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getDeleteId());
        }
        final int _tmp_5;
        // markedAsRead is primitive, so the unread queries' `marked_as_read = 0` matches exactly
        // the rows stored with false.
        _tmp_5 = value.getMarkedAsRead() ? 1 : 0;
        stmt.bindLong(22, _tmp_5);
        // NotificationMeta is flattened into two columns, and a null meta binds NULL to both. A
        // meta whose two fields are both null binds the same, and readNotification then returns no
        // meta at all.
        final NotificationMeta _tmpMeta = value.getMeta();
        if (_tmpMeta != null) {
          if (_tmpMeta.getShareLink() == null) {
            stmt.bindNull(23);
          } else {
            stmt.bindString(23, _tmpMeta.getShareLink());
          }
          if (_tmpMeta.getJoinedUserId() == null) {
            stmt.bindNull(24);
          } else {
            stmt.bindString(24, _tmpMeta.getJoinedUserId());
          }
        } else {
          stmt.bindNull(23);
          stmt.bindNull(24);
        }
      }
    };
    // Only path is bound, so delete removes whichever row has the entity's path, whatever its
    // other fields hold.
    this.__deletionAdapterOfNotification = new EntityDeletionOrUpdateAdapter<Notification>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Notification` WHERE `path` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Notification value) {
        if (value.getPath() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPath());
        }
      }
    };
  }

  @Override
  public void insert(final Notification entity) {
    // Room rejects this blocking call when it comes from a coroutine context tied to a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNotification.insert(entity);
      // If the insert throws before this mark, endTransaction in the finally block rolls it back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Notification entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The deleted-row count from handle is dropped; a path with no stored row is a quiet no-op.
      __deletionAdapterOfNotification.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<Notification> getBy(final String key) {
    final String _sql = "SELECT * FROM Notification WHERE path = (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null key binds NULL, which `path = NULL` never matches, so the LiveData emits null.
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    // The statement stays bound for the LiveData's lifetime, because each invalidation of the
    // Notification table reruns call with it; finalize releases it.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Notification"}, false, new Callable<Notification>() {
      @Override
      public Notification call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Notification _result;
          // Only the first row is mapped; no match gives null.
          if(_cursor.moveToFirst()) {
            _result = readNotification(_cursor);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed but the statement is not, so later reruns can reuse the bound
          // statement.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Runs the same query and mapping as getBy, but once and blocking on the caller's thread, with
  // the statement released alongside the cursor.
  @Override
  public Notification getValueBy(final String key) {
    final String _sql = "SELECT * FROM Notification WHERE path = (?)";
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
      final Notification _result;
      if(_cursor.moveToFirst()) {
        _result = readNotification(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // The SQL is assembled on each call because the IN list needs one placeholder per supported
  // type. With two types it reads `... channel_id = ? AND is_removed = 0 AND type IN (?,?) ORDER
  // BY created_at DESC` and takes three arguments: the channel id at 1 and the types at 2 and 3.
  @Override
  public LiveData<List<Notification>> findAllWithChannelId(final String channelId, final String[] supportedTypes) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM Notification WHERE channel_id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND is_removed = 0 AND type IN (");
    // supportedTypes must be non-null, since its length is read before anything is bound; an empty
    // array yields `IN ()`, which matches no row in SQLite.
    final int _inputSize = supportedTypes.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // created_at holds the converter's Long, and in a DESC order SQLite puts rows with a NULL
    // created_at last.
    _stringBuilder.append(") ORDER BY created_at DESC");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (channelId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, channelId);
    }
    // Type placeholders start at index 2, directly after the channel id, and advance by one per
    // array entry.
    _argIndex = 2;
    for (String _item : supportedTypes) {
      // A null entry binds NULL, which `type IN (...)` does not match.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"Notification"}, false, new Callable<List<Notification>>() {
      @Override
      public List<Notification> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Every row of the cursor becomes one list element, in the query's created_at order; no
          // match gives an empty list rather than null.
          final List<Notification> _result = new ArrayList<Notification>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Notification _item = readNotification(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the pooled statement once the callable is garbage-collected; until then each
      // table change reuses it.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // The same query as findAllWithChannelId plus `marked_as_read = 0`. A notification leaves this
  // list once it is stored as read, and the LiveData reruns after that write.
  @Override
  public LiveData<List<Notification>> findAllUnreadWithChannelId(final String channelId, final String[] supportedTypes) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM Notification WHERE channel_id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND is_removed = 0 AND marked_as_read = 0 AND type IN (");
    final int _inputSize = supportedTypes.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY created_at DESC");
    final String _sql = _stringBuilder.toString();
    // One argument for the channel id plus one per type; for example, three types give four
    // arguments.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (channelId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, channelId);
    }
    _argIndex = 2;
    for (String _item : supportedTypes) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Both list LiveData watch the whole Notification table, so a write for any channel reruns
    // this query too.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Notification"}, false, new Callable<List<Notification>>() {
      @Override
      public List<Notification> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Notification> _result = new ArrayList<Notification>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Notification _item = readNotification(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Takes the Kotlin suspend form: the continuation is passed in, and the return value is either
  // the count or the suspension marker.
  @Override
  public Object findAllUnreadAcrossAllChannelsCount(final Continuation<? super Long> $completion) {
    // Unlike the two list queries, this count has no channel or type filter, so it counts unread
    // notifications of every type, including types the lists leave out.
    final String _sql = "SELECT COUNT(*) FROM Notification WHERE marked_as_read = 0 AND is_removed = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Cancelling the calling coroutine triggers this signal, which cancels the query in progress.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // CoroutinesRoom.execute runs the callable and resumes the suspended caller with the Long it
    // returns.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Long _result;
          // COUNT(*) yields exactly one row even for an empty table, giving 0; the 0L branch only
          // covers a cursor with no rows.
          if(_cursor.moveToFirst()) {
            final long _tmp;
            _tmp = _cursor.getLong(0);
            _result = _tmp;
          } else {
            _result = 0L;
          }
          return _result;
        } finally {
          _cursor.close();
          // This statement serves a single run, so it is released here with the cursor.
          _statement.release();
        }
      }
    }, $completion);
  }

  /** Reads the cursor's current row; every query above uses it. */
  private Notification readNotification(final Cursor _cursor) {
    // Indexes are found by column name, so the method does not depend on the column order of
    // SELECT *, and getColumnIndexOrThrow throws if a column is missing from the cursor. The
    // lookups run again for every row a list query reads.
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
    final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "is_removed");
    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
    final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_id");
    final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "message_id");
    final int _cursorIndexOfReplyId = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_id");
    final int _cursorIndexOfPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "post_id");
    final int _cursorIndexOfQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "question_id");
    final int _cursorIndexOfWelcomeId = CursorUtil.getColumnIndexOrThrow(_cursor, "welcome_id");
    final int _cursorIndexOfAppreciationId = CursorUtil.getColumnIndexOrThrow(_cursor, "appreciation_id");
    final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
    final int _cursorIndexOfIsPush = CursorUtil.getColumnIndexOrThrow(_cursor, "push");
    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
    final int _cursorIndexOfVideoName = CursorUtil.getColumnIndexOrThrow(_cursor, "video_name");
    final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
    final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
    final int _cursorIndexOfRemovedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "removed_at");
    final int _cursorIndexOfMediaUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "media_url");
    final int _cursorIndexOfDeleteId = CursorUtil.getColumnIndexOrThrow(_cursor, "delete_id");
    final int _cursorIndexOfMarkedAsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "marked_as_read");
    final int _cursorIndexOfShareLink = CursorUtil.getColumnIndexOrThrow(_cursor, "meta_share_link");
    final int _cursorIndexOfJoinedUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "meta_joined_user_id");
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
    final boolean _tmpIsRemoved;
    final int _tmp;
    _tmp = _cursor.getInt(_cursorIndexOfIsRemoved);
    // Any nonzero value counts as removed; 1 gives true and 0 gives false.
    _tmpIsRemoved = _tmp != 0;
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
    final String _tmpMessageId;
    if (_cursor.isNull(_cursorIndexOfMessageId)) {
      _tmpMessageId = null;
    } else {
      _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
    }
    final String _tmpReplyId;
    if (_cursor.isNull(_cursorIndexOfReplyId)) {
      _tmpReplyId = null;
    } else {
      _tmpReplyId = _cursor.getString(_cursorIndexOfReplyId);
    }
    final String _tmpPostId;
    if (_cursor.isNull(_cursorIndexOfPostId)) {
      _tmpPostId = null;
    } else {
      _tmpPostId = _cursor.getString(_cursorIndexOfPostId);
    }
    final String _tmpQuestionId;
    if (_cursor.isNull(_cursorIndexOfQuestionId)) {
      _tmpQuestionId = null;
    } else {
      _tmpQuestionId = _cursor.getString(_cursorIndexOfQuestionId);
    }
    final String _tmpWelcomeId;
    if (_cursor.isNull(_cursorIndexOfWelcomeId)) {
      _tmpWelcomeId = null;
    } else {
      _tmpWelcomeId = _cursor.getString(_cursorIndexOfWelcomeId);
    }
    final String _tmpAppreciationId;
    if (_cursor.isNull(_cursorIndexOfAppreciationId)) {
      _tmpAppreciationId = null;
    } else {
      _tmpAppreciationId = _cursor.getString(_cursorIndexOfAppreciationId);
    }
    final String _tmpBody;
    if (_cursor.isNull(_cursorIndexOfBody)) {
      _tmpBody = null;
    } else {
      _tmpBody = _cursor.getString(_cursorIndexOfBody);
    }
    final Boolean _tmpIsPush;
    final Integer _tmp_1;
    if (_cursor.isNull(_cursorIndexOfIsPush)) {
      _tmp_1 = null;
    } else {
      _tmp_1 = _cursor.getInt(_cursorIndexOfIsPush);
    }
    // A NULL push column becomes a null Boolean rather than false, matching how bind stores it.
    _tmpIsPush = _tmp_1 == null ? null : _tmp_1 != 0;
    final String _tmpTitle;
    if (_cursor.isNull(_cursorIndexOfTitle)) {
      _tmpTitle = null;
    } else {
      _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
    }
    final String _tmpType;
    if (_cursor.isNull(_cursorIndexOfType)) {
      _tmpType = null;
    } else {
      _tmpType = _cursor.getString(_cursorIndexOfType);
    }
    final String _tmpVideoName;
    if (_cursor.isNull(_cursorIndexOfVideoName)) {
      _tmpVideoName = null;
    } else {
      _tmpVideoName = _cursor.getString(_cursorIndexOfVideoName);
    }
    final Date _tmpUpdatedAt;
    final Long _tmp_2;
    if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
      _tmp_2 = null;
    } else {
      _tmp_2 = _cursor.getLong(_cursorIndexOfUpdatedAt);
    }
    // toDate receives null for a NULL column, so whatever it returns for null becomes updatedAt.
    _tmpUpdatedAt = __converters.toDate(_tmp_2);
    final Date _tmpCreatedAt;
    final Long _tmp_3;
    if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
      _tmp_3 = null;
    } else {
      _tmp_3 = _cursor.getLong(_cursorIndexOfCreatedAt);
    }
    _tmpCreatedAt = __converters.toDate(_tmp_3);
    final Date _tmpRemovedAt;
    final Long _tmp_4;
    if (_cursor.isNull(_cursorIndexOfRemovedAt)) {
      _tmp_4 = null;
    } else {
      _tmp_4 = _cursor.getLong(_cursorIndexOfRemovedAt);
    }
    _tmpRemovedAt = __converters.toDate(_tmp_4);
    final String _tmpMediaUrl;
    if (_cursor.isNull(_cursorIndexOfMediaUrl)) {
      _tmpMediaUrl = null;
    } else {
      _tmpMediaUrl = _cursor.getString(_cursorIndexOfMediaUrl);
    }
    final String _tmpDeleteId;
    if (_cursor.isNull(_cursorIndexOfDeleteId)) {
      _tmpDeleteId = null;
    } else {
      _tmpDeleteId = _cursor.getString(_cursorIndexOfDeleteId);
    }
    final boolean _tmpMarkedAsRead;
    final int _tmp_5;
    _tmp_5 = _cursor.getInt(_cursorIndexOfMarkedAsRead);
    _tmpMarkedAsRead = _tmp_5 != 0;
    final NotificationMeta _tmpMeta;
    // Meta is built when at least one of its two columns holds a value. A share link with a NULL
    // joined user id gives NotificationMeta(link, null), while two NULLs give no meta.
    if (!(_cursor.isNull(_cursorIndexOfShareLink) && _cursor.isNull(_cursorIndexOfJoinedUserId))) {
      final String _tmpShareLink;
      if (_cursor.isNull(_cursorIndexOfShareLink)) {
        _tmpShareLink = null;
      } else {
        _tmpShareLink = _cursor.getString(_cursorIndexOfShareLink);
      }
      final String _tmpJoinedUserId;
      if (_cursor.isNull(_cursorIndexOfJoinedUserId)) {
        _tmpJoinedUserId = null;
      } else {
        _tmpJoinedUserId = _cursor.getString(_cursorIndexOfJoinedUserId);
      }
      _tmpMeta = new NotificationMeta(_tmpShareLink,_tmpJoinedUserId);
    } else {
      _tmpMeta = null;
    }
    // Arguments follow the column order of the insert: 23 values for 24 columns, since the two
    // meta columns collapse into one object.
    return new Notification(_tmpId,_tmpPath,_tmpIsRemoved,_tmpUserId,_tmpChannelId,_tmpMessageId,_tmpReplyId,_tmpPostId,_tmpQuestionId,_tmpWelcomeId,_tmpAppreciationId,_tmpBody,_tmpIsPush,_tmpTitle,_tmpType,_tmpVideoName,_tmpUpdatedAt,_tmpCreatedAt,_tmpRemovedAt,_tmpMediaUrl,_tmpDeleteId,_tmpMarkedAsRead,_tmpMeta);
  }

  // Names no converter classes that must be supplied to the database; Converters is created
  // directly in the __converters field.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
