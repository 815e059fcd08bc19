package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/** Sets the upload state of one video, chosen by slug. */
class VideoSharedStatement extends SharedSQLiteStatement {
  public VideoSharedStatement(final RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return "UPDATE videos SET video_status = ? WHERE slug = ?";
  }
}
