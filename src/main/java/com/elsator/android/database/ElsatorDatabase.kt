/*
 * Opens the app's single Room database of videos, player events and two notification tables, and
 * upgrades older copies to version 9. All callers go through one DatabaseProvider, which builds
 * the database once and keeps it in the companion's volatile instance field. Each Migration moves
 * the schema one version forward, and Room chains them from the stored version. Table creations
 * let errors escape, while column additions print failures and carry on.
 */
package com.elsator.android.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.database.converter.UploadStatusConverter
import app.database.dao.DownloadDao
import app.database.dao.EventDao
import app.database.dao.EventsDao
import app.database.entity.NotificationEntity
import app.database.entity.NotificationV2Entity
import app.database.entity.PlayerEventsEntity
import app.database.entity.VideoEntity

/**
 * The version must equal the end version of migration8To9. With exportSchema = false, Room writes
 * no schema file.
 */
@Database(entities = [PlayerEventsEntity::class,VideoEntity::class,NotificationEntity::class,NotificationV2Entity::class], version = 9, exportSchema = false)
@TypeConverters(
    UploadStatusConverter::class
)
abstract class ElsatorDatabase: RoomDatabase() {
    abstract fun videoDao():EventsDao
    abstract fun eventDao():EventDao
    abstract fun notificationDao():DownloadDao

    /** The videos DAO, under the names the upload screens use. */
    fun downloadDao(): DownloadDao = notificationDao()
    val downloadDao: DownloadDao get() = notificationDao()
    class DatabaseProvider{
        // Double-checked locking: the unlocked read returns an existing database quickly. The
        // second read, under the provider's lock, stops two threads that both saw null from each
        // building one.
        fun getDatabase(context: Context):ElsatorDatabase{
            return instance ?: synchronized(this) {
                // The application context keeps the process-long database from holding an
                // activity. Room runs the migrations as a chain, so a database stored at version 5
                // runs 5→6, 6→7, 7→8 and 8→9 in order. allowMainThreadQueries stops Room from
                // rejecting main-thread queries, and AUTOMATIC lets Room pick write-ahead logging
                // or truncate journaling.
                instance ?: Room.databaseBuilder(
                    context.applicationContext,
                    ElsatorDatabase::class.java,
                    "elsator_db"
                ).allowMainThreadQueries()
                    .addMigrations(
                        migration1To2,
                        migration2To3,
                        migration3To4,
                        migration4To5,
                        migration5To6,
                        migration6To7,
                        migration7To8,
                        migration8To9,
                    )
                    .setJournalMode(JournalMode.AUTOMATIC).build()
                    .also {
                        instance = it
                    }
            }    }
    }
    companion object {
        @Volatile
        private var instance: ElsatorDatabase? = null
        val provider = DatabaseProvider()

        /** The one database of the process, opened on first use. */
        fun getInstance(context: Context): ElsatorDatabase? = provider.getDatabase(context)

        /**
         * Returns the same object as getInstance, typed non-null, because the provider either
         * returns the stored instance or builds one.
         */
        fun getDatabase(context: Context): ElsatorDatabase = provider.getDatabase(context)

        /**
         * Prints and swallows any Exception. A failing statement, such as adding a column that
         * already exists, then stops neither the ALTERs after it nor the migration.
         */
        private fun execIgnoringError(database: SupportSQLiteDatabase, sql: String) {
            try {
                database.execSQL(sql)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        val migration1To2: Migration = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Unguarded, as are the other CREATE TABLE migrations, so an error propagates and
                // the upgrade fails. IF NOT EXISTS turns this into a no-op when a videos table
                // already exists.
                database.execSQL("CREATE TABLE IF NOT EXISTS `videos` (`id` INTEGER NOT NULL,`remote_id` INTEGER NOT NULL DEFAULT(0),`aws_transfer_id` INTEGER NOT NULL DEFAULT(0),`title` TEXT, `slug` TEXT, `image` TEXT, `video_status` TEXT, `video_local_url` TEXT, `image_local_url` TEXT, `upload_percentage` INTEGER NOT NULL DEFAULT(0),`raw` TEXT, `upload_attempt` INTEGER NOT NULL DEFAULT(0),`timestamp` INTEGER NOT NULL DEFAULT(0),PRIMARY KEY(`id`))")
            }
        }

        val migration2To3: Migration  = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // A failing statement, such as adding a column that already exists, is printed and
                // skipped; the remaining ALTERs in this block still run and the migration counts as
                // done.
                try {
                    execIgnoringError(database, "ALTER TABLE events ADD COLUMN series_id INTEGER")
                    execIgnoringError(database, "ALTER TABLE events ADD COLUMN source TEXT")
                    execIgnoringError(database, "ALTER TABLE events ADD COLUMN device_type TEXT")
                    execIgnoringError(database, "ALTER TABLE events ADD COLUMN play_type TEXT")
                }catch (e:Exception){
                    e.printStackTrace()
                }
            }
        }

        val migration3To4: Migration  = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                try {
                    execIgnoringError(database, "ALTER TABLE events ADD COLUMN play_started_time INTEGER")
                    execIgnoringError(database, "ALTER TABLE events ADD COLUMN play_buffer_time INTEGER")
                }catch (e:Exception){
                    e.printStackTrace()
                }
            }
        }

        val migration4To5: Migration  = object : Migration(4, 5) {
            override fun migrate(database: SupportSQLiteDatabase) {
                try {
                    execIgnoringError(database, "ALTER TABLE videos ADD COLUMN series_slug TEXT")
                    execIgnoringError(database, "ALTER TABLE videos ADD COLUMN series_title TEXT")
                    // A NOT NULL column added to a table with rows needs a default, so existing
                    // videos get user_id 0.
                    execIgnoringError(database, "ALTER TABLE videos ADD COLUMN user_id INTEGER NOT NULL DEFAULT(0)")
                }catch (e:Exception){
                    e.printStackTrace()
                }
            }
        }

        val migration5To6: Migration  = object : Migration(5, 6) {
            override fun migrate(database: SupportSQLiteDatabase) {
                try {
                    // One guarded statement, so if seekbar_moved already exists the error is
                    // printed and the database still moves to version 6. The 7 to 8 migration
                    // works the same way.
                    database.execSQL("ALTER TABLE events ADD COLUMN seekbar_moved INTEGER DEFAULT(0)")
                }catch (e:Exception){
                    e.printStackTrace()
                }
            }
        }

        val migration6To7: Migration  = object : Migration(6, 7) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE TABLE IF NOT EXISTS `notifications` (`id` INTEGER NOT NULL,`notification_id` INTEGER NOT NULL DEFAULT(0),`atomic_id` INTEGER NOT NULL DEFAULT(0),`uri` TEXT, PRIMARY KEY(`id`))")
            }
        }

        val migration7To8: Migration  = object : Migration(7, 8) {
            override fun migrate(database: SupportSQLiteDatabase) {
                try {
                    database.execSQL("ALTER TABLE videos ADD COLUMN series_id INTEGER")
                }catch (e:Exception){
                    e.printStackTrace()
                }
            }
        }

        val migration8To9: Migration  = object : Migration(8, 9) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE TABLE IF NOT EXISTS `notifications_v2` (`id` INTEGER NOT NULL,`type` TEXT, `uri` TEXT, `server_id` INTEGER NOT NULL DEFAULT(0),`uuid` TEXT, `timestamp` INTEGER NOT NULL DEFAULT(0),PRIMARY KEY(`id`))")
            }
        }

    }
}
