/*
 * Room implementation behind PlacementDatabase. It builds the open helper that creates, drops and
 * validates the single placement table at schema version 1, and it hands out one lazily created
 * PlacementViewDao_Impl. On open, the schema on disk is compared column by column with the
 * entity's expected shape, and a mismatch fails validation with both shapes in the message. The
 * invalidation tracker watches placement, and clearAllTables empties that table inside a
 * transaction.
 */
package com.dorvador.sdk.mediation.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * Room implementation of PlacementDatabase: one table, placement.
 */
public final class PlacementDatabase_Impl extends PlacementDatabase {
    private volatile PlacementViewDao placementViewDao;

    @Override
    public PlacementViewDao placementViewDao() {
        // Unsynchronized fast path on the volatile field. The synchronized block checks again, so
        // concurrent first calls share one DAO.
        if (placementViewDao != null) {
            return placementViewDao;
        }
        synchronized (this) {
            if (placementViewDao == null) {
                placementViewDao = new PlacementViewDao_Impl(this);
            }
            return placementViewDao;
        }
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        final SupportSQLiteOpenHelper.Callback openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // id is an autoincrement key. placement_id and adapters may be null but view_count
                // may not, matching the nullability of PlacementViewEntity.
                db.execSQL("CREATE TABLE IF NOT EXISTS `placement` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `placement_id` TEXT, `view_count` INTEGER NOT NULL, `adapters` TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Records the schema identity hash, which Room compares on open against the hash
                // passed to RoomOpenHelper below.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd0f1a2b3c4d5e6f708192a3b4c5d6e7f')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `placement`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            protected void onOpen(SupportSQLiteDatabase db) {
                // Keeps the opened database for RoomDatabase before starting invalidation tracking
                // on it.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                final HashMap<String, TableInfo.Column> columns = new HashMap<String, TableInfo.Column>(4);
                // Column arguments are name, type, not-null flag, primary key position (1 only for
                // id) and default. They must match the CREATE TABLE statement above, or validation
                // fails on open.
                columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("placement_id", new TableInfo.Column("placement_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("view_count", new TableInfo.Column("view_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("adapters", new TableInfo.Column("adapters", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final TableInfo expected = new TableInfo("placement", columns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                final TableInfo existing = TableInfo.read(db, "placement");
                // Any difference in columns, foreign keys or indices, including a missing table,
                // makes the open fail with the expected and found descriptions.
                if (!expected.equals(existing)) {
                    return new RoomOpenHelper.ValidationResult(false, "placement(PlacementViewEntity).\n Expected:\n" + expected + "\n Found:\n" + existing);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "d0f1a2b3c4d5e6f708192a3b4c5d6e7f", "0f1e2d3c4b5a69788796a5b4c3d2e1f0");
        final SupportSQLiteOpenHelper.Configuration sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name).callback(openCallback).build();
        return configuration.sqliteOpenHelperFactory.create(sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // There are no views or shadow tables, so only placement is tracked.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, java.util.Set<String>>(0), "placement");
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread. The delete runs in a transaction that is marked successful
        // only if execSQL returns, and endTransaction runs in every case.
        super.assertNotMainThread();
        final SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            db.execSQL("DELETE FROM `placement`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> converters = new HashMap<Class<?>, List<Class<?>>>();
        converters.put(PlacementViewDao.class, PlacementViewDao_Impl.getRequiredConverters());
        return converters;
    }
}
