/*
 * Stores and loads Channel rows in a SQLite table named Channel through Room, flattening each
 * channel's nested welcome Message and ChannelSettings into prefixed columns on write and
 * rebuilding them on read. Writes go through two adapters built once in the constructor: an INSERT
 * OR REPLACE adapter that binds all 41 columns, and a DELETE adapter that matches on path alone.
 * insert and delete each run their adapter inside a transaction of their own. getBy and findAllBy
 * return LiveData whose query reruns whenever the Channel table is invalidated, while getValueBy
 * runs its query once, on the calling thread. One Converters instance turns Date values into Long
 * and back in both directions, so the column order in the bind code, the column names in the
 * readers and the constructor argument orders must all stay in step.
 */
package co.prisator.channels.datalayer.channel;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;

import co.prisator.channels.datalayer.room.Converters;
import co.prisator.channels.models.Channel;
import co.prisator.channels.models.ChannelSettings;
import co.prisator.channels.models.Message;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Implements the abstract ChannelRoomDao by hand-written SQL against the Channel table; every
 * public operation here either binds a Channel into a statement or maps cursor rows back into new
 * Channel, Message and ChannelSettings objects, never reusing the objects it was given.
 */
public final class ChannelRoomDao_Impl extends ChannelRoomDao {
  /**
   * Database that every adapter, transaction and query in this class runs against; it also
   * supplies the invalidation tracker that reruns the LiveData queries after writes to the Channel
   * table.
   */
  public final RoomDatabase __db;

  /**
   * Created once in the constructor and reused by every insert call; it binds one Channel into the
   * 41 placeholders of the INSERT OR REPLACE statement shown below.
   */
  public final EntityInsertionAdapter<Channel> __insertionAdapterOfChannel;

  /**
   * Although the adapter type also supports updates, here it only deletes, and it binds just the
   * path, so the row removed is chosen by path alone and every other field of the passed Channel
   * is ignored.
   */
  public final EntityDeletionOrUpdateAdapter<Channel> __deletionAdapterOfChannel;

  /**
   * Shared by the insert binding and by all three readers, so a date written as a Long by fromDate
   * is always turned back into a Date by the matching toDate of the same instance.
   */
  public final Converters __converters = new Converters();

