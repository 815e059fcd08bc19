/*
 * Deletes a stored upload by its primary key. Only the entity's id is bound, so its other fields
 * need not match the stored row.
 */
package app.database.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.database.entity.VideoEntity;

class VideoDeleteAdapter extends EntityDeletionOrUpdateAdapter<VideoEntity> {
  public VideoDeleteAdapter(final RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM `videos` WHERE `id` = ?";
  }

  @Override
  public final void bind(final SupportSQLiteStatement statement, final VideoEntity entity) {
    statement.bindLong(1, entity.getId());
  }
}
