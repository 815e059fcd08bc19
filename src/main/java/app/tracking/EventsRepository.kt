/*
 * Stores and reads player analytics events through the Room DAO and reports each result to the
 * EventsCallback. Every task runs on whichever thread calls it. The two writes wrap one Room
 * adapter call in a transaction that is marked successful only if the call returns, and notify the
 * listener after the transaction ends, so an exception skips the notification. The query returns
 * rows in ascending id order as PlayerEventsEntity objects, and loadEvents hands that list
 * straight to the listener.
 */
package app.tracking

import android.content.Context
import android.database.Cursor
import androidx.room.RoomSQLiteQuery
import androidx.room.util.CursorUtil
import androidx.room.util.DBUtil
import app.database.dao.EventDao2
import app.database.dao.EventsDao
import app.database.entity.PlayerEventsEntity
import app.database.listener.EventsCallback
import com.elsator.android.database.ElsatorDatabase
import java.util.concurrent.Callable

/**
 * Every task casts dao to EventDao2, so any other EventsDao implementation throws
 * ClassCastException.
 */
class EventsRepository(context: Context, val listener: EventsCallback) {

    /**
     * The non-null assertion makes the constructor throw NullPointerException if getInstance
     * returns null.
     */
    val dao: EventsDao = ElsatorDatabase.getInstance(context)!!.videoDao()

    fun deleteEvents(
        dataEventsEntity: List<PlayerEventsEntity>
    ) {
        // Runs synchronously; onDelete fires only if no exception escapes the transaction.
        DeleteEventsTask(dataEventsEntity).execute()

    }

    fun loadEvents(limit: Int) {
        // Blocks the caller for the whole query; the list may be empty but is never null.
        val newEventsInstance = EventQueryTask(limit).call()
        listener.onEventsLoaded(newEventsInstance)
    }

    /**
     * call returns true once the insert is committed; if the adapter throws, the insert is rolled
     * back, onInserted is skipped and the exception reaches the caller.
     */
    inner class InsertEventTask(val event: PlayerEventsEntity) : Callable<Any> {
        fun insertEvent() {
            val daoImpl = dao as EventDao2
            val db = daoImpl.db
            // Room throws here if the thread is already inside a suspending transaction, so the
            // check comes before beginTransaction.
            db.assertNotSuspendingTransaction()
            db.beginTransaction()
            try {
                daoImpl.insertAdapter.insert(event)
                // Without this mark, endTransaction in the finally block rolls the insert back.
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
            listener.onInserted()
        }
        override fun call(): Any {
            insertEvent()
            return true
        }
    }

    inner class DeleteEventsTask(val events: List<PlayerEventsEntity>) : Callable<Any> {
        fun execute() {
            val daoImpl = dao as EventDao2
            val db = daoImpl.db
            db.assertNotSuspendingTransaction()
            db.beginTransaction()
            try {
                // The whole list is deleted in one transaction, so a failure part way through
                // rolls back rows already removed.
                daoImpl.deleteAdapter.handleMultiple(events)
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
            listener.onDelete()
        }

        override fun call(): Any {
            execute()
            return true
        }

    }

    inner class EventQueryTask(val limit: Int) :
        Callable<List<PlayerEventsEntity>> {

        override fun call(): List<PlayerEventsEntity> {
            val daoImpl = dao as EventDao2
            // The single placeholder is the LIMIT value, and acquire's second argument is that
            // count of arguments; with 12 stored rows and a limit of 5, the 5 lowest ids come
            // back, and SQLite treats a negative limit as no limit.
            val query = RoomSQLiteQuery.acquire("SELECT * from events ORDER BY id ASC LIMIT ?", 1)
            query.bindLong(1, limit.toLong())
            val db = daoImpl.db
            db.assertNotSuspendingTransaction()
            // false means the cursor is not copied into memory, so it stays open on the database
            // until the finally block closes it.
            val cursor: Cursor = DBUtil.query(db, query, false, null)
            val list = try {
                // Indices are looked up by name once, before the loop; a missing column throws
                // IllegalArgumentException before any row is read.
                val idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id")
                val eventNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "event_name")
                val sessionIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "session_id")
                val timestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp")
                val seekPositionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "seek_position")
                val contentUnitIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "contentunit_id")
                val eventUidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "event_uid")
                val sourceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "source")
                val deviceTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "device_type")
                val playTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "play_type")
                val seriesIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "series_id")
                val playStartedTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "play_started_time")
                val playBufferTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "play_buffer_time")
                val seekbarMovedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "seekbar_moved")
                // cursor.count sizes the list up front, so adding rows never has to grow it.
                val result = ArrayList<PlayerEventsEntity>(cursor.count)
                while (cursor.moveToNext()) {
                    val id = cursor.getInt(idIndex)
                    // Every column except id is read as nullable, so a NULL integer column stays
                    // null rather than reading as 0.
                    val eventName = if (cursor.isNull(eventNameIndex)) null else cursor.getString(eventNameIndex)
                    val sessionId = if (cursor.isNull(sessionIdIndex)) null else cursor.getString(sessionIdIndex)
                    val timestamp = if (cursor.isNull(timestampIndex)) null else cursor.getString(timestampIndex)
                    val seekPosition = if (cursor.isNull(seekPositionIndex)) null else cursor.getInt(seekPositionIndex)
                    val contentUnitId = if (cursor.isNull(contentUnitIdIndex)) null else cursor.getInt(contentUnitIdIndex)
                    val eventUid = if (cursor.isNull(eventUidIndex)) null else cursor.getString(eventUidIndex)
                    val source = if (cursor.isNull(sourceIndex)) null else cursor.getString(sourceIndex)
                    val deviceType = if (cursor.isNull(deviceTypeIndex)) null else cursor.getString(deviceTypeIndex)
                    val playType = if (cursor.isNull(playTypeIndex)) null else cursor.getString(playTypeIndex)
                    val seriesId = if (cursor.isNull(seriesIdIndex)) null else cursor.getInt(seriesIdIndex)
                    val playStartedTime =
                        if (cursor.isNull(playStartedTimeIndex)) null else cursor.getInt(playStartedTimeIndex)
                    val playBufferTime =
                        if (cursor.isNull(playBufferTimeIndex)) null else cursor.getInt(playBufferTimeIndex)
                    // Read as Int first so that NULL stays null in the Boolean below; any nonzero
                    // value, for example 2, becomes true.
                    val seekbarMovedValue =
                        if (cursor.isNull(seekbarMovedIndex)) null else cursor.getInt(seekbarMovedIndex)
                    // Stored as an integer flag
                    val seekbarMoved = if (seekbarMovedValue == null) null else seekbarMovedValue != 0
                    // The arguments are positional, so their order has to match the
                    // PlayerEventsEntity constructor.
                    result.add(
                        PlayerEventsEntity(
                            id, eventName, sessionId, timestamp, seekPosition, contentUnitId, eventUid,
                            source, deviceType, playType, seriesId, playStartedTime, playBufferTime,
                            seekbarMoved
                        )
                    )
                }
                result
            } finally {
                // Both run even when mapping throws; release returns the query to Room's shared
                // pool, so it must not be used afterwards.
                cursor.close()
                query.release()
            }
            return list
        }

    }
}