  /**
   * Builds both statement adapters up front; neither touches the database until insert or delete
   * first uses it, so constructing this DAO runs no SQL.
   */
  public ChannelRoomDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChannel = new EntityInsertionAdapter<Channel>(__db) {
      @Override
      public String createQuery() {
        // The column list fixes the 1-based index every bind call below must use: channel fields
        // take 1 to 15, the welcome message takes 16 to 29 and the settings take 30 to 41, for 41
        // placeholders in all. OR REPLACE means that when the new row clashes with a uniqueness
        // constraint of the table, SQLite drops the old row and writes this one instead of
        // failing, so inserting a channel again overwrites every column of the stored one.
        return "INSERT OR REPLACE INTO `Channel` (`path`,`id`,`user_id`,`name`,`approved`,`subtitle`,`description`,`created_at`,`updated_at`,`thumbnail`,`logo`,`status`,`membership_type`,`service_type`,`slug`,`welcome_message_id`,`welcome_message_primary`,`welcome_message_video_name`,`welcome_message_thumbnail_name`,`welcome_message_animated_thumbnail_name`,`welcome_message_created_at`,`welcome_message_creator_id`,`welcome_message_video_upload_complete`,`welcome_message_thumb_upload_complete`,`welcome_message_replies_count`,`welcome_message_viewers_count`,`welcome_message_likes_count`,`welcome_message_audio_only`,`welcome_message_is_photo`,`settings_starts_at`,`settings_ends_at`,`settings_recording_limit_members_milli`,`settings_show_welcome_lobby`,`settings_show_questions`,`settings_show_extras`,`settings_no_welcome_replies`,`settings_photo_post`,`settings_unlimited_recording_admins`,`settings_unlimited_recording_members`,`settings_post_background_audio`,`settings_extras_tab_name_override`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Channel value) {
        // path is bound first because it is the first column in the insert list, and the delete
        // adapter and all readers look channels up by this same column.
        if (value.path == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.path);
        }
        if (value._id == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value._id);
        }
        if (value.userId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.userId);
        }
        if (value.name == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.name);
        }
        final int _tmp;
        // A primitive boolean is stored as an integer: true becomes 1 and false becomes 0, which
        // is exactly what findAllBy tests with APPROVED = 1.
        _tmp = value.approved ? 1 : 0;
        stmt.bindLong(5, _tmp);
        if (value.subtitle == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.subtitle);
        }
        if (value.description == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.description);
        }
        // The converter turns the Date into a Long; when it yields null the column gets SQL NULL,
        // so a missing creation date is stored as NULL rather than as any number.
        final Long _tmp_1 = __converters.fromDate(value.createdAt);
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_1);
        }
        // updated_at goes through the same converter path as created_at, so both columns share one
        // Long encoding and read back the same way.
        final Long _tmp_2 = __converters.fromDate(value.updatedAt);
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_2);
        }
        if (value.thumbnail == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.thumbnail);
        }
        if (value.logo == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.logo);
        }
        // status is the column that findAllBy filters with STATUS != ?, so a channel stored with a
        // null status here is left out of every findAllBy result.
        if (value.status == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.status);
        }
        if (value.membershipType == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.membershipType);
        }
        if (value.serviceType == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.serviceType);
        }
        if (value.slug == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.slug);
        }
        // The embedded welcome message fills columns 16 to 29 when it is present; the message is
        // read once into a local so every getter below is called on the same object.
        final Message _tmpWelcomeMessage = value.welcomeMessage;
        if (_tmpWelcomeMessage != null) {
          // The message id goes to welcome_message_id, kept apart from the channel's own id column
          // at index 2 by its prefix.
          if (_tmpWelcomeMessage.get_id() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmpWelcomeMessage.get_id());
          }
          final int _tmp_3;
          // primary is a primitive boolean, so a present message always writes 0 or 1 here; that
          // guarantees at least one of its 14 columns is non-NULL, which is how the readers know
          // to rebuild a Message instead of returning null for it.
          _tmp_3 = _tmpWelcomeMessage.getPrimary() ? 1 : 0;
          stmt.bindLong(17, _tmp_3);
          if (_tmpWelcomeMessage.getVideoName() == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, _tmpWelcomeMessage.getVideoName());
          }
          if (_tmpWelcomeMessage.get_thumbnailName() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmpWelcomeMessage.get_thumbnailName());
          }
          if (_tmpWelcomeMessage.getAnimatedThumbnailName() == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindString(20, _tmpWelcomeMessage.getAnimatedThumbnailName());
          }
          // The message's creation date uses the same converter as the channel dates; a null Long
          // from the converter leaves column 21 as NULL.
          final Long _tmp_4 = __converters.fromDate(_tmpWelcomeMessage.getCreatedAt());
          if (_tmp_4 == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindLong(21, _tmp_4);
          }
          if (_tmpWelcomeMessage.get_creatorId() == null) {
            stmt.bindNull(22);
          } else {
            stmt.bindString(22, _tmpWelcomeMessage.get_creatorId());
          }
          final int _tmp_5;
          // Both upload flags are primitive booleans and, like primary, are always written as 1 or
          // 0 whenever a message is present.
          _tmp_5 = _tmpWelcomeMessage.get_videoUploadComplete() ? 1 : 0;
          stmt.bindLong(23, _tmp_5);
          final int _tmp_6;
          _tmp_6 = _tmpWelcomeMessage.get_thumbUploadComplete() ? 1 : 0;
          stmt.bindLong(24, _tmp_6);
          // The counts are boxed values, so null is kept as SQL NULL and stays distinct from a
          // real count of 0 when the row is read back.
          if (_tmpWelcomeMessage.getRepliesCount() == null) {
            stmt.bindNull(25);
          } else {
            stmt.bindLong(25, _tmpWelcomeMessage.getRepliesCount());
          }
          if (_tmpWelcomeMessage.getViewersCount() == null) {
            stmt.bindNull(26);
          } else {
            stmt.bindLong(26, _tmpWelcomeMessage.getViewersCount());
          }
          if (_tmpWelcomeMessage.getLikesCount() == null) {
            stmt.bindNull(27);
          } else {
            stmt.bindLong(27, _tmpWelcomeMessage.getLikesCount());
          }
          // audio-only is a three-state Boolean: null stays NULL, true becomes 1 and false becomes
          // 0, so a message stored with false reads back as false and one stored with null reads
          // back as null.
          final Integer _tmp_7;
          final Boolean _tmp_8 = _tmpWelcomeMessage.getAudioOnly();
          if (_tmp_8 == null) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _tmp_8 ? 1 : 0;
          }
          if (_tmp_7 == null) {
            stmt.bindNull(28);
          } else {
            stmt.bindLong(28, _tmp_7);
          }
          final Integer _tmp_9;
          // is-photo follows the same three-state mapping as audio-only and lands in column 29,
          // the last welcome message column.
          final Boolean _tmp_10 = _tmpWelcomeMessage.isPhoto();
          if (_tmp_10 == null) {
            _tmp_9 = null;
          } else {
            _tmp_9 = _tmp_10 ? 1 : 0;
          }
          if (_tmp_9 == null) {
            stmt.bindNull(29);
          } else {
            stmt.bindLong(29, _tmp_9);
          }
        } else {
          // With no welcome message all 14 of its columns are bound as NULL; the readers treat a
          // row whose 14 welcome columns are all NULL as having no message, which is how a null
          // welcome message survives a round trip.
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
          stmt.bindNull(26);
          stmt.bindNull(27);
          stmt.bindNull(28);
          stmt.bindNull(29);
        }
        // The settings object fills columns 30 to 41 by the same pattern, read once into a local
        // so every field below comes from one object.
        final ChannelSettings _tmpSettings = value.settings;
        if (_tmpSettings != null) {
          // Start and end dates go through the converter; either may be null and is then stored as
          // NULL independently of the other.
          final Long _tmp_11 = __converters.fromDate(_tmpSettings.startsAt);
          if (_tmp_11 == null) {
            stmt.bindNull(30);
          } else {
            stmt.bindLong(30, _tmp_11);
          }
          final Long _tmp_12 = __converters.fromDate(_tmpSettings.endsAt);
          if (_tmp_12 == null) {
            stmt.bindNull(31);
          } else {
            stmt.bindLong(31, _tmp_12);
          }
          // The recording limit is a boxed Long, so null stays NULL and is not confused with a
          // limit of 0 milliseconds.
          if (_tmpSettings._recordingLimitMembersMilli == null) {
            stmt.bindNull(32);
          } else {
            stmt.bindLong(32, _tmpSettings._recordingLimitMembersMilli);
          }
          final int _tmp_13;
          // The eight settings flags are primitive booleans, so present settings always write at
          // least eight non-NULL columns; the readers rely on that to tell present settings from
          // absent ones.
          _tmp_13 = _tmpSettings._showWelcomeLobby ? 1 : 0;
          stmt.bindLong(33, _tmp_13);
          final int _tmp_14;
          _tmp_14 = _tmpSettings._showQuestions ? 1 : 0;
          stmt.bindLong(34, _tmp_14);
          final int _tmp_15;
          _tmp_15 = _tmpSettings._showExtras ? 1 : 0;
          stmt.bindLong(35, _tmp_15);
          final int _tmp_16;
          _tmp_16 = _tmpSettings._noWelcomeReplies ? 1 : 0;
          stmt.bindLong(36, _tmp_16);
          final int _tmp_17;
          _tmp_17 = _tmpSettings._photoPost ? 1 : 0;
          stmt.bindLong(37, _tmp_17);
          final int _tmp_18;
          _tmp_18 = _tmpSettings._unlimitedRecordingAdmins ? 1 : 0;
          stmt.bindLong(38, _tmp_18);
          final int _tmp_19;
          _tmp_19 = _tmpSettings._unlimitedRecordingMembers ? 1 : 0;
          stmt.bindLong(39, _tmp_19);
          final int _tmp_20;
          _tmp_20 = _tmpSettings._postBackgroundAudio ? 1 : 0;
          stmt.bindLong(40, _tmp_20);
          // The extras tab name override is the only nullable string among the settings and fills
          // column 41, the last placeholder of the statement.
          if (_tmpSettings._extrasTabNameOverride == null) {
            stmt.bindNull(41);
          } else {
            stmt.bindString(41, _tmpSettings._extrasTabNameOverride);
          }
        } else {
          // Absent settings bind all 12 settings columns as NULL, the exact all-NULL pattern the
          // readers turn back into a null settings object.
          stmt.bindNull(30);
          stmt.bindNull(31);
          stmt.bindNull(32);
          stmt.bindNull(33);
          stmt.bindNull(34);
          stmt.bindNull(35);
          stmt.bindNull(36);
          stmt.bindNull(37);
          stmt.bindNull(38);
          stmt.bindNull(39);
          stmt.bindNull(40);
          stmt.bindNull(41);
        }
      }
    };
    // The delete adapter binds a single value, so only the path of the Channel passed to delete
    // matters.
    this.__deletionAdapterOfChannel = new EntityDeletionOrUpdateAdapter<Channel>(__db) {
      @Override
      public String createQuery() {
        // A path that matches no row deletes nothing and raises no error.
        return "DELETE FROM `Channel` WHERE `path` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Channel value) {
        // A null path is bound as NULL, and since path = NULL is never true in SQL, deleting a
        // channel whose path is null removes no row.
        if (value.path == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.path);
        }
      }
    };
  }

  /**
   * Returns an empty list because Converters is created directly in this class rather than
   * supplied by the database builder, so no converter types have to be registered from outside.
   */
  public static List<java.lang.Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final Channel channel) {
    // Room raises an error here if this blocking call is made from a thread that is inside a
    // suspending transaction, where a plain blocking transaction must not be opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter binds every column of this channel through the bind method above and executes
      // the INSERT OR REPLACE.
      __insertionAdapterOfChannel.insert(channel);
      // Marking success before endTransaction is what makes the write commit; if insert throws,
      // this line is skipped and endTransaction in the finally block rolls the write back.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on both the success and the failure path so the transaction is always closed, whether
      // it commits or rolls back.
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Channel channel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows removed, which is dropped here, so callers cannot tell
      // whether a row actually existed.
      __deletionAdapterOfChannel.handle(channel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<Channel> getBy(final String path) {
    final String _sql = "SELECT * FROM Channel WHERE path = (?)";
    // The query is taken from Room's shared pool with room for one argument; it is not released in
    // this method because the callable below runs it again on every refresh, so its release
    // happens in finalize instead.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null path is bound as NULL; path = NULL matches no row, so the LiveData for a null path
    // always holds null.
    if (path == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, path);
    }
    // Watches only the Channel table, with inTransaction false, so the callable runs when the
    // LiveData becomes active and again after any committed change to Channel, including those
    // made by insert and delete above.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Channel"}, false, new Callable<Channel>() {
      @Override
      public Channel call() throws Exception {
        // Runs the pooled statement without copying the cursor into memory first and without a
        // cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run, so the mapping does not depend on
          // the column order of SELECT *; a missing column throws here before any row is read.
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfApproved = CursorUtil.getColumnIndexOrThrow(_cursor, "approved");
          final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
          final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfMembershipType = CursorUtil.getColumnIndexOrThrow(_cursor, "membership_type");
          final int _cursorIndexOfServiceType = CursorUtil.getColumnIndexOrThrow(_cursor, "service_type");
          final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
          // The _1 suffix keeps the welcome message's id index apart from the channel's own id
          // index found just above; each of the 14 welcome columns carries the welcome_message_
          // prefix used by insert.
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "welcome_message_id");
          final int _cursorIndexOfPrimary = CursorUtil.getColumnIndexOrThrow(_cursor, "welcome_message_primary");
          final int _cursorIndexOfVideoName = CursorUtil.getColumnIndexOrThrow(_cursor, "welcome_message_video_name");
          final int _cursorIndexOfThumbnailName = CursorUtil.getColumnIndexOrThrow(_cursor, "welcome_message_thumbnail_name");
          final int _cursorIndexOfAnimatedThumbnailName = CursorUtil.getColumnIndexOrThrow(_cursor, "welcome_message_animated_thumbnail_name");
          final int _cursorIndexOfCreatedAt_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "welcome_message_created_at");
          final int _cursorIndexOfCreatorId = CursorUtil.getColumnIndexOrThrow(_cursor, "welcome_message_creator_id");
          final int _cursorIndexOfVideoUploadComplete = CursorUtil.getColumnIndexOrThrow(_cursor, "welcome_message_video_upload_complete");
          final int _cursorIndexOfThumbUploadComplete = CursorUtil.getColumnIndexOrThrow(_cursor, "welcome_message_thumb_upload_complete");
          final int _cursorIndexOfRepliesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "welcome_message_replies_count");
          final int _cursorIndexOfViewersCount = CursorUtil.getColumnIndexOrThrow(_cursor, "welcome_message_viewers_count");
          final int _cursorIndexOfLikesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "welcome_message_likes_count");
          final int _cursorIndexOfAudioOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "welcome_message_audio_only");
          final int _cursorIndexOfIsPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "welcome_message_is_photo");
          // The 12 settings columns carry the settings_ prefix that insert writes, and they are
          // checked together below to decide whether settings exist.
          final int _cursorIndexOfStartsAt = CursorUtil.getColumnIndexOrThrow(_cursor, "settings_starts_at");
          final int _cursorIndexOfEndsAt = CursorUtil.getColumnIndexOrThrow(_cursor, "settings_ends_at");
          final int _cursorIndexOfRecordingLimitMembersMilli = CursorUtil.getColumnIndexOrThrow(_cursor, "settings_recording_limit_members_milli");
          final int _cursorIndexOfShowWelcomeLobby = CursorUtil.getColumnIndexOrThrow(_cursor, "settings_show_welcome_lobby");
          final int _cursorIndexOfShowQuestions = CursorUtil.getColumnIndexOrThrow(_cursor, "settings_show_questions");
          final int _cursorIndexOfShowExtras = CursorUtil.getColumnIndexOrThrow(_cursor, "settings_show_extras");
          final int _cursorIndexOfNoWelcomeReplies = CursorUtil.getColumnIndexOrThrow(_cursor, "settings_no_welcome_replies");
          final int _cursorIndexOfPhotoPost = CursorUtil.getColumnIndexOrThrow(_cursor, "settings_photo_post");
          final int _cursorIndexOfUnlimitedRecordingAdmins = CursorUtil.getColumnIndexOrThrow(_cursor, "settings_unlimited_recording_admins");
          final int _cursorIndexOfUnlimitedRecordingMembers = CursorUtil.getColumnIndexOrThrow(_cursor, "settings_unlimited_recording_members");
          final int _cursorIndexOfPostBackgroundAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "settings_post_background_audio");
          final int _cursorIndexOfExtrasTabNameOverride = CursorUtil.getColumnIndexOrThrow(_cursor, "settings_extras_tab_name_override");
          final Channel _result;
          // Only the first row is used; when the cursor is empty the result is null, and any
          // further rows with the same path are never read.
          if(_cursor.moveToFirst()) {
            final String _tmpPath;
            if (_cursor.isNull(_cursorIndexOfPath)) {
              _tmpPath = null;
            } else {
              _tmpPath = _cursor.getString(_cursorIndexOfPath);
            }
            final String _tmp_id;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmp_id = null;
            } else {
              _tmp_id = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final boolean _tmpApproved;
            final int _tmp_1;
            // The stored integer becomes true for any non-zero value, so 1 reads as true and 0
            // reads as false.
            _tmp_1 = _cursor.getInt(_cursorIndexOfApproved);
            _tmpApproved = _tmp_1 != 0;
            final String _tmpSubtitle;
            if (_cursor.isNull(_cursorIndexOfSubtitle)) {
              _tmpSubtitle = null;
            } else {
              _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final Date _tmpCreatedAt;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            // A NULL created_at reaches the converter as a null Long, and the returned Date,
            // whatever toDate yields for null, goes straight into the Channel.
            _tmpCreatedAt = __converters.toDate(_tmp_2);
            final Date _tmpUpdatedAt;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfUpdatedAt);
            }
            _tmpUpdatedAt = __converters.toDate(_tmp_3);
            final String _tmpThumbnail;
            if (_cursor.isNull(_cursorIndexOfThumbnail)) {
              _tmpThumbnail = null;
            } else {
              _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
            }
            final String _tmpLogo;
            if (_cursor.isNull(_cursorIndexOfLogo)) {
              _tmpLogo = null;
            } else {
              _tmpLogo = _cursor.getString(_cursorIndexOfLogo);
            }
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final String _tmpMembershipType;
            if (_cursor.isNull(_cursorIndexOfMembershipType)) {
              _tmpMembershipType = null;
            } else {
              _tmpMembershipType = _cursor.getString(_cursorIndexOfMembershipType);
            }
            final String _tmpServiceType;
            if (_cursor.isNull(_cursorIndexOfServiceType)) {
              _tmpServiceType = null;
            } else {
              _tmpServiceType = _cursor.getString(_cursorIndexOfServiceType);
            }
            final String _tmpSlug;
            if (_cursor.isNull(_cursorIndexOfSlug)) {
              _tmpSlug = null;
            } else {
              _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
            }
            final Message _tmpWelcomeMessage;
            // A Message is rebuilt only if at least one of its 14 columns is non-NULL; insert
            // writes primary as 0 or 1 whenever a message exists, so a stored message always
            // passes this test and a stored null message always fails it.
            if (! (_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfPrimary) && _cursor.isNull(_cursorIndexOfVideoName) && _cursor.isNull(_cursorIndexOfThumbnailName) && _cursor.isNull(_cursorIndexOfAnimatedThumbnailName) && _cursor.isNull(_cursorIndexOfCreatedAt_1) && _cursor.isNull(_cursorIndexOfCreatorId) && _cursor.isNull(_cursorIndexOfVideoUploadComplete) && _cursor.isNull(_cursorIndexOfThumbUploadComplete) && _cursor.isNull(_cursorIndexOfRepliesCount) && _cursor.isNull(_cursorIndexOfViewersCount) && _cursor.isNull(_cursorIndexOfLikesCount) && _cursor.isNull(_cursorIndexOfAudioOnly) && _cursor.isNull(_cursorIndexOfIsPhoto))) {
              final String _tmp_id_1;
              if (_cursor.isNull(_cursorIndexOfId_1)) {
                _tmp_id_1 = null;
              } else {
                _tmp_id_1 = _cursor.getString(_cursorIndexOfId_1);
              }
              final boolean _tmpPrimary;
              final int _tmp_4;
              // primary is read without a NULL check because a row that reaches this branch always
              // came from a present message, where insert wrote 0 or 1.
              _tmp_4 = _cursor.getInt(_cursorIndexOfPrimary);
              _tmpPrimary = _tmp_4 != 0;
              final String _tmpVideoName;
              if (_cursor.isNull(_cursorIndexOfVideoName)) {
                _tmpVideoName = null;
              } else {
                _tmpVideoName = _cursor.getString(_cursorIndexOfVideoName);
              }
              final String _tmpThumbnailName;
              if (_cursor.isNull(_cursorIndexOfThumbnailName)) {
                _tmpThumbnailName = null;
              } else {
                _tmpThumbnailName = _cursor.getString(_cursorIndexOfThumbnailName);
              }
              final String _tmpAnimatedThumbnailName;
              if (_cursor.isNull(_cursorIndexOfAnimatedThumbnailName)) {
                _tmpAnimatedThumbnailName = null;
              } else {
                _tmpAnimatedThumbnailName = _cursor.getString(_cursorIndexOfAnimatedThumbnailName);
              }
              final Date _tmpCreatedAt_1;
              final Long _tmp_5;
              if (_cursor.isNull(_cursorIndexOfCreatedAt_1)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getLong(_cursorIndexOfCreatedAt_1);
              }
              _tmpCreatedAt_1 = __converters.toDate(_tmp_5);
              final String _tmpCreatorId;
              if (_cursor.isNull(_cursorIndexOfCreatorId)) {
                _tmpCreatorId = null;
              } else {
                _tmpCreatorId = _cursor.getString(_cursorIndexOfCreatorId);
              }
              final boolean _tmpVideoUploadComplete;
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfVideoUploadComplete);
              _tmpVideoUploadComplete = _tmp_6 != 0;
              final boolean _tmpThumbUploadComplete;
              final int _tmp_7;
              _tmp_7 = _cursor.getInt(_cursorIndexOfThumbUploadComplete);
              _tmpThumbUploadComplete = _tmp_7 != 0;
              final Integer _tmpRepliesCount;
              if (_cursor.isNull(_cursorIndexOfRepliesCount)) {
                _tmpRepliesCount = null;
              } else {
                _tmpRepliesCount = _cursor.getInt(_cursorIndexOfRepliesCount);
              }
              final Integer _tmpViewersCount;
              if (_cursor.isNull(_cursorIndexOfViewersCount)) {
                _tmpViewersCount = null;
              } else {
                _tmpViewersCount = _cursor.getInt(_cursorIndexOfViewersCount);
              }
              final Integer _tmpLikesCount;
              if (_cursor.isNull(_cursorIndexOfLikesCount)) {
                _tmpLikesCount = null;
              } else {
                _tmpLikesCount = _cursor.getInt(_cursorIndexOfLikesCount);
              }
              final Boolean _tmpAudioOnly;
              final Integer _tmp_8;
              if (_cursor.isNull(_cursorIndexOfAudioOnly)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = _cursor.getInt(_cursorIndexOfAudioOnly);
              }
              // Restores the three states of audio-only: NULL becomes null, 0 becomes false and
              // any other integer becomes true.
              _tmpAudioOnly = _tmp_8 == null ? null : _tmp_8 != 0;
              final Boolean _tmpIsPhoto;
              final Integer _tmp_9;
              if (_cursor.isNull(_cursorIndexOfIsPhoto)) {
                _tmp_9 = null;
              } else {
                _tmp_9 = _cursor.getInt(_cursorIndexOfIsPhoto);
              }
              _tmpIsPhoto = _tmp_9 == null ? null : _tmp_9 != 0;
              // Arguments follow the Message constructor order, which matches the welcome column
              // order, so adding a field to Message means changing this call, the column list and
              // the bind code together.
              _tmpWelcomeMessage = new Message(_tmp_id_1,_tmpPrimary,_tmpVideoName,_tmpThumbnailName,_tmpAnimatedThumbnailName,_tmpCreatedAt_1,_tmpCreatorId,_tmpVideoUploadComplete,_tmpThumbUploadComplete,_tmpRepliesCount,_tmpViewersCount,_tmpLikesCount,_tmpAudioOnly,_tmpIsPhoto);
            } else {
              _tmpWelcomeMessage = null;
            }
            final ChannelSettings _tmpSettings;
            // Settings are rebuilt only when at least one of their 12 columns is non-NULL; the
            // eight flags are always written as 0 or 1 for present settings, so presence is kept
            // exactly across a round trip.
            if (! (_cursor.isNull(_cursorIndexOfStartsAt) && _cursor.isNull(_cursorIndexOfEndsAt) && _cursor.isNull(_cursorIndexOfRecordingLimitMembersMilli) && _cursor.isNull(_cursorIndexOfShowWelcomeLobby) && _cursor.isNull(_cursorIndexOfShowQuestions) && _cursor.isNull(_cursorIndexOfShowExtras) && _cursor.isNull(_cursorIndexOfNoWelcomeReplies) && _cursor.isNull(_cursorIndexOfPhotoPost) && _cursor.isNull(_cursorIndexOfUnlimitedRecordingAdmins) && _cursor.isNull(_cursorIndexOfUnlimitedRecordingMembers) && _cursor.isNull(_cursorIndexOfPostBackgroundAudio) && _cursor.isNull(_cursorIndexOfExtrasTabNameOverride))) {
              final Date _tmpStartsAt;
              final Long _tmp_10;
              if (_cursor.isNull(_cursorIndexOfStartsAt)) {
                _tmp_10 = null;
              } else {
                _tmp_10 = _cursor.getLong(_cursorIndexOfStartsAt);
              }
              _tmpStartsAt = __converters.toDate(_tmp_10);
              final Date _tmpEndsAt;
              final Long _tmp_11;
              if (_cursor.isNull(_cursorIndexOfEndsAt)) {
                _tmp_11 = null;
              } else {
                _tmp_11 = _cursor.getLong(_cursorIndexOfEndsAt);
              }
              _tmpEndsAt = __converters.toDate(_tmp_11);
              final Long _tmpRecordingLimitMembersMilli;
              if (_cursor.isNull(_cursorIndexOfRecordingLimitMembersMilli)) {
                _tmpRecordingLimitMembersMilli = null;
              } else {
                // A NULL recording limit stays null in the rebuilt settings rather than becoming
                // 0.
                _tmpRecordingLimitMembersMilli = _cursor.getLong(_cursorIndexOfRecordingLimitMembersMilli);
              }
              final boolean _tmpShowWelcomeLobby;
              final int _tmp_12;
              _tmp_12 = _cursor.getInt(_cursorIndexOfShowWelcomeLobby);
              _tmpShowWelcomeLobby = _tmp_12 != 0;
              final boolean _tmpShowQuestions;
              final int _tmp_13;
              _tmp_13 = _cursor.getInt(_cursorIndexOfShowQuestions);
              _tmpShowQuestions = _tmp_13 != 0;
              final boolean _tmpShowExtras;
              final int _tmp_14;
              _tmp_14 = _cursor.getInt(_cursorIndexOfShowExtras);
              _tmpShowExtras = _tmp_14 != 0;
              final boolean _tmpNoWelcomeReplies;
              final int _tmp_15;
              _tmp_15 = _cursor.getInt(_cursorIndexOfNoWelcomeReplies);
              _tmpNoWelcomeReplies = _tmp_15 != 0;
              final boolean _tmpPhotoPost;
              final int _tmp_16;
              _tmp_16 = _cursor.getInt(_cursorIndexOfPhotoPost);
              _tmpPhotoPost = _tmp_16 != 0;
              final boolean _tmpUnlimitedRecordingAdmins;
              final int _tmp_17;
              _tmp_17 = _cursor.getInt(_cursorIndexOfUnlimitedRecordingAdmins);
              _tmpUnlimitedRecordingAdmins = _tmp_17 != 0;
              final boolean _tmpUnlimitedRecordingMembers;
              final int _tmp_18;
              _tmp_18 = _cursor.getInt(_cursorIndexOfUnlimitedRecordingMembers);
              _tmpUnlimitedRecordingMembers = _tmp_18 != 0;
              final boolean _tmpPostBackgroundAudio;
              final int _tmp_19;
              _tmp_19 = _cursor.getInt(_cursorIndexOfPostBackgroundAudio);
              _tmpPostBackgroundAudio = _tmp_19 != 0;
              final String _tmpExtrasTabNameOverride;
              if (_cursor.isNull(_cursorIndexOfExtrasTabNameOverride)) {
                _tmpExtrasTabNameOverride = null;
              } else {
                _tmpExtrasTabNameOverride = _cursor.getString(_cursorIndexOfExtrasTabNameOverride);
              }
              // The argument order matches the settings constructor, which follows the settings
              // column order from starts_at to extras_tab_name_override.
              _tmpSettings = new ChannelSettings(_tmpStartsAt,_tmpEndsAt,_tmpRecordingLimitMembersMilli,_tmpShowWelcomeLobby,_tmpShowQuestions,_tmpShowExtras,_tmpNoWelcomeReplies,_tmpPhotoPost,_tmpUnlimitedRecordingAdmins,_tmpUnlimitedRecordingMembers,_tmpPostBackgroundAudio,_tmpExtrasTabNameOverride);
            } else {
              _tmpSettings = null;
            }
            // The Channel constructor takes the welcome message after logo and the settings just
            // before slug, so its argument order differs from the column order used by insert; any
            // change to the Channel fields must update both orders.
            _result = new Channel(_tmpPath,_tmp_id,_tmpUserId,_tmpName,_tmpApproved,_tmpSubtitle,_tmpDescription,_tmpCreatedAt,_tmpUpdatedAt,_tmpThumbnail,_tmpLogo,_tmpWelcomeMessage,_tmpStatus,_tmpMembershipType,_tmpServiceType,_tmpSettings,_tmpSlug);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed after each run, but the statement stays acquired so later
          // refreshes can reuse it.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<Channel>> findAllBy(final List<String> ids, final String status) {
    // The SQL text is assembled at call time because the number of id placeholders depends on the
    // size of the list.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM Channel ");
    _stringBuilder.append("WHERE id IN (");
    // The placeholder count comes from the list size, so a null list throws here before any SQL is
    // built.
    final int _inputSize = ids.size();
    // Writes one ? per id separated by commas; for ids [a, b, c] the text becomes WHERE id IN
    // (?,?,?), and an empty list leaves an empty IN list.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ");
    // Only rows whose approved column holds 1, which is how insert stores a true approved flag,
    // can appear in the result.
    _stringBuilder.append("AND APPROVED = 1 ");
    // The status filter uses !=, so rows whose own status is NULL never match, and a null status
    // argument matches no row at all, because any comparison with NULL is not true in SQL.
    _stringBuilder.append("AND STATUS != (");
    _stringBuilder.append("?");
    _stringBuilder.append(") ");
    // Results come back sorted by name ascending; SQLite sorts NULL before every other value, so
    // channels with a null name come first.
    _stringBuilder.append("ORDER BY name ASC");
    final String _sql = _stringBuilder.toString();
    // One slot for each id plus one for the status; with three ids the count is 4, ids fill slots
    // 1 to 3 and status fills slot 4.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Ids are bound in list order starting at slot 1; a null entry is bound as NULL and can never
    // match, and a repeated id simply matches the same rows once.
    for (String _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Sets the status slot to the one just after the last id slot, which is also where the loop
    // left the index.
    _argIndex = 1 + _inputSize;
    if (status == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, status);
    }
    // Watches the Channel table just as getBy does, so the whole list is queried again after any
    // committed change to Channel.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Channel"}, false, new Callable<List<Channel>>() {
      @Override
      public List<Channel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfApproved = CursorUtil.getColumnIndexOrThrow(_cursor, "approved");
          final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
          final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfMembershipType = CursorUtil.getColumnIndexOrThrow(_cursor, "membership_type");
          final int _cursorIndexOfServiceType = CursorUtil.getColumnIndexOrThrow(_cursor, "service_type");
          final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "welcome_message_id");
          final int _cursorIndexOfPrimary = CursorUtil.getColumnIndexOrThrow(_cursor, "welcome_message_primary");
          final int _cursorIndexOfVideoName = CursorUtil.getColumnIndexOrThrow(_cursor, "welcome_message_video_name");
          final int _cursorIndexOfThumbnailName = CursorUtil.getColumnIndexOrThrow(_cursor, "welcome_message_thumbnail_name");
          final int _cursorIndexOfAnimatedThumbnailName = CursorUtil.getColumnIndexOrThrow(_cursor, "welcome_message_animated_thumbnail_name");
          final int _cursorIndexOfCreatedAt_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "welcome_message_created_at");
          final int _cursorIndexOfCreatorId = CursorUtil.getColumnIndexOrThrow(_cursor, "welcome_message_creator_id");
          final int _cursorIndexOfVideoUploadComplete = CursorUtil.getColumnIndexOrThrow(_cursor, "welcome_message_video_upload_complete");
          final int _cursorIndexOfThumbUploadComplete = CursorUtil.getColumnIndexOrThrow(_cursor, "welcome_message_thumb_upload_complete");
          final int _cursorIndexOfRepliesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "welcome_message_replies_count");
          final int _cursorIndexOfViewersCount = CursorUtil.getColumnIndexOrThrow(_cursor, "welcome_message_viewers_count");
          final int _cursorIndexOfLikesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "welcome_message_likes_count");
          final int _cursorIndexOfAudioOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "welcome_message_audio_only");
          final int _cursorIndexOfIsPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "welcome_message_is_photo");
          final int _cursorIndexOfStartsAt = CursorUtil.getColumnIndexOrThrow(_cursor, "settings_starts_at");
          final int _cursorIndexOfEndsAt = CursorUtil.getColumnIndexOrThrow(_cursor, "settings_ends_at");
          final int _cursorIndexOfRecordingLimitMembersMilli = CursorUtil.getColumnIndexOrThrow(_cursor, "settings_recording_limit_members_milli");
          final int _cursorIndexOfShowWelcomeLobby = CursorUtil.getColumnIndexOrThrow(_cursor, "settings_show_welcome_lobby");
          final int _cursorIndexOfShowQuestions = CursorUtil.getColumnIndexOrThrow(_cursor, "settings_show_questions");
          final int _cursorIndexOfShowExtras = CursorUtil.getColumnIndexOrThrow(_cursor, "settings_show_extras");
          final int _cursorIndexOfNoWelcomeReplies = CursorUtil.getColumnIndexOrThrow(_cursor, "settings_no_welcome_replies");
          final int _cursorIndexOfPhotoPost = CursorUtil.getColumnIndexOrThrow(_cursor, "settings_photo_post");
          final int _cursorIndexOfUnlimitedRecordingAdmins = CursorUtil.getColumnIndexOrThrow(_cursor, "settings_unlimited_recording_admins");
          final int _cursorIndexOfUnlimitedRecordingMembers = CursorUtil.getColumnIndexOrThrow(_cursor, "settings_unlimited_recording_members");
          final int _cursorIndexOfPostBackgroundAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "settings_post_background_audio");
          final int _cursorIndexOfExtrasTabNameOverride = CursorUtil.getColumnIndexOrThrow(_cursor, "settings_extras_tab_name_override");
          // The list is sized to the row count up front; an empty cursor gives an empty list,
          // never null.
          final List<Channel> _result = new ArrayList<Channel>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits every row once, in the
          // order set by ORDER BY name.
          while(_cursor.moveToNext()) {
            final Channel _item_1;
            final String _tmpPath;
            if (_cursor.isNull(_cursorIndexOfPath)) {
              _tmpPath = null;
            } else {
              _tmpPath = _cursor.getString(_cursorIndexOfPath);
            }
            final String _tmp_id;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmp_id = null;
            } else {
              _tmp_id = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final boolean _tmpApproved;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfApproved);
            // approved is still decoded per row even though the query only returns rows where it
            // equals 1, so every item here has approved set to true.
            _tmpApproved = _tmp_1 != 0;
            final String _tmpSubtitle;
            if (_cursor.isNull(_cursorIndexOfSubtitle)) {
              _tmpSubtitle = null;
            } else {
              _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final Date _tmpCreatedAt;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            _tmpCreatedAt = __converters.toDate(_tmp_2);
            final Date _tmpUpdatedAt;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfUpdatedAt);
            }
            _tmpUpdatedAt = __converters.toDate(_tmp_3);
            final String _tmpThumbnail;
            if (_cursor.isNull(_cursorIndexOfThumbnail)) {
              _tmpThumbnail = null;
            } else {
              _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
            }
            final String _tmpLogo;
            if (_cursor.isNull(_cursorIndexOfLogo)) {
              _tmpLogo = null;
            } else {
              _tmpLogo = _cursor.getString(_cursorIndexOfLogo);
            }
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final String _tmpMembershipType;
            if (_cursor.isNull(_cursorIndexOfMembershipType)) {
              _tmpMembershipType = null;
            } else {
              _tmpMembershipType = _cursor.getString(_cursorIndexOfMembershipType);
            }
            final String _tmpServiceType;
            if (_cursor.isNull(_cursorIndexOfServiceType)) {
              _tmpServiceType = null;
            } else {
              _tmpServiceType = _cursor.getString(_cursorIndexOfServiceType);
            }
            final String _tmpSlug;
            if (_cursor.isNull(_cursorIndexOfSlug)) {
              _tmpSlug = null;
            } else {
              _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
            }
            final Message _tmpWelcomeMessage;
            // The same all-NULL rule as in getBy applies to each row separately, so within one
            // list some channels can carry a welcome message and others null.
            if (! (_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfPrimary) && _cursor.isNull(_cursorIndexOfVideoName) && _cursor.isNull(_cursorIndexOfThumbnailName) && _cursor.isNull(_cursorIndexOfAnimatedThumbnailName) && _cursor.isNull(_cursorIndexOfCreatedAt_1) && _cursor.isNull(_cursorIndexOfCreatorId) && _cursor.isNull(_cursorIndexOfVideoUploadComplete) && _cursor.isNull(_cursorIndexOfThumbUploadComplete) && _cursor.isNull(_cursorIndexOfRepliesCount) && _cursor.isNull(_cursorIndexOfViewersCount) && _cursor.isNull(_cursorIndexOfLikesCount) && _cursor.isNull(_cursorIndexOfAudioOnly) && _cursor.isNull(_cursorIndexOfIsPhoto))) {
              final String _tmp_id_1;
              if (_cursor.isNull(_cursorIndexOfId_1)) {
                _tmp_id_1 = null;
              } else {
                _tmp_id_1 = _cursor.getString(_cursorIndexOfId_1);
              }
              final boolean _tmpPrimary;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfPrimary);
              _tmpPrimary = _tmp_4 != 0;
              final String _tmpVideoName;
              if (_cursor.isNull(_cursorIndexOfVideoName)) {
                _tmpVideoName = null;
              } else {
                _tmpVideoName = _cursor.getString(_cursorIndexOfVideoName);
              }
              final String _tmpThumbnailName;
              if (_cursor.isNull(_cursorIndexOfThumbnailName)) {
                _tmpThumbnailName = null;
              } else {
                _tmpThumbnailName = _cursor.getString(_cursorIndexOfThumbnailName);
              }
              final String _tmpAnimatedThumbnailName;
              if (_cursor.isNull(_cursorIndexOfAnimatedThumbnailName)) {
                _tmpAnimatedThumbnailName = null;
              } else {
                _tmpAnimatedThumbnailName = _cursor.getString(_cursorIndexOfAnimatedThumbnailName);
              }
              final Date _tmpCreatedAt_1;
              final Long _tmp_5;
              if (_cursor.isNull(_cursorIndexOfCreatedAt_1)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getLong(_cursorIndexOfCreatedAt_1);
              }
              _tmpCreatedAt_1 = __converters.toDate(_tmp_5);
              final String _tmpCreatorId;
              if (_cursor.isNull(_cursorIndexOfCreatorId)) {
                _tmpCreatorId = null;
              } else {
                _tmpCreatorId = _cursor.getString(_cursorIndexOfCreatorId);
              }
              final boolean _tmpVideoUploadComplete;
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfVideoUploadComplete);
              _tmpVideoUploadComplete = _tmp_6 != 0;
              final boolean _tmpThumbUploadComplete;
              final int _tmp_7;
              _tmp_7 = _cursor.getInt(_cursorIndexOfThumbUploadComplete);
              _tmpThumbUploadComplete = _tmp_7 != 0;
              final Integer _tmpRepliesCount;
              if (_cursor.isNull(_cursorIndexOfRepliesCount)) {
                _tmpRepliesCount = null;
              } else {
                _tmpRepliesCount = _cursor.getInt(_cursorIndexOfRepliesCount);
              }
              final Integer _tmpViewersCount;
              if (_cursor.isNull(_cursorIndexOfViewersCount)) {
                _tmpViewersCount = null;
              } else {
                _tmpViewersCount = _cursor.getInt(_cursorIndexOfViewersCount);
              }
              final Integer _tmpLikesCount;
              if (_cursor.isNull(_cursorIndexOfLikesCount)) {
                _tmpLikesCount = null;
              } else {
                _tmpLikesCount = _cursor.getInt(_cursorIndexOfLikesCount);
              }
              final Boolean _tmpAudioOnly;
              final Integer _tmp_8;
              if (_cursor.isNull(_cursorIndexOfAudioOnly)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = _cursor.getInt(_cursorIndexOfAudioOnly);
              }
              // Three-state decoding as in getBy: NULL becomes null, 0 becomes false, other values
              // become true.
              _tmpAudioOnly = _tmp_8 == null ? null : _tmp_8 != 0;
              final Boolean _tmpIsPhoto;
              final Integer _tmp_9;
              if (_cursor.isNull(_cursorIndexOfIsPhoto)) {
                _tmp_9 = null;
              } else {
                _tmp_9 = _cursor.getInt(_cursorIndexOfIsPhoto);
              }
              _tmpIsPhoto = _tmp_9 == null ? null : _tmp_9 != 0;
              _tmpWelcomeMessage = new Message(_tmp_id_1,_tmpPrimary,_tmpVideoName,_tmpThumbnailName,_tmpAnimatedThumbnailName,_tmpCreatedAt_1,_tmpCreatorId,_tmpVideoUploadComplete,_tmpThumbUploadComplete,_tmpRepliesCount,_tmpViewersCount,_tmpLikesCount,_tmpAudioOnly,_tmpIsPhoto);
            } else {
              _tmpWelcomeMessage = null;
            }
            final ChannelSettings _tmpSettings;
            // Each row decides on its own whether settings exist, by the same all-NULL test over
            // the 12 settings columns.
            if (! (_cursor.isNull(_cursorIndexOfStartsAt) && _cursor.isNull(_cursorIndexOfEndsAt) && _cursor.isNull(_cursorIndexOfRecordingLimitMembersMilli) && _cursor.isNull(_cursorIndexOfShowWelcomeLobby) && _cursor.isNull(_cursorIndexOfShowQuestions) && _cursor.isNull(_cursorIndexOfShowExtras) && _cursor.isNull(_cursorIndexOfNoWelcomeReplies) && _cursor.isNull(_cursorIndexOfPhotoPost) && _cursor.isNull(_cursorIndexOfUnlimitedRecordingAdmins) && _cursor.isNull(_cursorIndexOfUnlimitedRecordingMembers) && _cursor.isNull(_cursorIndexOfPostBackgroundAudio) && _cursor.isNull(_cursorIndexOfExtrasTabNameOverride))) {
              final Date _tmpStartsAt;
              final Long _tmp_10;
              if (_cursor.isNull(_cursorIndexOfStartsAt)) {
                _tmp_10 = null;
              } else {
                _tmp_10 = _cursor.getLong(_cursorIndexOfStartsAt);
              }
              _tmpStartsAt = __converters.toDate(_tmp_10);
              final Date _tmpEndsAt;
              final Long _tmp_11;
              if (_cursor.isNull(_cursorIndexOfEndsAt)) {
                _tmp_11 = null;
              } else {
                _tmp_11 = _cursor.getLong(_cursorIndexOfEndsAt);
              }
              _tmpEndsAt = __converters.toDate(_tmp_11);
              final Long _tmpRecordingLimitMembersMilli;
              if (_cursor.isNull(_cursorIndexOfRecordingLimitMembersMilli)) {
                _tmpRecordingLimitMembersMilli = null;
              } else {
                _tmpRecordingLimitMembersMilli = _cursor.getLong(_cursorIndexOfRecordingLimitMembersMilli);
              }
              final boolean _tmpShowWelcomeLobby;
              final int _tmp_12;
              _tmp_12 = _cursor.getInt(_cursorIndexOfShowWelcomeLobby);
              _tmpShowWelcomeLobby = _tmp_12 != 0;
              final boolean _tmpShowQuestions;
              final int _tmp_13;
              _tmp_13 = _cursor.getInt(_cursorIndexOfShowQuestions);
              _tmpShowQuestions = _tmp_13 != 0;
              final boolean _tmpShowExtras;
              final int _tmp_14;
              _tmp_14 = _cursor.getInt(_cursorIndexOfShowExtras);
              _tmpShowExtras = _tmp_14 != 0;
              final boolean _tmpNoWelcomeReplies;
              final int _tmp_15;
              _tmp_15 = _cursor.getInt(_cursorIndexOfNoWelcomeReplies);
              _tmpNoWelcomeReplies = _tmp_15 != 0;
              final boolean _tmpPhotoPost;
              final int _tmp_16;
              _tmp_16 = _cursor.getInt(_cursorIndexOfPhotoPost);
              _tmpPhotoPost = _tmp_16 != 0;
              final boolean _tmpUnlimitedRecordingAdmins;
              final int _tmp_17;
              _tmp_17 = _cursor.getInt(_cursorIndexOfUnlimitedRecordingAdmins);
              _tmpUnlimitedRecordingAdmins = _tmp_17 != 0;
              final boolean _tmpUnlimitedRecordingMembers;
              final int _tmp_18;
              _tmp_18 = _cursor.getInt(_cursorIndexOfUnlimitedRecordingMembers);
              _tmpUnlimitedRecordingMembers = _tmp_18 != 0;
              final boolean _tmpPostBackgroundAudio;
              final int _tmp_19;
              _tmp_19 = _cursor.getInt(_cursorIndexOfPostBackgroundAudio);
              _tmpPostBackgroundAudio = _tmp_19 != 0;
              final String _tmpExtrasTabNameOverride;
              if (_cursor.isNull(_cursorIndexOfExtrasTabNameOverride)) {
                _tmpExtrasTabNameOverride = null;
              } else {
                _tmpExtrasTabNameOverride = _cursor.getString(_cursorIndexOfExtrasTabNameOverride);
              }
              _tmpSettings = new ChannelSettings(_tmpStartsAt,_tmpEndsAt,_tmpRecordingLimitMembersMilli,_tmpShowWelcomeLobby,_tmpShowQuestions,_tmpShowExtras,_tmpNoWelcomeReplies,_tmpPhotoPost,_tmpUnlimitedRecordingAdmins,_tmpUnlimitedRecordingMembers,_tmpPostBackgroundAudio,_tmpExtrasTabNameOverride);
            } else {
              _tmpSettings = null;
            }
            // A new Channel is built for every row with the same argument order as getBy, so the
            // items share no objects with one another or with earlier emissions.
            _item_1 = new Channel(_tmpPath,_tmp_id,_tmpUserId,_tmpName,_tmpApproved,_tmpSubtitle,_tmpDescription,_tmpCreatedAt,_tmpUpdatedAt,_tmpThumbnail,_tmpLogo,_tmpWelcomeMessage,_tmpStatus,_tmpMembershipType,_tmpServiceType,_tmpSettings,_tmpSlug);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          // Closing the cursor in finally frees it even when column lookup or mapping throws; the
          // statement itself is kept for the next refresh.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Channel getValueBy(final String path) {
    final String _sql = "SELECT * FROM Channel WHERE path = (?)";
    // This statement is used for exactly one query, so it is released in the finally block below
    // rather than in a finalizer.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // As in getBy, a null path is bound as NULL and returns null because no row can match path =
    // NULL.
    if (path == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, path);
    }
    // Checked before querying because this read blocks, and Room rejects that from a thread inside
    // a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are found by name as in the LiveData readers; a schema without any of
      // these columns throws here.
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfApproved = CursorUtil.getColumnIndexOrThrow(_cursor, "approved");
      final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
      final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfMembershipType = CursorUtil.getColumnIndexOrThrow(_cursor, "membership_type");
      final int _cursorIndexOfServiceType = CursorUtil.getColumnIndexOrThrow(_cursor, "service_type");
      final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
      final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "welcome_message_id");
      final int _cursorIndexOfPrimary = CursorUtil.getColumnIndexOrThrow(_cursor, "welcome_message_primary");
      final int _cursorIndexOfVideoName = CursorUtil.getColumnIndexOrThrow(_cursor, "welcome_message_video_name");
      final int _cursorIndexOfThumbnailName = CursorUtil.getColumnIndexOrThrow(_cursor, "welcome_message_thumbnail_name");
      final int _cursorIndexOfAnimatedThumbnailName = CursorUtil.getColumnIndexOrThrow(_cursor, "welcome_message_animated_thumbnail_name");
      final int _cursorIndexOfCreatedAt_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "welcome_message_created_at");
      final int _cursorIndexOfCreatorId = CursorUtil.getColumnIndexOrThrow(_cursor, "welcome_message_creator_id");
      final int _cursorIndexOfVideoUploadComplete = CursorUtil.getColumnIndexOrThrow(_cursor, "welcome_message_video_upload_complete");
      final int _cursorIndexOfThumbUploadComplete = CursorUtil.getColumnIndexOrThrow(_cursor, "welcome_message_thumb_upload_complete");
      final int _cursorIndexOfRepliesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "welcome_message_replies_count");
      final int _cursorIndexOfViewersCount = CursorUtil.getColumnIndexOrThrow(_cursor, "welcome_message_viewers_count");
      final int _cursorIndexOfLikesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "welcome_message_likes_count");
      final int _cursorIndexOfAudioOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "welcome_message_audio_only");
      final int _cursorIndexOfIsPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "welcome_message_is_photo");
      final int _cursorIndexOfStartsAt = CursorUtil.getColumnIndexOrThrow(_cursor, "settings_starts_at");
      final int _cursorIndexOfEndsAt = CursorUtil.getColumnIndexOrThrow(_cursor, "settings_ends_at");
      final int _cursorIndexOfRecordingLimitMembersMilli = CursorUtil.getColumnIndexOrThrow(_cursor, "settings_recording_limit_members_milli");
      final int _cursorIndexOfShowWelcomeLobby = CursorUtil.getColumnIndexOrThrow(_cursor, "settings_show_welcome_lobby");
      final int _cursorIndexOfShowQuestions = CursorUtil.getColumnIndexOrThrow(_cursor, "settings_show_questions");
      final int _cursorIndexOfShowExtras = CursorUtil.getColumnIndexOrThrow(_cursor, "settings_show_extras");
      final int _cursorIndexOfNoWelcomeReplies = CursorUtil.getColumnIndexOrThrow(_cursor, "settings_no_welcome_replies");
      final int _cursorIndexOfPhotoPost = CursorUtil.getColumnIndexOrThrow(_cursor, "settings_photo_post");
      final int _cursorIndexOfUnlimitedRecordingAdmins = CursorUtil.getColumnIndexOrThrow(_cursor, "settings_unlimited_recording_admins");
      final int _cursorIndexOfUnlimitedRecordingMembers = CursorUtil.getColumnIndexOrThrow(_cursor, "settings_unlimited_recording_members");
      final int _cursorIndexOfPostBackgroundAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "settings_post_background_audio");
      final int _cursorIndexOfExtrasTabNameOverride = CursorUtil.getColumnIndexOrThrow(_cursor, "settings_extras_tab_name_override");
      final Channel _result;
      // Only the first matching row is mapped; an empty cursor makes the method return null.
      if(_cursor.moveToFirst()) {
        final String _tmpPath;
        if (_cursor.isNull(_cursorIndexOfPath)) {
          _tmpPath = null;
        } else {
          _tmpPath = _cursor.getString(_cursorIndexOfPath);
        }
        final String _tmp_id;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmp_id = null;
        } else {
          _tmp_id = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final boolean _tmpApproved;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfApproved);
        _tmpApproved = _tmp_1 != 0;
        final String _tmpSubtitle;
        if (_cursor.isNull(_cursorIndexOfSubtitle)) {
          _tmpSubtitle = null;
        } else {
          _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final Date _tmpCreatedAt;
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfCreatedAt);
        }
        _tmpCreatedAt = __converters.toDate(_tmp_2);
        final Date _tmpUpdatedAt;
        final Long _tmp_3;
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getLong(_cursorIndexOfUpdatedAt);
        }
        _tmpUpdatedAt = __converters.toDate(_tmp_3);
        final String _tmpThumbnail;
        if (_cursor.isNull(_cursorIndexOfThumbnail)) {
          _tmpThumbnail = null;
        } else {
          _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
        }
        final String _tmpLogo;
        if (_cursor.isNull(_cursorIndexOfLogo)) {
          _tmpLogo = null;
        } else {
          _tmpLogo = _cursor.getString(_cursorIndexOfLogo);
        }
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        final String _tmpMembershipType;
        if (_cursor.isNull(_cursorIndexOfMembershipType)) {
          _tmpMembershipType = null;
        } else {
          _tmpMembershipType = _cursor.getString(_cursorIndexOfMembershipType);
        }
        final String _tmpServiceType;
        if (_cursor.isNull(_cursorIndexOfServiceType)) {
          _tmpServiceType = null;
        } else {
          _tmpServiceType = _cursor.getString(_cursorIndexOfServiceType);
        }
        final String _tmpSlug;
        if (_cursor.isNull(_cursorIndexOfSlug)) {
          _tmpSlug = null;
        } else {
          _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
        }
        final Message _tmpWelcomeMessage;
        // Same 14-column all-NULL test as the other readers: a stored message always leaves
        // primary as 0 or 1, so it is rebuilt, while an absent one leaves all 14 NULL and yields
        // null.
        if (! (_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfPrimary) && _cursor.isNull(_cursorIndexOfVideoName) && _cursor.isNull(_cursorIndexOfThumbnailName) && _cursor.isNull(_cursorIndexOfAnimatedThumbnailName) && _cursor.isNull(_cursorIndexOfCreatedAt_1) && _cursor.isNull(_cursorIndexOfCreatorId) && _cursor.isNull(_cursorIndexOfVideoUploadComplete) && _cursor.isNull(_cursorIndexOfThumbUploadComplete) && _cursor.isNull(_cursorIndexOfRepliesCount) && _cursor.isNull(_cursorIndexOfViewersCount) && _cursor.isNull(_cursorIndexOfLikesCount) && _cursor.isNull(_cursorIndexOfAudioOnly) && _cursor.isNull(_cursorIndexOfIsPhoto))) {
          final String _tmp_id_1;
          if (_cursor.isNull(_cursorIndexOfId_1)) {
            _tmp_id_1 = null;
          } else {
            _tmp_id_1 = _cursor.getString(_cursorIndexOfId_1);
          }
          final boolean _tmpPrimary;
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfPrimary);
          _tmpPrimary = _tmp_4 != 0;
          final String _tmpVideoName;
          if (_cursor.isNull(_cursorIndexOfVideoName)) {
            _tmpVideoName = null;
          } else {
            _tmpVideoName = _cursor.getString(_cursorIndexOfVideoName);
          }
          final String _tmpThumbnailName;
          if (_cursor.isNull(_cursorIndexOfThumbnailName)) {
            _tmpThumbnailName = null;
          } else {
            _tmpThumbnailName = _cursor.getString(_cursorIndexOfThumbnailName);
          }
          final String _tmpAnimatedThumbnailName;
          if (_cursor.isNull(_cursorIndexOfAnimatedThumbnailName)) {
            _tmpAnimatedThumbnailName = null;
          } else {
            _tmpAnimatedThumbnailName = _cursor.getString(_cursorIndexOfAnimatedThumbnailName);
          }
          final Date _tmpCreatedAt_1;
          final Long _tmp_5;
          if (_cursor.isNull(_cursorIndexOfCreatedAt_1)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _cursor.getLong(_cursorIndexOfCreatedAt_1);
          }
          _tmpCreatedAt_1 = __converters.toDate(_tmp_5);
          final String _tmpCreatorId;
          if (_cursor.isNull(_cursorIndexOfCreatorId)) {
            _tmpCreatorId = null;
          } else {
            _tmpCreatorId = _cursor.getString(_cursorIndexOfCreatorId);
          }
          final boolean _tmpVideoUploadComplete;
          final int _tmp_6;
          _tmp_6 = _cursor.getInt(_cursorIndexOfVideoUploadComplete);
          _tmpVideoUploadComplete = _tmp_6 != 0;
          final boolean _tmpThumbUploadComplete;
          final int _tmp_7;
          _tmp_7 = _cursor.getInt(_cursorIndexOfThumbUploadComplete);
          _tmpThumbUploadComplete = _tmp_7 != 0;
          final Integer _tmpRepliesCount;
          if (_cursor.isNull(_cursorIndexOfRepliesCount)) {
            _tmpRepliesCount = null;
          } else {
            _tmpRepliesCount = _cursor.getInt(_cursorIndexOfRepliesCount);
          }
          final Integer _tmpViewersCount;
          if (_cursor.isNull(_cursorIndexOfViewersCount)) {
            _tmpViewersCount = null;
          } else {
            _tmpViewersCount = _cursor.getInt(_cursorIndexOfViewersCount);
          }
          final Integer _tmpLikesCount;
          if (_cursor.isNull(_cursorIndexOfLikesCount)) {
            _tmpLikesCount = null;
          } else {
            _tmpLikesCount = _cursor.getInt(_cursorIndexOfLikesCount);
          }
          final Boolean _tmpAudioOnly;
          final Integer _tmp_8;
          if (_cursor.isNull(_cursorIndexOfAudioOnly)) {
            _tmp_8 = null;
          } else {
            _tmp_8 = _cursor.getInt(_cursorIndexOfAudioOnly);
          }
          _tmpAudioOnly = _tmp_8 == null ? null : _tmp_8 != 0;
          final Boolean _tmpIsPhoto;
          final Integer _tmp_9;
          if (_cursor.isNull(_cursorIndexOfIsPhoto)) {
            _tmp_9 = null;
          } else {
            _tmp_9 = _cursor.getInt(_cursorIndexOfIsPhoto);
          }
          _tmpIsPhoto = _tmp_9 == null ? null : _tmp_9 != 0;
          _tmpWelcomeMessage = new Message(_tmp_id_1,_tmpPrimary,_tmpVideoName,_tmpThumbnailName,_tmpAnimatedThumbnailName,_tmpCreatedAt_1,_tmpCreatorId,_tmpVideoUploadComplete,_tmpThumbUploadComplete,_tmpRepliesCount,_tmpViewersCount,_tmpLikesCount,_tmpAudioOnly,_tmpIsPhoto);
        } else {
          _tmpWelcomeMessage = null;
        }
        final ChannelSettings _tmpSettings;
        // Same 12-column test for settings; present settings always have their eight flags
        // written, so presence is restored exactly.
        if (! (_cursor.isNull(_cursorIndexOfStartsAt) && _cursor.isNull(_cursorIndexOfEndsAt) && _cursor.isNull(_cursorIndexOfRecordingLimitMembersMilli) && _cursor.isNull(_cursorIndexOfShowWelcomeLobby) && _cursor.isNull(_cursorIndexOfShowQuestions) && _cursor.isNull(_cursorIndexOfShowExtras) && _cursor.isNull(_cursorIndexOfNoWelcomeReplies) && _cursor.isNull(_cursorIndexOfPhotoPost) && _cursor.isNull(_cursorIndexOfUnlimitedRecordingAdmins) && _cursor.isNull(_cursorIndexOfUnlimitedRecordingMembers) && _cursor.isNull(_cursorIndexOfPostBackgroundAudio) && _cursor.isNull(_cursorIndexOfExtrasTabNameOverride))) {
          final Date _tmpStartsAt;
          final Long _tmp_10;
          if (_cursor.isNull(_cursorIndexOfStartsAt)) {
            _tmp_10 = null;
          } else {
            _tmp_10 = _cursor.getLong(_cursorIndexOfStartsAt);
          }
          _tmpStartsAt = __converters.toDate(_tmp_10);
          final Date _tmpEndsAt;
          final Long _tmp_11;
          if (_cursor.isNull(_cursorIndexOfEndsAt)) {
            _tmp_11 = null;
          } else {
            _tmp_11 = _cursor.getLong(_cursorIndexOfEndsAt);
          }
          _tmpEndsAt = __converters.toDate(_tmp_11);
          final Long _tmpRecordingLimitMembersMilli;
          if (_cursor.isNull(_cursorIndexOfRecordingLimitMembersMilli)) {
            _tmpRecordingLimitMembersMilli = null;
          } else {
            _tmpRecordingLimitMembersMilli = _cursor.getLong(_cursorIndexOfRecordingLimitMembersMilli);
          }
          final boolean _tmpShowWelcomeLobby;
          final int _tmp_12;
          _tmp_12 = _cursor.getInt(_cursorIndexOfShowWelcomeLobby);
          _tmpShowWelcomeLobby = _tmp_12 != 0;
          final boolean _tmpShowQuestions;
          final int _tmp_13;
          _tmp_13 = _cursor.getInt(_cursorIndexOfShowQuestions);
          _tmpShowQuestions = _tmp_13 != 0;
          final boolean _tmpShowExtras;
          final int _tmp_14;
          _tmp_14 = _cursor.getInt(_cursorIndexOfShowExtras);
          _tmpShowExtras = _tmp_14 != 0;
          final boolean _tmpNoWelcomeReplies;
          final int _tmp_15;
          _tmp_15 = _cursor.getInt(_cursorIndexOfNoWelcomeReplies);
          _tmpNoWelcomeReplies = _tmp_15 != 0;
          final boolean _tmpPhotoPost;
          final int _tmp_16;
          _tmp_16 = _cursor.getInt(_cursorIndexOfPhotoPost);
          _tmpPhotoPost = _tmp_16 != 0;
          final boolean _tmpUnlimitedRecordingAdmins;
          final int _tmp_17;
          _tmp_17 = _cursor.getInt(_cursorIndexOfUnlimitedRecordingAdmins);
          _tmpUnlimitedRecordingAdmins = _tmp_17 != 0;
          final boolean _tmpUnlimitedRecordingMembers;
          final int _tmp_18;
          _tmp_18 = _cursor.getInt(_cursorIndexOfUnlimitedRecordingMembers);
          _tmpUnlimitedRecordingMembers = _tmp_18 != 0;
          final boolean _tmpPostBackgroundAudio;
          final int _tmp_19;
          _tmp_19 = _cursor.getInt(_cursorIndexOfPostBackgroundAudio);
          _tmpPostBackgroundAudio = _tmp_19 != 0;
          final String _tmpExtrasTabNameOverride;
          if (_cursor.isNull(_cursorIndexOfExtrasTabNameOverride)) {
            _tmpExtrasTabNameOverride = null;
          } else {
            _tmpExtrasTabNameOverride = _cursor.getString(_cursorIndexOfExtrasTabNameOverride);
          }
          _tmpSettings = new ChannelSettings(_tmpStartsAt,_tmpEndsAt,_tmpRecordingLimitMembersMilli,_tmpShowWelcomeLobby,_tmpShowQuestions,_tmpShowExtras,_tmpNoWelcomeReplies,_tmpPhotoPost,_tmpUnlimitedRecordingAdmins,_tmpUnlimitedRecordingMembers,_tmpPostBackgroundAudio,_tmpExtrasTabNameOverride);
        } else {
          _tmpSettings = null;
        }
        // Built with the same argument order as the other readers, so all three read paths return
        // equal field values for the same row.
        _result = new Channel(_tmpPath,_tmp_id,_tmpUserId,_tmpName,_tmpApproved,_tmpSubtitle,_tmpDescription,_tmpCreatedAt,_tmpUpdatedAt,_tmpThumbnail,_tmpLogo,_tmpWelcomeMessage,_tmpStatus,_tmpMembershipType,_tmpServiceType,_tmpSettings,_tmpSlug);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed first and the statement released second, on both the success and the
      // exception path, so the pooled query is returned even when mapping fails.
      _cursor.close();
      // Releasing here is safe only because no LiveData keeps this statement; getBy and findAllBy
      // must not release theirs in the same way, since their callables rerun the query later.
      _statement.release();
    }
  }
}
