/*
 * Gives the app one lazily built AppDatabase, plus a background helper that wipes every table.
 * Building the database registers a chain of single-step migrations. When the app opens, Room runs
 * each step from the installed version up to the newest one in order. For example, a device on
 * version 20 runs 20→21, then 21→22, then 22→23. Steps only add columns, create tables or drop and
 * recreate a table, so a dropped table loses its rows. Callers reach the database through db, and
 * the first access creates it.
 */
package co.prisator.channels.datalayer.room

import androidx.room.Room
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import co.prisator.channels.ChannelsApplicationManager
import co.prisator.channels.datalayer.room.migrations.ChannelMemberUserSql
import co.prisator.channels.datalayer.room.migrations.ChannelSql
import co.prisator.channels.datalayer.room.migrations.NotificationSql
import co.prisator.channels.datalayer.room.migrations.UnviewedSql
import co.prisator.channels.datalayer.room.migrations.ViewerSql

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object RoomStack {
    /**
     * Uses a Job rather than a SupervisorJob. As a result, a clear that throws cancels this scope,
     * and later clearAllTables calls will no longer start.
     */
    private val scope = CoroutineScope(Dispatchers.Default + Job())

    /**
     * Room refuses to clear tables on the main thread, so the work runs on Dispatchers.Default.
     * The returned Job lets callers wait for the wipe to finish.
     */
    fun clearAllTables() = scope.launch(Dispatchers.Default) {
        db.clearAllTables()
    }

    /**
     * Lazy initialisation matters beyond startup cost. The migration vals are declared below this
     * one, so an eager initialiser here would read them as null. A lazy one runs only after the
     * object is fully built. Each step must link to the next. If a step is missing for an
     * installed version, Room cannot find a path and fails to open the database.
     */
    val db: AppDatabase by lazy {
        Room.databaseBuilder(ChannelsApplicationManager.applicationContext, AppDatabase::class.java, "MC-Room-database")
            .addMigrations(v1_to_v2_migration)
            .addMigrations(v2_to_v3_migration)
            .addMigrations(v3_to_v4_migration)
            .addMigrations(v4_to_v5_migration)
            .addMigrations(v5_to_v6_migration)
            .addMigrations(v6_to_v7_migration)
            .addMigrations(v7_to_v8_migration)
            .addMigrations(v8_to_v9_migration)
            .addMigrations(v9_to_v10_migration)
            .addMigrations(v10_to_v11_migration)
            .addMigrations(v11_to_v12_migration)
            .addMigrations(v12_to_v13_migration)
            .addMigrations(v13_to_v14_migration)
            .addMigrations(v14_to_v15_migration)
            .addMigrations(v15_to_v16_migration)
            .addMigrations(v16_to_v17_migration)
            .addMigrations(v17_to_v18_migration)
            .addMigrations(v18_to_v19_migration)
            .addMigrations(v19_to_v20_migration)
            .addMigrations(v20_to_v21_migration)
            .addMigrations(v21_to_v22_migration)
            .addMigrations(v22_to_v23_migration)
            .build()
    }

    /**
     * The start and end versions must differ by exactly one to keep the chain unbroken. Each new
     * step follows this pattern with the next pair of numbers.
     */
    private val v1_to_v2_migration = object : Migration(1 /* start version */, 2 /* end version */) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Recreate the ChannelMemberUser table
            database.execSQL("DROP TABLE ChannelMemberUser")

            // The table is dropped and recreated rather than altered, so all existing member rows
            // are gone after this step.
            database.execSQL("CREATE TABLE IF NOT EXISTS ChannelMemberUser(`_key` TEXT NOT NULL, `user_id` TEXT NOT NULL, `channel_id` TEXT NOT NULL, `email` TEXT, PRIMARY KEY(`_key`))")
        }
    }

    private val v2_to_v3_migration = object : Migration(2 /* start version */, 3 /* end version */) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Creates the Channel table for the first time. The later ALTER statements therefore
            // assume this step has already run.
            database.execSQL(ChannelSql.createChannelTableSql())
        }
    }

    private val v3_to_v4_migration = object : Migration(3 /* start version */, 4 /* end version */) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // SQLite's ALTER TABLE can only append a column. The new column is nullable, so
            // existing rows get NULL and need no default.
            database.execSQL("ALTER TABLE Channel ADD COLUMN settings_no_welcome_replies INTEGER")
        }
    }

    private val v4_to_v5_migration = object : Migration(4 /* start version */, 5 /* end version */) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE Channel ADD COLUMN settings_photo_post_v1 INTEGER")
            database.execSQL("ALTER TABLE Channel ADD COLUMN welcome_message_is_photo INTEGER")
        }
    }

    /**
     * The body is empty, but the step must still exist: without it Room has no path from 5 to 6.
     */
    private val v5_to_v6_migration = object : Migration(5 /* start version */, 6 /* end version */) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // No schema changes
        }
    }

    /**
     * The drop must come before the create, because both use the name Channel. Any cached channel
     * rows are lost at this step.
     */
    private val v6_to_v7_migration = object : Migration(6 /* start version */, 7 /* end version */) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("DROP TABLE Channel")
            database.execSQL(ChannelSql.createV7_ChannelTableSql())
        }
    }

    private val v7_to_v8_migration = object : Migration(7 /* start version */, 8 /* end version */) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE Channel ADD COLUMN welcome_message_thumbnail_name TEXT")
        }
    }

    private val v8_to_v9_migration = object : Migration(8 /* start version */, 9 /* end version */) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE Channel ADD COLUMN settings_unlimited_recording INTEGER")
        }
    }

    /**
     * From here the Channel table is rebuilt on every layout change instead of altered. Each
     * versioned ChannelSql statement holds the full table definition.
     */
    private val v9_to_v10_migration = object : Migration(9 /* start version */, 10 /* end version */) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("DROP TABLE Channel")
            database.execSQL(ChannelSql.createV10_ChannelTableSql())
        }
    }

    private val v10_to_v11_migration = object : Migration(10 /* start version */, 11 /* end version */) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("DROP TABLE Channel")
            database.execSQL(ChannelSql.createV11_ChannelTableSql())
        }
    }

    private val v11_to_v12_migration = object : Migration(11 /* start version */, 12 /* end version */) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("DROP TABLE Channel")
            database.execSQL(ChannelSql.createV12_ChannelTableSql())
        }
    }

    private val v12_to_v13_migration = object : Migration(12 /* start version */, 13 /* end version */) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("DROP TABLE Channel")
            database.execSQL(ChannelSql.createV13_ChannelTableSql())
        }
    }

    private val v13_to_v14_migration = object : Migration(13 /* start version */, 14 /* end version */) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("DROP TABLE Channel")
            database.execSQL(ChannelSql.createV14_ChannelTableSql())
        }
    }

    private val v14_to_v15_migration = object : Migration(14 /* start version */, 15 /* end version */) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Adds the Viewer table without touching any existing table.
            database.execSQL(ViewerSql.createViewerTableSql())
        }
    }

    private val v15_to_v16_migration = object : Migration(15 /* start version */, 16 /* end version */) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("DROP TABLE Channel")
            database.execSQL(ChannelSql.createV16_ChannelTableSql())
        }
    }

    private val v16_to_v17_migration = object : Migration(16 /* start version */, 17 /* end version */) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("DROP TABLE Channel")
            database.execSQL(ChannelSql.createV17_ChannelTableSql())
        }
    }

    private val v17_to_v18_migration = object : Migration(17 /* start version */, 18 /* end version */) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Rebuilds the member table a second time, using the definition from
            // ChannelMemberUserSql instead of the inline SQL from the 1→2 step.
            database.execSQL("DROP TABLE ChannelMemberUser")
            database.execSQL(ChannelMemberUserSql.createChannelMemberUserTableSql())
        }
    }

    private val v18_to_v19_migration = object : Migration(18 /* start version */, 19 /* end version */) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Creates the Unviewed table, which the next step replaces with its second layout.
            database.execSQL(UnviewedSql.createUnviewedTableSql())
        }
    }

    private val v19_to_v20_migration = object : Migration(19 /* start version */, 20 /* end version */) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("DROP TABLE Unviewed")
            database.execSQL(UnviewedSql.createV2_UnviewedTableSql())
        }
    }


    private val v20_to_v21_migration = object : Migration(20 /* start version */, 21 /* end version */) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Adds the Notification table, which the 21→22 step then rebuilds.
            database.execSQL(NotificationSql.createNotificationTableSql())
        }
    }

    private val v21_to_v22_migration = object : Migration(21 /* start version */, 22 /* end version */) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("DROP TABLE Notification")
            database.execSQL(NotificationSql.createV2_NotificationTableSql())
        }
    }

    private val v22_to_v23_migration = object : Migration(22 /* start version */, 23 /* end version */) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // The ChannelSql suffix counts Channel table layouts, not database versions, so the
            // V18 statement belongs to database version 23. Appending a step means adding a new
            // statement and one more addMigrations call in db.
            database.execSQL("DROP TABLE Channel")
            database.execSQL(ChannelSql.createV18_ChannelTableSql())
        }
    }
}
