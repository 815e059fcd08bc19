/*
 * Writes one upload's fields into a statement's parameter slots. The insert and update adapters
 * both call it, so they always bind the same column order.
 */
package app.database.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.database.entity.VideoEntity;

/** Binds a VideoEntity to slots 1 to 17, in the column order of the videos table. */
final class VideoBinding {
  private VideoBinding() {
  }

  static void bind(final VideoDao dao, final SupportSQLiteStatement statement, final VideoEntity entity) {
    statement.bindLong(1, entity.getId());
    statement.bindLong(2, entity.getRemoteId());
    statement.bindLong(3, entity.getAwsTransferId());
    bindText(statement, 4, entity.getTitle());
    bindText(statement, 5, entity.getSlug());
    bindText(statement, 6, entity.getImage());
    // The state is stored as text through the dao's converter, and a null result binds NULL.
    bindText(statement, 7, dao.__uploadStatusConverter.fromUploadState(entity.getVideoStatus()));
    bindText(statement, 8, entity.getVideoLocalUrl());
    bindText(statement, 9, entity.getImageLocalUrl());
    statement.bindLong(10, entity.getUploadPercentage());
    bindText(statement, 11, entity.getRaw());
    statement.bindLong(12, entity.getUploadAttemp());
    statement.bindLong(13, entity.getTimestamp());
    bindText(statement, 14, entity.getSeriesSlug());
    bindText(statement, 15, entity.getSeriesTitle());
    // Only series id is checked here. A null Integer passed straight to bindLong would fail on
    // unboxing.
    if (entity.getSeriesId() == null) {
      statement.bindNull(16);
    } else {
      statement.bindLong(16, entity.getSeriesId());
    }
    statement.bindLong(17, entity.getSUserId());
  }

  /**
   * A null value binds as SQL NULL and any other value binds as text.
   */
  private static void bindText(final SupportSQLiteStatement statement, final int index, final String value) {
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindString(index, value);
    }
  }
}
