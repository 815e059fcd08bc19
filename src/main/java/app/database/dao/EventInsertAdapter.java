/*
 * Writes one PlayerEventsEntity as one row of the events table. createQuery supplies the
 * fourteen-column insert, and bind fills its placeholders in the same column order, so adding or
 * moving a column means changing both together. Each nullable field is bound as SQL NULL when
 * absent, and otherwise as text or as an integer to match its column.
 */
package app.database.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.database.entity.PlayerEventsEntity;

class EventInsertAdapter extends EntityInsertionAdapter<PlayerEventsEntity> {
  public EventInsertAdapter(final RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    // nullif(?, 0) turns an id of 0 into NULL so that SQLite assigns a new rowid. An id of 7 is
    // inserted as 7, and if a row with id 7 already exists, OR ABORT fails the statement with a
    // constraint error.
    return "INSERT OR ABORT INTO `events` (`id`,`event_name`,`session_id`,`timestamp`,`seek_position`,`contentunit_id`,`event_uid`,`source`,`device_type`,`play_type`,`series_id`,`play_started_time`,`play_buffer_time`,`seekbar_moved`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final void bind(final SupportSQLiteStatement statement, final PlayerEventsEntity entity) {
    statement.bindLong(1, entity.id);
    if (entity.getEventName() == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, entity.getEventName());
    }
    if (entity.getSessionId() == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, entity.getSessionId());
    }
    if (entity.getTimestamp() == null) {
      statement.bindNull(4);
    } else {
      statement.bindString(4, entity.getTimestamp());
    }
    if (entity.seekPosition == null) {
      statement.bindNull(5);
    } else {
      statement.bindLong(5, entity.seekPosition);
    }
    if (entity.contentUnitId == null) {
      statement.bindNull(6);
    } else {
      statement.bindLong(6, entity.contentUnitId);
    }
    if (entity.getEventUid() == null) {
      statement.bindNull(7);
    } else {
      statement.bindString(7, entity.getEventUid());
    }
    if (entity.getSource() == null) {
      statement.bindNull(8);
    } else {
      statement.bindString(8, entity.getSource());
    }
    if (entity.getDeviceType() == null) {
      statement.bindNull(9);
    } else {
      statement.bindString(9, entity.getDeviceType());
    }
    if (entity.getPlayType() == null) {
      statement.bindNull(10);
    } else {
      statement.bindString(10, entity.getPlayType());
    }
    if (entity.getSeriesId() == null) {
      statement.bindNull(11);
    } else {
      statement.bindLong(11, entity.getSeriesId());
    }
    if (entity.getPlayStartedTime() == null) {
      statement.bindNull(12);
    } else {
      statement.bindLong(12, entity.getPlayStartedTime());
    }
    if (entity.getPlayBufferTime() == null) {
      statement.bindNull(13);
    } else {
      statement.bindLong(13, entity.getPlayBufferTime());
    }
    // The Boolean is stored as an integer: true becomes 1, false becomes 0, and null stays NULL,
    // so the column can tell an absent value apart from false.
    final Integer _tmp = entity.getSeekbarMoved() == null ? null : (entity.getSeekbarMoved() ? 1 : 0);
    if (_tmp == null) {
      statement.bindNull(14);
    } else {
      statement.bindLong(14, _tmp);
    }
  }
}
