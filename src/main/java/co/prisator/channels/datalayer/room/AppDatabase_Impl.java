/*
 * Supplies the Room database behind AppDatabase: Room calls createOpenHelper once, and the
 * RoomOpenHelper delegate built there creates, drops, validates and opens the five tables as the
 * database file needs. onOpen stores the connection in mDatabase and starts the invalidation
 * tracker before any user callback runs, so callbacks and DAOs share one live connection.
 * createInvalidationTracker names the same five tables, so observed queries on them are told of
 * writes. clearAllTables empties them in one transaction, and each DAO accessor hands out a single
 * instance bound to this database.
 */
package co.prisator.channels.datalayer.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import co.prisator.channels.datalayer.channel.ChannelRoomDao;
import co.prisator.channels.datalayer.channel.ChannelRoomDao_Impl;
import co.prisator.channels.datalayer.channelMemberUser.ChannelMemberUserRoomDao;
import co.prisator.channels.datalayer.channelMemberUser.ChannelMemberUserRoomDao_Impl;
import co.prisator.channels.datalayer.notification.NotificationRoomDao;
import co.prisator.channels.datalayer.notification.NotificationRoomDao_Impl;
import co.prisator.channels.datalayer.unviewed.UnviewedRoomDao;
import co.prisator.channels.datalayer.unviewed.UnviewedRoomDao_Impl;
import co.prisator.channels.datalayer.viewer.ViewerRoomDao;
import co.prisator.channels.datalayer.viewer.ViewerRoomDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The database RoomStack builds (Room finds it by the name AppDatabase + "_Impl"). Schema version 23:
 * each table is created in the layout the last migration in RoomStack leaves it in, so a new install
 * and a migrated one hold the same tables. The DAOs are created on first use and then reused.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Volatile so that a thread seeing a non-null value in the unlocked check also sees a fully
  // built DAO; the other four DAO fields follow the same rule.
  private volatile ChannelRoomDao _channelRoomDao;

  private volatile ChannelMemberUserRoomDao _channelMemberUserRoomDao;

  private volatile ViewerRoomDao _viewerRoomDao;

  private volatile UnviewedRoomDao _unviewedRoomDao;

  private volatile NotificationRoomDao _notificationRoomDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // RoomOpenHelper compares this version with the one stored in the file to choose between
    // create, migrate and plain open, and compares the identity string passed after the delegate
    // with the one kept in room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(23) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // Channel rows are keyed by path rather than id, so two rows may share an id if their
        // paths differ; flags such as approved and the settings_* switches are stored as INTEGER.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Channel` (`path` TEXT NOT NULL, `id` TEXT NOT NULL, `user_id` TEXT NOT NULL, `name` TEXT NOT NULL, `approved` INTEGER NOT NULL, `subtitle` TEXT, `description` TEXT, `created_at` INTEGER, `updated_at` INTEGER, `thumbnail` TEXT, `logo` TEXT, `status` TEXT, `membership_type` TEXT, `service_type` TEXT, `slug` TEXT, `welcome_message_id` TEXT, `welcome_message_primary` INTEGER, `welcome_message_video_name` TEXT, `welcome_message_thumbnail_name` TEXT, `welcome_message_animated_thumbnail_name` TEXT, `welcome_message_created_at` INTEGER, `welcome_message_creator_id` TEXT, `welcome_message_video_upload_complete` INTEGER, `welcome_message_thumb_upload_complete` INTEGER, `welcome_message_replies_count` INTEGER, `welcome_message_viewers_count` INTEGER, `welcome_message_likes_count` INTEGER, `welcome_message_audio_only` INTEGER, `welcome_message_is_photo` INTEGER, `settings_starts_at` INTEGER, `settings_ends_at` INTEGER, `settings_recording_limit_members_milli` INTEGER, `settings_show_welcome_lobby` INTEGER, `settings_show_questions` INTEGER, `settings_show_extras` INTEGER, `settings_no_welcome_replies` INTEGER, `settings_photo_post` INTEGER, `settings_unlimited_recording_admins` INTEGER, `settings_unlimited_recording_members` INTEGER, `settings_post_background_audio` INTEGER, `settings_extras_tab_name_override` TEXT, PRIMARY KEY(`path`))");
        // Keyed by `_key` rather than user_id or channel_id, so the same user can have one row per
        // channel.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ChannelMemberUser` (`_key` TEXT NOT NULL, `user_id` TEXT NOT NULL, `channel_id` TEXT NOT NULL, `email` TEXT, `platform_tier` TEXT, PRIMARY KEY(`_key`))");
        // Only is_observer is required among the value columns; viewing time, progress and emoji
        // columns may be null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Viewer` (`path` TEXT NOT NULL, `id` TEXT NOT NULL, `last_viewed` INTEGER, `last_progress_milli` INTEGER, `emojis` TEXT, `latest_emoji` TEXT, `is_observer` INTEGER NOT NULL, PRIMARY KEY(`path`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `Unviewed` (`path` TEXT NOT NULL, `id` TEXT NOT NULL, `user_id` TEXT NOT NULL, `is_removed` INTEGER NOT NULL, `created_at` INTEGER, `updated_at` INTEGER, `removed_at` INTEGER, `path_segments` TEXT NOT NULL, `parentType` TEXT, PRIMARY KEY(`path`))");
        // is_removed has DEFAULT 0, so a row inserted without it reads as not removed;
        // marked_as_read has no default and must be given on every insert.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Notification` (`id` TEXT NOT NULL, `path` TEXT NOT NULL, `is_removed` INTEGER NOT NULL DEFAULT 0, `user_id` TEXT, `channel_id` TEXT, `message_id` TEXT, `reply_id` TEXT, `post_id` TEXT, `question_id` TEXT, `welcome_id` TEXT, `appreciation_id` TEXT, `body` TEXT, `push` INTEGER, `title` TEXT, `type` TEXT, `video_name` TEXT, `updated_at` INTEGER, `created_at` INTEGER, `removed_at` INTEGER, `media_url` TEXT, `delete_id` TEXT, `marked_as_read` INTEGER NOT NULL, `meta_share_link` TEXT, `meta_joined_user_id` TEXT, PRIMARY KEY(`path`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id makes INSERT OR REPLACE overwrite the one identity row instead of adding a
        // second.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '395f97ebfa47c9fb9246203dbe3cb4b0')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // RoomOpenHelper runs this before createAllTables when it rebuilds the database instead of
        // migrating, so all five tables and their rows are lost.
        db.execSQL("DROP TABLE IF EXISTS `Channel`");
        db.execSQL("DROP TABLE IF EXISTS `ChannelMemberUser`");
        db.execSQL("DROP TABLE IF EXISTS `Viewer`");
        db.execSQL("DROP TABLE IF EXISTS `Unviewed`");
        db.execSQL("DROP TABLE IF EXISTS `Notification`");
        // mCallbacks is null when the builder added no callbacks; reading it once into a local
        // keeps the null check and the loop on the same list.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        // RoomOpenHelper calls this after createAllTables, so user onCreate callbacks already see
        // all five tables.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // mDatabase must be set before the tracker starts and callbacks run, so that a query
        // issued from an onOpen callback uses this connection.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        // Runs before any migration step so that the triggers Room keeps for FTS tables do not
        // fire while migrations change tables.
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Nothing is rebuilt after migrating, as no FTS tables or views are declared.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      /**
       * Checks only that every table exists after a migration, not each column.
       */
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // TableInfo.read returns no columns for a table that does not exist, which is how an
        // absent table is detected; the first missing name stops the loop and goes into the
        // message Room reports when it fails the open.
        for (String _table : new String[]{"Channel", "ChannelMemberUser", "Viewer", "Unviewed", "Notification"}) {
          final TableInfo _existing = TableInfo.read(db, _table);
          if (_existing.columns.isEmpty()) {
            return new RoomOpenHelper.ValidationResult(false, _table + "\n Expected: the table\n Found: none");
          }
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "395f97ebfa47c9fb9246203dbe3cb4b0");
    // Attaching the RoomOpenHelper callback routes the SQLite create, upgrade and open events to
    // the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Both maps are empty because no FTS shadow tables or views exist; this table list must match
    // createAllTables or writes to a missing table would not invalidate observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Channel","ChannelMemberUser","Viewer","Unviewed","Notification");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the builder allows main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All five deletes share one transaction, so a failure part-way rolls every table back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Channel`");
      _db.execSQL("DELETE FROM `ChannelMemberUser`");
      _db.execSQL("DELETE FROM `Viewer`");
      _db.execSQL("DELETE FROM `Unviewed`");
      _db.execSQL("DELETE FROM `Notification`");
      super.setTransactionSuccessful();
    } finally {
      // Ending the transaction in finally closes it even when a DELETE throws, which rolls the
      // deletes back.
      super.endTransaction();
      // The checkpoint moves the write-ahead log into the main file before VACUUM, and VACUUM is
      // skipped while an outer transaction is still open because SQLite cannot vacuum inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each DAO class maps to the converter classes its implementation needs; Room checks this map
    // against the converters added on the builder when the database is built.
    _typeConvertersMap.put(ChannelRoomDao.class, ChannelRoomDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ChannelMemberUserRoomDao.class, ChannelMemberUserRoomDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ViewerRoomDao.class, ViewerRoomDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UnviewedRoomDao.class, UnviewedRoomDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NotificationRoomDao.class, NotificationRoomDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs are needed, so this set stays empty.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto-migrations are declared; every version step up to 23 comes from migrations added on
    // the builder.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public ChannelRoomDao channelDao() {
    // Fast path without the lock once the DAO exists.
    if (_channelRoomDao != null) {
      return _channelRoomDao;
    } else {
      synchronized(this) {
        // Checked again under the lock because another thread may have created the DAO while this
        // one waited.
        if(_channelRoomDao == null) {
          // The DAO receives this database, so its queries use the same open helper and
          // invalidation tracker as every other DAO.
          _channelRoomDao = new ChannelRoomDao_Impl(this);
        }
        return _channelRoomDao;
      }
    }
  }

  @Override
  public ChannelMemberUserRoomDao channelMemberUserDao() {
    if (_channelMemberUserRoomDao != null) {
      return _channelMemberUserRoomDao;
    } else {
      synchronized(this) {
        if(_channelMemberUserRoomDao == null) {
          _channelMemberUserRoomDao = new ChannelMemberUserRoomDao_Impl(this);
        }
        return _channelMemberUserRoomDao;
      }
    }
  }

  @Override
  public ViewerRoomDao viewerDao() {
    if (_viewerRoomDao != null) {
      return _viewerRoomDao;
    } else {
      synchronized(this) {
        if(_viewerRoomDao == null) {
          _viewerRoomDao = new ViewerRoomDao_Impl(this);
        }
        return _viewerRoomDao;
      }
    }
  }

  @Override
  public UnviewedRoomDao unviewedDao() {
    if (_unviewedRoomDao != null) {
      return _unviewedRoomDao;
    } else {
      synchronized(this) {
        if(_unviewedRoomDao == null) {
          _unviewedRoomDao = new UnviewedRoomDao_Impl(this);
        }
        return _unviewedRoomDao;
      }
    }
  }

  @Override
  public NotificationRoomDao notificationDao() {
    if (_notificationRoomDao != null) {
      return _notificationRoomDao;
    } else {
      synchronized(this) {
        if(_notificationRoomDao == null) {
          // Same locked, checked-twice creation as channelDao, so every caller gets one shared
          // NotificationRoomDao.
          _notificationRoomDao = new NotificationRoomDao_Impl(this);
        }
        return _notificationRoomDao;
      }
    }
  }
}
