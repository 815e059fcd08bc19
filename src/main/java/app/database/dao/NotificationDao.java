/*
 * Keeps one database and one insert adapter for NotificationV2Entity rows of notifications_v2,
 * exposed through getters so that callers can run inserts themselves. The adapter is built against
 * the same database that getDatabase returns, so inserts made through it land in that database.
 */
package app.database.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import app.database.entity.NotificationV2Entity;

import com.elsator.android.database.ElsatorDatabase;

public final class NotificationDao implements EventDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<NotificationV2Entity> __insertionAdapterOfNotificationV2Entity;

  public NotificationDao(final ElsatorDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNotificationV2Entity = new NotificationInsertAdapter(__db);
    new NotificationDeleteAdapter(__db);
    new NotificationUpdateAdapter(__db);
  }

  // The database and insert adapter under the names the messaging service reads.
  public RoomDatabase getDatabase() {
    return __db;
  }

  public EntityInsertionAdapter<NotificationV2Entity> getInsertionAdapter() {
    return __insertionAdapterOfNotificationV2Entity;
  }
}
