/*
 * Reads and writes VideoEntity rows of the videos table. Deletes and updates go through adapters
 * inside a transaction that commits only when the adapter call returns normally. The two
 * single-row lookups run a blocking query and map the first cursor row to a VideoEntity by column
 * name. The observe methods return flows that re-run their query whenever the videos table
 * changes. Upload status is stored as text: one UploadStatusConverter turns it into UploadState
 * when reading and turns UploadState arguments into text for getFirstByStatuses, while the
 * per-status flows compare against fixed literals in their SQL.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import java.util.List;

import app.database.converter.UploadStatusConverter;
import app.database.entity.VideoEntity;
import app.model.UploadState;

import kotlinx.coroutines.flow.Flow;

public final class VideoDao implements DownloadDao {
   /**
    * Every adapter, shared statement and query in this class runs on this one database.
    */
   public final RoomDatabase __db;
   /**
    * Each adapter and shared statement compiles its SQL once and is reused on every call, so all
    * of them are built once in the constructor and never reassigned.
    */
   public final EntityInsertionAdapter<VideoEntity> __insertionAdapterOfVideoEntity;
   public final EntityDeletionOrUpdateAdapter<VideoEntity> __deletionAdapterOfVideoEntity;
   public final EntityDeletionOrUpdateAdapter<VideoEntity> __updateAdapterOfVideoEntity;
   public final SharedSQLiteStatement __preparedStmtOfUpdateStatus;
   /**
    * This is the statement handed out by getDeleteStatement; a SharedSQLiteStatement is acquired,
    * executed and then released so that its compiled statement can be reused.
    */
   public final SharedSQLiteStatement __preparedStmtOfClear;
   /**
    * One converter per DAO, used in both directions: stored video_status text to UploadState on
    * read, and UploadState to text for query arguments.
    */
   public final UploadStatusConverter __uploadStatusConverter = new UploadStatusConverter();

   /**
    * All six members are built against the same database; the insert and update adapters also
    * receive this DAO.
    */
   public VideoDao(final RoomDatabase __db) {
      this.__db = __db;
      this.__insertionAdapterOfVideoEntity = new VideoInsertAdapter(this, __db);
      this.__deletionAdapterOfVideoEntity = new VideoDeleteAdapter(__db);
      this.__updateAdapterOfVideoEntity = new VideoUpdateAdapter(this, __db);
      this.__preparedStmtOfUpdateStatus = new VideoSharedStatement(__db);
      this.__preparedStmtOfClear = new VideoClearStatement(__db);
   }

   /** The database this DAO runs on, for callers that build their own queries. */
   public final RoomDatabase getDatabase() {
      return __db;
   }

   /** The shared statement that deletes every row of the videos table. */
   public final SharedSQLiteStatement getDeleteStatement() {
      return __preparedStmtOfClear;
   }

   // The series flows under the names the series screen uses.
   public final Flow<List<VideoEntity>> getQueuedBySeries(final String seriesSlug) {
      return observeQueuedBySeries(seriesSlug);
   }

   public final Flow<List<VideoEntity>> getProgressBySeries(final String seriesSlug) {
      return observeProgressBySeries(seriesSlug);
   }

   /**
    * Completed here means rows whose status is UPLOAD_SUCCESSFUL.
    */
   public final Flow<List<VideoEntity>> getVideoCompletedBySeries(final String seriesSlug) {
      return observeSuccessfulBySeries(seriesSlug);
   }

   public final Flow<List<VideoEntity>> getFailedBySeries(final String seriesSlug) {
      return observeFailedBySeries(seriesSlug);
   }

   /**
    * Returns the rows whose status is UPLOAD_FINISHED_UPDATE_FAILED, which is a different literal
    * from the plain failed flow.
    */
   public final Flow<List<VideoEntity>> getUploadUpdateFailedBySeries(final String seriesSlug) {
      return observeUpdateFailedBySeries(seriesSlug);
   }

   public final Flow<List<VideoEntity>> getCancelledBySeries(final String seriesSlug) {
      return observeCanceledBySeries(seriesSlug);
   }

   @Override
   public final void delete(final Object download) {
      // Any argument other than a VideoEntity throws ClassCastException here, before the database
      // is touched.
      final VideoEntity video = (VideoEntity) download;
      // Room's guard that refuses this blocking call while the thread is inside a coroutine-held
      // transaction.
      __db.assertNotSuspendingTransaction();
      // If handle throws, setTransactionSuccessful is skipped and endTransaction in the finally
      // block rolls the delete back; otherwise endTransaction ends the transaction as successful.
      __db.beginTransaction();
      try {
         // handle binds the entity into the delete adapter's statement and runs it; the row count
         // it returns is dropped here.
         __deletionAdapterOfVideoEntity.handle(video);
         __db.setTransactionSuccessful();
      } finally {
         __db.endTransaction();
      }
   }

   @Override
   public final int update(final Object download) {
      final VideoEntity video = (VideoEntity) download;
      // Uses the same guard and transaction pattern as delete, but keeps the row count.
      __db.assertNotSuspendingTransaction();
      int _total = 0;
      __db.beginTransaction();
      try {
         // handle returns the number of rows the update changed, so a video whose row no longer
         // exists yields 0.
         _total += __updateAdapterOfVideoEntity.handle(video);
         __db.setTransactionSuccessful();
      } finally {
         // If handle threw, the exception leaves the method here after the rollback, and no count
         // is returned.
         __db.endTransaction();
      }
      return _total;
   }

   @Override
   public final Flow<List<VideoEntity>> observeVideos() {
      // Ordered by id, so the list keeps a stable order across emissions.
      final String _sql = "SELECT * from videos ORDER BY id ASC";
      // A pooled query with no arguments. createFlow runs the callable when the flow is collected
      // and again each time the videos table is invalidated; false means the query is not wrapped
      // in a transaction.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      return CoroutinesRoom.createFlow(__db, false, new String[] {"videos"}, new VideoListCallable(this, _statement));
   }

   @Override
   public final VideoEntity getVideoBySlug(final String slug) {
      // Blocking single-row lookup that returns null when no row matches.
      final String _sql = "SELECT * from videos where slug = ?";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      // A null slug is bound as NULL, and slug = NULL is never true in SQL, so a null argument
      // always yields null.
      if (slug == null) {
         _statement.bindNull(_argIndex);
      } else {
         _statement.bindString(_argIndex, slug);
      }
      __db.assertNotSuspendingTransaction();
      // false tells DBUtil not to copy the cursor, and null means no cancellation signal.
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
         // Column positions are looked up by name once, before any row is read;
         // getColumnIndexOrThrow throws IllegalArgumentException if a column is missing from the
         // result.
         final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
         final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_id");
         final int _cursorIndexOfAwsTransferId = CursorUtil.getColumnIndexOrThrow(_cursor, "aws_transfer_id");
         final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
         final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
         final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
         final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "video_status");
         final int _cursorIndexOfVideoLocalUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "video_local_url");
         final int _cursorIndexOfImageLocalUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_local_url");
         final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_percentage");
         final int _cursorIndexOfRaw = CursorUtil.getColumnIndexOrThrow(_cursor, "raw");
         final int _cursorIndexOfRetries = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_attempt");
         final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
         final int _cursorIndexOfSeriesSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "series_slug");
         final int _cursorIndexOfSeriesTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "series_title");
         final int _cursorIndexOfSeriesId = CursorUtil.getColumnIndexOrThrow(_cursor, "series_id");
         final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
         final VideoEntity _result;
         // Only the first row is read. The query has no ORDER BY, so if several rows share a slug,
         // SQLite decides which one comes first.
         if (_cursor.moveToFirst()) {
            final int _tmpId;
            // id, remote_id, aws_transfer_id, upload_percentage, upload_attempt, timestamp and
            // user_id are read as primitives with no null check. Text columns and series_id check
            // isNull first, so a NULL reaches the entity as null.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpRemoteId;
            _tmpRemoteId = _cursor.getInt(_cursorIndexOfRemoteId);
            final int _tmpAwsTransferId;
            _tmpAwsTransferId = _cursor.getInt(_cursorIndexOfAwsTransferId);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
               _tmpTitle = null;
            } else {
               _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpSlug;
            if (_cursor.isNull(_cursorIndexOfSlug)) {
               _tmpSlug = null;
            } else {
               _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
            }
            final String _tmpImage;
            if (_cursor.isNull(_cursorIndexOfImage)) {
               _tmpImage = null;
            } else {
               _tmpImage = _cursor.getString(_cursorIndexOfImage);
            }
            final UploadState _tmpVideoStatus;
            // The raw status text, or null, is handed to the converter, and UploadStatusConverter
            // decides what it becomes.
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
               _tmp = null;
            } else {
               _tmp = _cursor.getString(_cursorIndexOfStatus);
            }
            _tmpVideoStatus = __uploadStatusConverter.toUploadState(_tmp);
            final String _tmpVideoLocalUrl;
            if (_cursor.isNull(_cursorIndexOfVideoLocalUrl)) {
               _tmpVideoLocalUrl = null;
            } else {
               _tmpVideoLocalUrl = _cursor.getString(_cursorIndexOfVideoLocalUrl);
            }
            final String _tmpImageLocalUrl;
            if (_cursor.isNull(_cursorIndexOfImageLocalUrl)) {
               _tmpImageLocalUrl = null;
            } else {
               _tmpImageLocalUrl = _cursor.getString(_cursorIndexOfImageLocalUrl);
            }
            final int _tmpProgress;
            _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
            final String _tmpRaw;
            if (_cursor.isNull(_cursorIndexOfRaw)) {
               _tmpRaw = null;
            } else {
               _tmpRaw = _cursor.getString(_cursorIndexOfRaw);
            }
            final int _tmpRetries;
            _tmpRetries = _cursor.getInt(_cursorIndexOfRetries);
            final long _tmpTimestamp;
            // timestamp is the only column read as a long; it is also the sort key of
            // getFirstByStatuses and of every status flow.
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final String _tmpSeriesSlug;
            if (_cursor.isNull(_cursorIndexOfSeriesSlug)) {
               _tmpSeriesSlug = null;
            } else {
               _tmpSeriesSlug = _cursor.getString(_cursorIndexOfSeriesSlug);
            }
            final String _tmpSeriesTitle;
            if (_cursor.isNull(_cursorIndexOfSeriesTitle)) {
               _tmpSeriesTitle = null;
            } else {
               _tmpSeriesTitle = _cursor.getString(_cursorIndexOfSeriesTitle);
            }
            // series_id is nullable, so it is boxed into an Integer instead of being read as an
            // int.
            final Integer _tmpSeriesId;
            if (_cursor.isNull(_cursorIndexOfSeriesId)) {
               _tmpSeriesId = null;
            } else {
               _tmpSeriesId = _cursor.getInt(_cursorIndexOfSeriesId);
            }
            final int _tmpUserId;
            _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            // The arguments must stay in VideoEntity's constructor order. Swapping two of the same
            // type, such as title and slug, would still compile and would silently swap those
            // fields.
            _result = new VideoEntity(_tmpId,_tmpRemoteId,_tmpAwsTransferId,_tmpTitle,_tmpSlug,_tmpImage,_tmpVideoStatus,_tmpVideoLocalUrl,_tmpImageLocalUrl,_tmpProgress,_tmpRaw,_tmpRetries,_tmpTimestamp,_tmpSeriesSlug,_tmpSeriesTitle,_tmpSeriesId,_tmpUserId);
         } else {
            _result = null;
         }
         return _result;
      } finally {
         // Closing the cursor and releasing the statement run even when mapping throws. After
         // release the RoomSQLiteQuery goes back to Room's shared pool and must not be used again.
         _cursor.close();
         _statement.release();
      }
   }

   @Override
   public final VideoEntity getFirstByStatuses(final UploadState[] statuses) {
      final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
      _stringBuilder.append("SELECT * from videos where video_status IN(");
      final int _inputSize = statuses.length;
      // Adds one placeholder per status. For two statuses the SQL reads video_status IN(?,?), and
      // arguments 1 and 2 are bound in array order.
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
      _stringBuilder.append(") ORDER BY timestamp ASC LIMIT 1");
      final String _sql = _stringBuilder.toString();
      // The pooled query is sized to the placeholder count, so every index bound below exists.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize);
      int _argIndex = 1;
      // Arguments are bound from index 1 upward, matching the order of the placeholders.
      for (UploadState _item : statuses) {
         final String _tmp;
         _tmp = this.__uploadStatusConverter.fromUploadState(_item);
         // A status that the converter maps to null is bound as NULL; NULL never compares equal
         // inside IN, so that entry matches no row.
         if (_tmp == null) {
            _statement.bindNull(_argIndex);
         } else {
            _statement.bindString(_argIndex, _tmp);
         }
         _argIndex++;
      }
      __db.assertNotSuspendingTransaction();
      // From here the cursor is read, mapped and released in the same way as in getVideoBySlug.
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
         final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
         final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_id");
         final int _cursorIndexOfAwsTransferId = CursorUtil.getColumnIndexOrThrow(_cursor, "aws_transfer_id");
         final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
         final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
         final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
         final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "video_status");
         final int _cursorIndexOfVideoLocalUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "video_local_url");
         final int _cursorIndexOfImageLocalUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_local_url");
         final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_percentage");
         final int _cursorIndexOfRaw = CursorUtil.getColumnIndexOrThrow(_cursor, "raw");
         final int _cursorIndexOfRetries = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_attempt");
         final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
         final int _cursorIndexOfSeriesSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "series_slug");
         final int _cursorIndexOfSeriesTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "series_title");
         final int _cursorIndexOfSeriesId = CursorUtil.getColumnIndexOrThrow(_cursor, "series_id");
         final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
         final VideoEntity _result;
         // ORDER BY timestamp with LIMIT 1 leaves at most one row, the one with the smallest
         // timestamp; among equal timestamps, SQLite chooses.
         if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpRemoteId;
            _tmpRemoteId = _cursor.getInt(_cursorIndexOfRemoteId);
            final int _tmpAwsTransferId;
            _tmpAwsTransferId = _cursor.getInt(_cursorIndexOfAwsTransferId);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
               _tmpTitle = null;
            } else {
               _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpSlug;
            if (_cursor.isNull(_cursorIndexOfSlug)) {
               _tmpSlug = null;
            } else {
               _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
            }
            final String _tmpImage;
            if (_cursor.isNull(_cursorIndexOfImage)) {
               _tmpImage = null;
            } else {
               _tmpImage = _cursor.getString(_cursorIndexOfImage);
            }
            final UploadState _tmpVideoStatus;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
               _tmp = null;
            } else {
               _tmp = _cursor.getString(_cursorIndexOfStatus);
            }
            // Status text goes through the same converter as the arguments above, so a row found
            // here maps back to one of the requested states unless the converter is not a round
            // trip.
            _tmpVideoStatus = __uploadStatusConverter.toUploadState(_tmp);
            final String _tmpVideoLocalUrl;
            if (_cursor.isNull(_cursorIndexOfVideoLocalUrl)) {
               _tmpVideoLocalUrl = null;
            } else {
               _tmpVideoLocalUrl = _cursor.getString(_cursorIndexOfVideoLocalUrl);
            }
            final String _tmpImageLocalUrl;
            if (_cursor.isNull(_cursorIndexOfImageLocalUrl)) {
               _tmpImageLocalUrl = null;
            } else {
               _tmpImageLocalUrl = _cursor.getString(_cursorIndexOfImageLocalUrl);
            }
            final int _tmpProgress;
            _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
            final String _tmpRaw;
            if (_cursor.isNull(_cursorIndexOfRaw)) {
               _tmpRaw = null;
            } else {
               _tmpRaw = _cursor.getString(_cursorIndexOfRaw);
            }
            final int _tmpRetries;
            _tmpRetries = _cursor.getInt(_cursorIndexOfRetries);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final String _tmpSeriesSlug;
            if (_cursor.isNull(_cursorIndexOfSeriesSlug)) {
               _tmpSeriesSlug = null;
            } else {
               _tmpSeriesSlug = _cursor.getString(_cursorIndexOfSeriesSlug);
            }
            final String _tmpSeriesTitle;
            if (_cursor.isNull(_cursorIndexOfSeriesTitle)) {
               _tmpSeriesTitle = null;
            } else {
               _tmpSeriesTitle = _cursor.getString(_cursorIndexOfSeriesTitle);
            }
            final Integer _tmpSeriesId;
            if (_cursor.isNull(_cursorIndexOfSeriesId)) {
               _tmpSeriesId = null;
            } else {
               _tmpSeriesId = _cursor.getInt(_cursorIndexOfSeriesId);
            }
            final int _tmpUserId;
            _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            _result = new VideoEntity(_tmpId,_tmpRemoteId,_tmpAwsTransferId,_tmpTitle,_tmpSlug,_tmpImage,_tmpVideoStatus,_tmpVideoLocalUrl,_tmpImageLocalUrl,_tmpProgress,_tmpRaw,_tmpRetries,_tmpTimestamp,_tmpSeriesSlug,_tmpSeriesTitle,_tmpSeriesId,_tmpUserId);
         } else {
            _result = null;
         }
         return _result;
      } finally {
         _cursor.close();
         _statement.release();
      }
   }

   @Override
   public final Flow<List<VideoEntity>> observeCanceledBySeries(final String seriesSlug) {
      final String _sql = "SELECT * from videos where video_status = 'UPLOAD_CANCELED' AND series_slug = ?  ORDER BY timestamp ASC";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      _statement.bindString(_argIndex, seriesSlug);
      // The bound statement is handed to the callable together with this DAO and is reused each
      // time the flow re-runs after a write to videos.
      return CoroutinesRoom.createFlow(__db, false, new String[] {"videos"}, new CanceledBySeriesCallable(this, _statement));
   }

   @Override
   public final Flow<List<VideoEntity>> observeFailedBySeries(final String seriesSlug) {
      final String _sql = "SELECT * from videos where video_status = 'UPLOAD_FAILED' AND series_slug = ?  ORDER BY timestamp ASC";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      _statement.bindString(_argIndex, seriesSlug);
      // Invalidation is per table, so a write to any videos row re-runs this query, even one from
      // another series or with another status.
      return CoroutinesRoom.createFlow(__db, false, new String[] {"videos"}, new FailedBySeriesCallable(this, _statement));
   }

   @Override
   public final Flow<List<VideoEntity>> observeUpdateFailedBySeries(final String seriesSlug) {
      // UPLOAD_FINISHED_UPDATE_FAILED and UPLOAD_FAILED are different literals, so this flow and
      // the plain failed flow never return the same row.
      final String _sql = "SELECT * from videos where video_status = 'UPLOAD_FINISHED_UPDATE_FAILED' AND series_slug = ?  ORDER BY timestamp ASC";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      _statement.bindString(_argIndex, seriesSlug);
      return CoroutinesRoom.createFlow(__db, false, new String[] {"videos"}, new UpdateFailedBySeriesCallable(this, _statement));
   }

   @Override
   public final Flow<List<VideoEntity>> observeQueuedBySeries(final String seriesSlug) {
      final String _sql = "SELECT * from videos where video_status = 'UPLOAD_INQUEUE' AND series_slug = ?  ORDER BY timestamp ASC";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      _statement.bindString(_argIndex, seriesSlug);
      // A row moves between the queued, progress and successful flows only when its stored status
      // changes; each flow then emits a new list.
      return CoroutinesRoom.createFlow(__db, false, new String[] {"videos"}, new QueuedBySeriesCallable(this, _statement));
   }

   @Override
   public final Flow<List<VideoEntity>> observeProgressBySeries(final String seriesSlug) {
      final String _sql = "SELECT * from videos where video_status = 'UPLOAD_PROGRESS' AND series_slug = ?  ORDER BY timestamp ASC";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      _statement.bindString(_argIndex, seriesSlug);
      return CoroutinesRoom.createFlow(__db, false, new String[] {"videos"}, new ProgressBySeriesCallable(this, _statement));
   }

   @Override
   public final Flow<List<VideoEntity>> observeSuccessfulBySeries(final String seriesSlug) {
      final String _sql = "SELECT * from videos where video_status = 'UPLOAD_SUCCESSFUL' AND series_slug = ?  ORDER BY timestamp ASC";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      _statement.bindString(_argIndex, seriesSlug);
      return CoroutinesRoom.createFlow(__db, false, new String[] {"videos"}, new SuccessfulBySeriesCallable(this, _statement));
   }

   @Override
   public final Flow<List<VideoEntity>> observeCanceledByUser(final int userId) {
      final String _sql = "SELECT * from videos where video_status = 'UPLOAD_CANCELED' AND user_id = ?  ORDER BY timestamp ASC";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      _statement.bindLong(_argIndex, userId);
      return CoroutinesRoom.createFlow(__db, false, new String[] {"videos"}, new CanceledByUserCallable(this, _statement));
   }

   @Override
   public final Flow<List<VideoEntity>> observeFailedByUser(final int userId) {
      final String _sql = "SELECT * from videos where video_status = 'UPLOAD_FAILED' AND user_id = ?  ORDER BY timestamp ASC";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      _statement.bindLong(_argIndex, userId);
      return CoroutinesRoom.createFlow(__db, false, new String[] {"videos"}, new FailedByUserCallable(this, _statement));
   }

   @Override
   public final Flow<List<VideoEntity>> observeUpdateFailedByUser(final int userId) {
      final String _sql = "SELECT * from videos where video_status = 'UPLOAD_FINISHED_UPDATE_FAILED' AND user_id = ?  ORDER BY timestamp ASC";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      _statement.bindLong(_argIndex, userId);
      return CoroutinesRoom.createFlow(__db, false, new String[] {"videos"}, new UpdateFailedByUserCallable(this, _statement));
   }

   @Override
   public final Flow<List<VideoEntity>> observeQueuedByUser(final int userId) {
      final String _sql = "SELECT * from videos where video_status = 'UPLOAD_INQUEUE' AND user_id = ?  ORDER BY timestamp ASC";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      _statement.bindLong(_argIndex, userId);
      // The series filter and the user filter are independent, so one row can appear in a
      // by-series flow and a by-user flow with the same status.
      return CoroutinesRoom.createFlow(__db, false, new String[] {"videos"}, new QueuedByUserCallable(this, _statement));
   }

   @Override
   public final Flow<List<VideoEntity>> observeProgressByUser(final int userId) {
      final String _sql = "SELECT * from videos where video_status = 'UPLOAD_PROGRESS' AND user_id = ?  ORDER BY timestamp ASC";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      _statement.bindLong(_argIndex, userId);
      return CoroutinesRoom.createFlow(__db, false, new String[] {"videos"}, new ProgressByUserCallable(this, _statement));
   }

   @Override
   public final Flow<List<VideoEntity>> observeSuccessfulByUser(final int userId) {
      final String _sql = "SELECT * from videos where video_status = 'UPLOAD_SUCCESSFUL' AND user_id = ?  ORDER BY timestamp ASC";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      _statement.bindLong(_argIndex, userId);
      // Like every flow here, this one emits a fresh list after each change to videos, even when
      // the rows it matches are unchanged.
      return CoroutinesRoom.createFlow(__db, false, new String[] {"videos"}, new SuccessfulByUserCallable(this, _statement));
   }
}
