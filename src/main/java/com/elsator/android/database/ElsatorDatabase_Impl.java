/*
 * Concrete Room database for the four tables defined in ClickListener. It builds the open helper
 * around that delegate, hands out one lazily created instance per DAO getter, registers the tables
 * with the invalidation tracker and can wipe all rows. The static accessors let the delegate read
 * the callback list and set the opened database during RoomOpenHelper's create, open and drop
 * hooks. Each DAO getter uses double-checked locking on a volatile field, so concurrent callers
 * share one instance.
 */
package com.elsator.android.database;

import app.database.dao.ConverterDao;
import app.database.dao.DownloadDao;
import app.database.dao.EventDao;
import app.database.dao.EventDao2;
import app.database.dao.EventsDao;
import app.database.dao.NotificationDao;
import app.database.dao.VideoDao;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ElsatorDatabase_Impl extends ElsatorDatabase {
    /**
     * Cached DAO instances; volatile so that the unsynchronized first null check in each getter
     * sees a fully constructed object.
     */
    public volatile EventDao2 primaryDao;

    public volatile NotificationDao tertiaryDao;

    public volatile VideoDao secondaryDao;

    // Accessors that expose protected RoomDatabase state to the open-helper delegate.
    public static List<RoomDatabase.Callback> callbacksForDrop(ElsatorDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List<RoomDatabase.Callback> callbacksForCreate(ElsatorDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    /**
     * Called from the delegate's onOpen, ahead of initInvalidationTracker and the open callbacks.
     */
    public static void setDatabase(ElsatorDatabase_Impl impl, SupportSQLiteDatabase database) {
        impl.mDatabase = database;
    }

    public static List<RoomDatabase.Callback> callbacksForOpen(ElsatorDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static void initInvalidationTracker(ElsatorDatabase_Impl impl, SupportSQLiteDatabase database) {
        impl.internalInitInvalidationTracker(database);
    }

    @Override
    public final EventsDao videoDao() {
        // Fast path without locking. The second null check inside the synchronized block stops two
        // threads that both saw null from each creating an EventDao2.
        if (primaryDao != null) {
            return primaryDao;
        } else {
            synchronized(this) {
                if(primaryDao == null) {
                    primaryDao = new EventDao2(this);
                }
                return primaryDao;
            }
        }
    }

    @Override
    public final EventDao eventDao() {
        if (tertiaryDao != null) {
            return tertiaryDao;
        } else {
            // All three getters lock on this, so while one DAO is being created, the first
            // creation of another waits.
            synchronized(this) {
                if(tertiaryDao == null) {
                    tertiaryDao = new NotificationDao(this);
                }
                return tertiaryDao;
            }
        }
    }

    @Override
    public final DownloadDao notificationDao() {
        if (secondaryDao != null) {
            return secondaryDao;
        } else {
            synchronized(this) {
                if(secondaryDao == null) {
                    secondaryDao = new VideoDao(this);
                }
                return secondaryDao;
            }
        }
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The first hash is the identity hash, which must equal the value createAllTables writes
        // into room_master_table; the second is the legacy hash. If the stored value matches
        // neither, RoomOpenHelper fails the open.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new ClickListener(this), "3edccf408dad29b3f73a342467ce523c", "12515178546bcb335bdaea5b9c19a0c4");
        // The file name comes from the Room configuration, and the configuration's factory chooses
        // the concrete SQLite helper.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // No shadow or view tables. The four names must match the tables the delegate creates, so
        // that writes to them reach observers.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "events","videos","notifications","notifications_v2");
    }

    @Override
    public final void clearAllTables() {
        // Must run off the main thread, because it deletes, checkpoints and vacuums synchronously.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All deletes share one transaction, so either all four tables are emptied or, on
            // failure, none are.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `events`");
            _db.execSQL("DELETE FROM `videos`");
            _db.execSQL("DELETE FROM `notifications`");
            _db.execSQL("DELETE FROM `notifications_v2`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs even after a failed delete: a full WAL checkpoint and then VACUUM to shrink the
            // file. VACUUM is skipped while an outer transaction is still open, because SQLite
            // cannot vacuum inside a transaction.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Every DAO type maps to an empty list, so none of them needs a type converter.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(EventsDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(DownloadDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(ConverterDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(EventDao.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // No auto-migration specs or auto-migrations are declared, so both methods return empty
        // mutable collections.
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public final List<Migration> getAutoMigrations(
            @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        final List<Migration> _autoMigrations = new ArrayList<Migration>();
        return _autoMigrations;
    }
}
