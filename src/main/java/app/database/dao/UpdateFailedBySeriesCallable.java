/*
 * Adds no behavior: VideoListCallable runs the given statement and maps each row.
 */
package app.database.dao;

import androidx.room.RoomSQLiteQuery;

final class UpdateFailedBySeriesCallable extends VideoListCallable {
  UpdateFailedBySeriesCallable(final VideoDao dao, final RoomSQLiteQuery statement) {
    super(dao, statement);
  }
}
