package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/** Deletes every row of the videos table. */
class VideoClearStatement extends SharedSQLiteStatement {
  public VideoClearStatement(final RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM videos";
  }
}
