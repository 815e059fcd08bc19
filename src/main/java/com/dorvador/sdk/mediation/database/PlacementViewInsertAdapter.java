/*
 * Room insertion adapter for the placement table that binds a PlacementViewEntity's id, placement
 * id, view count and adapters to the four placeholders of its INSERT statement.
 */
package com.dorvador.sdk.mediation.database;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class PlacementViewInsertAdapter extends EntityInsertionAdapter<PlacementViewEntity> {
    public PlacementViewInsertAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, PlacementViewEntity placementViewEntity) {
        // The four bind indexes must follow the column order in createQuery. With nullif(?, 0), an
        // id of 0 is stored as NULL so SQLite can assign one for an integer primary key.
        supportSQLiteStatement.bindLong(1, placementViewEntity.getId());
        if (placementViewEntity.getPlacementId() == null) {
            supportSQLiteStatement.bindNull(2);
        } else {
            supportSQLiteStatement.bindString(2, placementViewEntity.getPlacementId());
        }
        supportSQLiteStatement.bindLong(3, placementViewEntity.getViewCount());
        if (placementViewEntity.getAdapters() == null) {
            supportSQLiteStatement.bindNull(4);
        } else {
            supportSQLiteStatement.bindString(4, placementViewEntity.getAdapters());
        }
    }

    @Override
    public final String createQuery() {
        // OR ABORT makes a constraint conflict fail this statement with an exception, and nothing
        // is replaced.
        return "INSERT OR ABORT INTO `placement` (`id`,`placement_id`,`view_count`,`adapters`) VALUES (nullif(?, 0),?,?,?)";
    }
}
