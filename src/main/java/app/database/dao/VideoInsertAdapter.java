/*
 * Inserts an upload, or replaces the row that has the same key. Its seventeen fields are bound
 * through VideoBinding in the order the query lists the columns.
 */
package app.database.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.database.entity.VideoEntity;

class VideoInsertAdapter extends EntityInsertionAdapter<VideoEntity> {
  private final VideoDao dao;

  public VideoInsertAdapter(final VideoDao dao, final RoomDatabase database) {
    super(database);
    this.dao = dao;
  }

  @Override
  public final String createQuery() {
    // An id of 0 becomes NULL, so the database assigns the key; a conflicting row is replaced.
    return "INSERT OR REPLACE INTO `videos` (`id`,`remote_id`,`aws_transfer_id`,`title`,`slug`,`image`,`video_status`,`video_local_url`,`image_local_url`,`upload_percentage`,`raw`,`upload_attempt`,`timestamp`,`series_slug`,`series_title`,`series_id`,`user_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final void bind(final SupportSQLiteStatement statement, final VideoEntity entity) {
    // Slot 1 holds the id. An entity with id 0, such as a new one from ContentMapper, gets a
    // generated key, while an entity with id 5 replaces row 5.
    VideoBinding.bind(dao, statement, entity);
  }
}
