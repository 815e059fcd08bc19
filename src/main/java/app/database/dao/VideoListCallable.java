/*
 * Turns a prepared videos query into a list of entities. Subclasses such as QueuedByUserCallable
 * add nothing, so one row mapping serves each of them.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.database.entity.VideoEntity;

/**
 * Runs one videos query for a flow and maps every row to a VideoEntity. The flow runs it again
 * after each write to the table, so the statement is kept until this callable is collected.
 */
class VideoListCallable implements Callable<List<VideoEntity>> {
  private final VideoDao dao;
  private final RoomSQLiteQuery statement;

  VideoListCallable(final VideoDao dao, final RoomSQLiteQuery statement) {
    this.dao = dao;
    this.statement = statement;
  }

  @Override
  public List<VideoEntity> call() throws Exception {
    // The cursor is not copied (false) and has no cancellation signal (null). It is read here and
    // closed in finally.
    final Cursor cursor = DBUtil.query(dao.__db, statement, false, null);
    try {
      // Each column position is looked up by name once, before the loop. A missing column throws
      // IllegalArgumentException instead of reading the wrong field.
      final int id = CursorUtil.getColumnIndexOrThrow(cursor, "id");
      final int remoteId = CursorUtil.getColumnIndexOrThrow(cursor, "remote_id");
      final int awsTransferId = CursorUtil.getColumnIndexOrThrow(cursor, "aws_transfer_id");
      final int title = CursorUtil.getColumnIndexOrThrow(cursor, "title");
      final int slug = CursorUtil.getColumnIndexOrThrow(cursor, "slug");
      final int image = CursorUtil.getColumnIndexOrThrow(cursor, "image");
      final int status = CursorUtil.getColumnIndexOrThrow(cursor, "video_status");
      final int videoLocalUrl = CursorUtil.getColumnIndexOrThrow(cursor, "video_local_url");
      final int imageLocalUrl = CursorUtil.getColumnIndexOrThrow(cursor, "image_local_url");
      final int progress = CursorUtil.getColumnIndexOrThrow(cursor, "upload_percentage");
      final int raw = CursorUtil.getColumnIndexOrThrow(cursor, "raw");
      final int retries = CursorUtil.getColumnIndexOrThrow(cursor, "upload_attempt");
      final int timestamp = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
      final int seriesSlug = CursorUtil.getColumnIndexOrThrow(cursor, "series_slug");
      final int seriesTitle = CursorUtil.getColumnIndexOrThrow(cursor, "series_title");
      final int seriesId = CursorUtil.getColumnIndexOrThrow(cursor, "series_id");
      final int userId = CursorUtil.getColumnIndexOrThrow(cursor, "user_id");
      // The list is presized to the row count. A query with no matching rows returns an empty
      // list, not null.
      final List<VideoEntity> result = new ArrayList<VideoEntity>(cursor.getCount());
      while (cursor.moveToNext()) {
        // The arguments follow the column order. Text columns may be null, and video_status text
        // goes through the dao's converter. Only series_id is read as nullable; the other numeric
        // columns go straight through getInt or getLong.
        result.add(new VideoEntity(
            cursor.getInt(id),
            cursor.getInt(remoteId),
            cursor.getInt(awsTransferId),
            text(cursor, title),
            text(cursor, slug),
            text(cursor, image),
            dao.__uploadStatusConverter.toUploadState(text(cursor, status)),
            text(cursor, videoLocalUrl),
            text(cursor, imageLocalUrl),
            cursor.getInt(progress),
            text(cursor, raw),
            cursor.getInt(retries),
            cursor.getLong(timestamp),
            text(cursor, seriesSlug),
            text(cursor, seriesTitle),
            cursor.isNull(seriesId) ? null : cursor.getInt(seriesId),
            cursor.getInt(userId)));
      }
      return result;
    } finally {
      // The cursor is closed even when a column lookup or a row conversion throws.
      cursor.close();
    }
  }

  /**
   * This reads a text column and keeps a stored NULL as null.
   */
  private static String text(final Cursor cursor, final int index) {
    return cursor.isNull(index) ? null : cursor.getString(index);
  }

  @Override
  protected void finalize() {
    // The statement is reused on every run of call(), so it is released only here. release hands
    // it back to RoomSQLiteQuery's shared pool.
    statement.release();
  }
}
