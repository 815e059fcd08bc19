/*
 * Supplies Room's open helper with the schema for four tables (events, videos, notifications,
 * notifications_v2) at schema version 9. On a fresh database it creates them plus the
 * room_master_table identity row, on a destructive migration it drops them, and it validates each
 * against its expected column layout. The create, open and drop hooks reach the owning
 * ElsatorDatabase_Impl through that class's static accessors. On open, the database handle is
 * stored and the invalidation tracker started before any callback's onOpen runs. Validation stops
 * at the first table that differs.
 */
package com.elsator.android.database;

import androidx.room.RoomDatabase.Callback;
import androidx.room.RoomOpenHelper.Delegate;
import androidx.room.RoomOpenHelper.ValidationResult;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.room.util.TableInfo.Column;
import androidx.room.util.TableInfo.ForeignKey;
import androidx.room.util.TableInfo.Index;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Gives RoomOpenHelper the schema steps for ElsatorDatabase_Impl: create, drop, validate, and the
 * open and create hooks that forward to the registered callbacks.
 */
class ClickListener extends Delegate {
    /**
     * Owning database; the hooks use it to read its callback list, store the opened
     * SupportSQLiteDatabase and start its invalidation tracker.
     */
    public final ElsatorDatabase_Impl db;

    public ClickListener(ElsatorDatabase_Impl impl) {
        // Schema version 9 is reported to RoomOpenHelper, which compares it with the version
        // stored in the database file to choose between creating, migrating or simply opening.
        super(9);
        this.db = impl;
    }

    @Override
    public final void createAllTables(SupportSQLiteDatabase db) {
        // Every statement uses IF NOT EXISTS, so a table that already exists is left untouched;
        // the types, NOT NULL flags and primary keys here must match the Column entries in
        // onValidateSchema or validation fails on the next open.
        db.execSQL("CREATE TABLE IF NOT EXISTS `events` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `event_name` TEXT, `session_id` TEXT, `timestamp` TEXT, `seek_position` INTEGER, `contentunit_id` INTEGER, `event_uid` TEXT, `source` TEXT, `device_type` TEXT, `play_type` TEXT, `series_id` INTEGER, `play_started_time` INTEGER, `play_buffer_time` INTEGER, `seekbar_moved` INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `videos` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `remote_id` INTEGER NOT NULL, `aws_transfer_id` INTEGER NOT NULL, `title` TEXT, `slug` TEXT, `image` TEXT, `video_status` TEXT, `video_local_url` TEXT, `image_local_url` TEXT, `upload_percentage` INTEGER NOT NULL, `raw` TEXT, `upload_attempt` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `series_slug` TEXT, `series_title` TEXT, `series_id` INTEGER, `user_id` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `notifications` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `notification_id` INTEGER NOT NULL, `atomic_id` INTEGER NOT NULL, `uri` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `notifications_v2` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT, `uri` TEXT, `server_id` INTEGER NOT NULL, `uuid` TEXT, `timestamp` INTEGER NOT NULL)");
        // room_master_table keeps a single row with id 42 holding the identity hash, and INSERT OR
        // REPLACE overwrites that row instead of adding a second one.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash must equal the identity string passed to RoomOpenHelper in
        // ElsatorDatabase_Impl.createOpenHelper.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3edccf408dad29b3f73a342467ce523c')");
    }

    @Override
    public final void dropAllTables(SupportSQLiteDatabase db) {
        // Only the four entity tables are dropped here; room_master_table is not touched.
        db.execSQL("DROP TABLE IF EXISTS `events`");
        db.execSQL("DROP TABLE IF EXISTS `videos`");
        db.execSQL("DROP TABLE IF EXISTS `notifications`");
        db.execSQL("DROP TABLE IF EXISTS `notifications_v2`");
        // Callbacks learn of the destructive migration only after the tables are gone; a null
        // list, meaning no callbacks were configured, is skipped.
        List<Callback> callbacks = ElsatorDatabase_Impl.callbacksForDrop(this.db);
        if (callbacks != null) {
            for (Callback _cb : callbacks) {
                _cb.onDestructiveMigration(db);
            }
        }
    }

    @Override
    public final void onCreate(SupportSQLiteDatabase db) {
        // Only the callbacks' onCreate hooks run here; the tables themselves come from
        // createAllTables, which RoomOpenHelper calls separately.
        List<Callback> callbacks = ElsatorDatabase_Impl.callbacksForCreate(this.db);
        if (callbacks != null) {
            for (Callback _cb : callbacks) {
                _cb.onCreate(db);
            }
        }
    }

    @Override
    public final void onOpen(SupportSQLiteDatabase db) {
        // Order matters: the handle is stored and the invalidation tracker started before the user
        // callbacks run, so a callback's onOpen already finds both in place.
        ElsatorDatabase_Impl.setDatabase(this.db, db);
        ElsatorDatabase_Impl.initInvalidationTracker(this.db, db);
        List<Callback> callbacks = ElsatorDatabase_Impl.callbacksForOpen(this.db);
        if (callbacks != null) {
            for (Callback _cb : callbacks) {
                _cb.onOpen(db);
            }
        }
    }

