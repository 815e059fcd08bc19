/*
 * Deletes one notifications_v2 row per entity by matching its id. Room's handle binds the id to
 * the single placeholder, runs the statement and returns how many rows went, which is 0 when no
 * row has that id.
 */
package app.database.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.database.entity.NotificationV2Entity;

class NotificationDeleteAdapter extends EntityDeletionOrUpdateAdapter<NotificationV2Entity> {
  public NotificationDeleteAdapter(final RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM `notifications_v2` WHERE `id` = ?";
  }

  @Override
  public final void bind(final SupportSQLiteStatement statement, final NotificationV2Entity entity) {
    statement.bindLong(1, entity.id);
  }
}
