/*
 * Overwrites every column of the notifications_v2 row whose id matches the entity's id. bind fills
 * the six SET values and then binds the id again for the WHERE clause.
 */
package app.database.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.database.entity.NotificationV2Entity;

class NotificationUpdateAdapter extends EntityDeletionOrUpdateAdapter<NotificationV2Entity> {
  public NotificationUpdateAdapter(final RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    // Placeholder 7 is the WHERE id and is bound from the same field as placeholder 1, so the row
    // keeps its id. If no row has that id, nothing changes and handle reports 0.
    return "UPDATE OR ABORT `notifications_v2` SET `id` = ?,`type` = ?,`uri` = ?,`server_id` = ?,`uuid` = ?,`timestamp` = ? WHERE `id` = ?";
  }

  @Override
  public final void bind(final SupportSQLiteStatement statement, final NotificationV2Entity entity) {
    statement.bindLong(1, entity.id);
    if (entity.type == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, entity.type);
    }
    if (entity.uri == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, entity.uri);
    }
    statement.bindLong(4, entity.serverId);
    if (entity.uuid == null) {
      statement.bindNull(5);
    } else {
      statement.bindString(5, entity.uuid);
    }
    statement.bindLong(6, entity.timestamp);
    statement.bindLong(7, entity.id);
  }
}