    @Override
    public final void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes Room's FTS sync triggers before any migration runs, so migration steps do not
        // fire stale triggers while altering tables.
        DBUtil.dropFtsSyncTriggers(_db);
    }

    @Override
    public final ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each table is checked in turn. An expected TableInfo is built from the entity columns
        // and compared with TableInfo.read of the live table, and the first mismatch returns a
        // failed result whose message prints both layouts. Column arguments are name, type,
        // notNull, primary key position (1 for id, 0 otherwise), default value (none) and origin.
        final HashMap<String, Column> _columnsEvents = new HashMap<String, Column>(14);
        _columnsEvents.put("id", new Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("event_name", new Column("event_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("session_id", new Column("session_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("timestamp", new Column("timestamp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // For example, if a stored events table declared seek_position as TEXT, the read TableInfo
        // differs from this INTEGER entry, so equals fails and the method returns invalid with the
        // events message before videos is even read.
        _columnsEvents.put("seek_position", new Column("seek_position", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("contentunit_id", new Column("contentunit_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("event_uid", new Column("event_uid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("source", new Column("source", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("device_type", new Column("device_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("play_type", new Column("play_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("series_id", new Column("series_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("play_started_time", new Column("play_started_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("play_buffer_time", new Column("play_buffer_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("seekbar_moved", new Column("seekbar_moved", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty sets: the expected events layout has no foreign keys and no indices.
        final HashSet<ForeignKey> _foreignKeysEvents = new HashSet<ForeignKey>(0);
        final HashSet<Index> _indicesEvents = new HashSet<Index>(0);
        final TableInfo _infoEvents = new TableInfo("events", _columnsEvents, _foreignKeysEvents, _indicesEvents);
        final TableInfo _existingEvents = TableInfo.read(_db, "events");
        if (!_infoEvents.equals(_existingEvents)) {
            return new ValidationResult(false, "events(com.elsator.android.database.entity.PlayerEventsEntity).\n Expected:\n" + _infoEvents + "\n Found:\n" + _existingEvents);
        }
        // Capacity 17 equals the column count. Seven columns are NOT NULL (id, remote_id,
        // aws_transfer_id, upload_percentage, upload_attempt, timestamp, user_id), mirroring the
        // NOT NULL clauses in createAllTables.
        final HashMap<String, Column> _columnsVideos = new HashMap<String, Column>(17);
        _columnsVideos.put("id", new Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideos.put("remote_id", new Column("remote_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideos.put("aws_transfer_id", new Column("aws_transfer_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideos.put("title", new Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideos.put("slug", new Column("slug", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideos.put("image", new Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideos.put("video_status", new Column("video_status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideos.put("video_local_url", new Column("video_local_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideos.put("image_local_url", new Column("image_local_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideos.put("upload_percentage", new Column("upload_percentage", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideos.put("raw", new Column("raw", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideos.put("upload_attempt", new Column("upload_attempt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideos.put("timestamp", new Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideos.put("series_slug", new Column("series_slug", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideos.put("series_title", new Column("series_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideos.put("series_id", new Column("series_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideos.put("user_id", new Column("user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<ForeignKey> _foreignKeysVideos = new HashSet<ForeignKey>(0);
        final HashSet<Index> _indicesVideos = new HashSet<Index>(0);
        final TableInfo _infoVideos = new TableInfo("videos", _columnsVideos, _foreignKeysVideos, _indicesVideos);
        final TableInfo _existingVideos = TableInfo.read(_db, "videos");
        if (!_infoVideos.equals(_existingVideos)) {
            return new ValidationResult(false, "videos(com.elsator.android.database.entity.VideoEntity).\n Expected:\n" + _infoVideos + "\n Found:\n" + _existingVideos);
        }
        // notifications and notifications_v2 are separate tables, each validated against its own
        // layout; uri is nullable in both.
        final HashMap<String, Column> _columnsNotifications = new HashMap<String, Column>(4);
        _columnsNotifications.put("id", new Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifications.put("notification_id", new Column("notification_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifications.put("atomic_id", new Column("atomic_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifications.put("uri", new Column("uri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<ForeignKey> _foreignKeysNotifications = new HashSet<ForeignKey>(0);
        final HashSet<Index> _indicesNotifications = new HashSet<Index>(0);
        final TableInfo _infoNotifications = new TableInfo("notifications", _columnsNotifications, _foreignKeysNotifications, _indicesNotifications);
        final TableInfo _existingNotifications = TableInfo.read(_db, "notifications");
        if (!_infoNotifications.equals(_existingNotifications)) {
            return new ValidationResult(false, "notifications(com.elsator.android.database.entity.NotificationEntity).\n Expected:\n" + _infoNotifications + "\n Found:\n" + _existingNotifications);
        }
        // Here timestamp is INTEGER NOT NULL, whereas in events it is nullable TEXT; each table
        // has its own map, so the shared column name does not clash.
        final HashMap<String, Column> _columnsNotificationsV2 = new HashMap<String, Column>(6);
        _columnsNotificationsV2.put("id", new Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationsV2.put("type", new Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationsV2.put("uri", new Column("uri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationsV2.put("server_id", new Column("server_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationsV2.put("uuid", new Column("uuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationsV2.put("timestamp", new Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<ForeignKey> _foreignKeysNotificationsV2 = new HashSet<ForeignKey>(0);
        final HashSet<Index> _indicesNotificationsV2 = new HashSet<Index>(0);
        final TableInfo _infoNotificationsV2 = new TableInfo("notifications_v2", _columnsNotificationsV2, _foreignKeysNotificationsV2, _indicesNotificationsV2);
        final TableInfo _existingNotificationsV2 = TableInfo.read(_db, "notifications_v2");
        if (!_infoNotificationsV2.equals(_existingNotificationsV2)) {
            return new ValidationResult(false, "notifications_v2(com.elsator.android.database.entity.NotificationV2Entity).\n Expected:\n" + _infoNotificationsV2 + "\n Found:\n" + _existingNotificationsV2);
        }
        // This line is reached only when all four tables matched; a valid result carries no
        // message.
        return new ValidationResult(true, null);
    }

    /**
     * No step runs after migrations.
     */
    @Override
    public final void onPostMigrate(SupportSQLiteDatabase _db) {
    }
}
