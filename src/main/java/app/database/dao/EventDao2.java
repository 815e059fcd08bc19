/*
 * Holds one Room database and two adapters for PlayerEventsEntity rows of the events table, an
 * insert adapter and a delete adapter, both built in the constructor against that same database.
 * Callers take the database and an adapter through the getters and run the adapter themselves, so
 * this class runs no SQL of its own.
 */
package app.database.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import app.database.entity.PlayerEventsEntity;

import com.elsator.android.database.ElsatorDatabase;

public final class EventDao2 implements EventsDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<PlayerEventsEntity> __insertionAdapterOfPlayerEventsEntity;

  public final EntityDeletionOrUpdateAdapter<PlayerEventsEntity> __deletionAdapterOfPlayerEventsEntity;

  public EventDao2(final ElsatorDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPlayerEventsEntity = new EventInsertAdapter(__db);
    this.__deletionAdapterOfPlayerEventsEntity = new EventDeleteAdapter(__db);
  }

  // The database and adapters under the names EventsRepository reads.
  public RoomDatabase getDb() {
    return __db;
  }

  public EntityInsertionAdapter<PlayerEventsEntity> getInsertAdapter() {
    return __insertionAdapterOfPlayerEventsEntity;
  }

  public EntityDeletionOrUpdateAdapter<PlayerEventsEntity> getDeleteAdapter() {
    return __deletionAdapterOfPlayerEventsEntity;
  }
}
