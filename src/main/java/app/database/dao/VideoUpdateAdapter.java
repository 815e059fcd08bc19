/*
 * Rewrites every column of a stored upload, matched by its id. UPDATE OR ABORT makes a constraint
 * violation fail the statement instead of resolving the conflict.
 */
package app.database.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.database.entity.VideoEntity;

class VideoUpdateAdapter extends EntityDeletionOrUpdateAdapter<VideoEntity> {
  private final VideoDao dao;

  public VideoUpdateAdapter(final VideoDao dao, final RoomDatabase database) {
    super(database);
    this.dao = dao;
  }

  @Override
  public final String createQuery() {
    // Seventeen SET values, then the WHERE key in slot 18.
    return "UPDATE OR ABORT `videos` SET `id` = ?,`remote_id` = ?,`aws_transfer_id` = ?,`title` = ?,`slug` = ?,`image` = ?,`video_status` = ?,`video_local_url` = ?,`image_local_url` = ?,`upload_percentage` = ?,`raw` = ?,`upload_attempt` = ?,`timestamp` = ?,`series_slug` = ?,`series_title` = ?,`series_id` = ?,`user_id` = ? WHERE `id` = ?";
  }

  @Override
  public final void bind(final SupportSQLiteStatement statement, final VideoEntity entity) {
    VideoBinding.bind(dao, statement, entity);
    // The WHERE key uses the same id as slot 1, so the row keeps its key. With id 7 only row 7
    // changes, and an id with no row changes nothing.
    statement.bindLong(18, entity.getId());
  }
}
