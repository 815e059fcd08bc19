/*
 * Room DAO for the placement table that checks whether a placement id exists, inserts a row,
 * increments a row's view_count and lists the most-viewed ids. Each method returns what
 * CoroutinesRoom.execute returns for its Callable and continuation. Reads pass false with a
 * cancellation signal; writes pass true and wrap their work in a transaction. The insert adapter
 * and the increment statement are built once per DAO and reused. The increment statement must be
 * released after every call.
 */
package com.dorvador.sdk.mediation.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class PlacementViewDao_Impl implements PlacementViewDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<PlacementViewEntity> __insertionAdapterOfPlacementViewEntity;
    private final SharedSQLiteStatement __preparedStmtOfIncrementViewCount;

    public PlacementViewDao_Impl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfPlacementViewEntity = new PlacementViewInsertAdapter(roomDatabase);
        this.__preparedStmtOfIncrementViewCount = new IncrementViewCountStatement(roomDatabase);
    }

    /**
     * No type converters are needed because every column is read or bound as a plain long or
     * string.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object doesPlacementExist(String str, Continuation<? super Boolean> continuation) {

        // EXISTS yields one row holding 0 or 1; the query comes from Room's pool with one argument
        // slot and is released in the finally below.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT EXISTS(SELECT 1 FROM placement WHERE placement_id = ?)", 1);
        // A null id binds SQL NULL, and placement_id = NULL never matches, so a null id yields
        // false.
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        final CancellationSignal createCancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, createCancellationSignal, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                boolean z = false;
                Boolean bool = null;
                Cursor cursor = DBUtil.query(PlacementViewDao_Impl.this.__db, acquire, false, null);
                try {
                    if (cursor.moveToFirst()) {
                        // Maps 1 to true and 0 to false; with no row or a NULL column the returned
                        // Boolean is null.
                        Integer valueOf = cursor.isNull(0) ? null : Integer.valueOf(cursor.getInt(0));
                        if (valueOf != null) {
                            if (valueOf.intValue() != 0) {
                                z = true;
                            }
                            bool = Boolean.valueOf(z);
                        }
                    }
                    return bool;
                } finally {
                    // The cursor is closed and the pooled query returned even if reading throws.
                    cursor.close();
                    acquire.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object insert(final PlacementViewEntity placementViewEntity, Continuation<? super Long> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Long>() {
            @Override
            public Long call() {
                // setTransactionSuccessful marks the insert for commit; if insertAndReturnId
                // throws, for example on an aborted conflict, endTransaction in the finally rolls
                // it back.
                PlacementViewDao_Impl.this.__db.beginTransaction();
                try {
                    long insertAndReturnId = PlacementViewDao_Impl.this.__insertionAdapterOfPlacementViewEntity.insertAndReturnId(placementViewEntity);
                    PlacementViewDao_Impl.this.__db.setTransactionSuccessful();
                    return insertAndReturnId;
                } finally {
                    PlacementViewDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object incrementViewCount(final String str, Continuation<? super Unit> continuation) {

        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // Room reuses one compiled statement per DAO, so it is bound fresh on each call
                // and must be released in the finally.
                SupportSQLiteStatement acquire = PlacementViewDao_Impl.this.__preparedStmtOfIncrementViewCount.acquire();
                String value = str;
                if (value == null) {
                    acquire.bindNull(1);
                } else {
                    acquire.bindString(1, value);
                }
                PlacementViewDao_Impl.this.__db.beginTransaction();
                try {
                    // The affected-row count is ignored, so an unknown placement id is not treated
                    // as an error.
                    acquire.executeUpdateDelete();
                    PlacementViewDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    PlacementViewDao_Impl.this.__db.endTransaction();
                    PlacementViewDao_Impl.this.__preparedStmtOfIncrementViewCount.release(acquire);
                }
            }
        }, continuation);
    }

    @Override
    public Object getTopPlacements(int i, Continuation<? super List<String>> continuation) {

        // i limits how many ids come back, highest view_count first; for example, i = 3 gives at
        // most three. Order among equal counts is not fixed, and in SQLite a negative limit means
        // no limit.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT placement_id FROM placement ORDER BY view_count DESC LIMIT ?", 1);
        acquire.bindLong(1, i);
        final CancellationSignal createCancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, createCancellationSignal, new Callable<List<String>>() {
            @Override
            public List<String> call() {
                PlacementViewDao_Impl placementViewDao_Impl = PlacementViewDao_Impl.this;
                Cursor cursor = DBUtil.query(placementViewDao_Impl.__db, acquire, false, null);
                try {
                    // The list is sized to the row count, and a NULL placement_id becomes a null
                    // entry.
                    List<String> arrayList = new ArrayList<String>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        arrayList.add(cursor.isNull(0) ? null : cursor.getString(0));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                    acquire.release();
                }
            }
        }, continuation);
    }
}
