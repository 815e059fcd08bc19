/*
 * Deletes one events row per entity by matching its id. Room's handle binds the entity's id to the
 * single placeholder, runs the statement and returns how many rows were removed, which is 0 when
 * no row has that id.
 */
package app.database.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.database.entity.PlayerEventsEntity;

class EventDeleteAdapter extends EntityDeletionOrUpdateAdapter<PlayerEventsEntity> {
  public EventDeleteAdapter(final RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM `events` WHERE `id` = ?";
  }

  @Override
  public final void bind(final SupportSQLiteStatement statement, final PlayerEventsEntity entity) {
    statement.bindLong(1, entity.id);
  }
}
