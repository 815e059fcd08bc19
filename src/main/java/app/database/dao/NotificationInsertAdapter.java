/*
 * Writes a NotificationV2Entity as one notifications_v2 row, with bind filling the six
 * placeholders in the column order of createQuery. type, uri and uuid may be bound as NULL, while
 * server_id and timestamp are always bound as integers.
 */
package app.database.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.database.entity.NotificationV2Entity;

class NotificationInsertAdapter extends EntityInsertionAdapter<NotificationV2Entity> {
  public NotificationInsertAdapter(final RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    // An id of 0 becomes NULL so that SQLite assigns one. Any other id that already exists is
    // replaced, because OR REPLACE deletes the old row before inserting the new one.
    return "INSERT OR REPLACE INTO `notifications_v2` (`id`,`type`,`uri`,`server_id`,`uuid`,`timestamp`) VALUES (nullif(?, 0),?,?,?,?,?)";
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
  }
}
