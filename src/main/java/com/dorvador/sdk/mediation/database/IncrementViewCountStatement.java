/*
 * Room shared statement that adds one to view_count on the placement row whose placement_id equals
 * the single bound argument; with no matching row nothing changes.
 */
package com.dorvador.sdk.mediation.database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class IncrementViewCountStatement extends SharedSQLiteStatement {
    public IncrementViewCountStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "UPDATE placement SET view_count = view_count + 1 WHERE placement_id = ?";
    }
}
