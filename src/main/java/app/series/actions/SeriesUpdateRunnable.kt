/*
 * Applies event bus updates to the series screen in two passes. Mode 0 only reposts a copy of
 * itself in mode 1 after 200 ms, and mode 1 dispatches on the event type. An update to the shown
 * series replaces it and reloads its videos. Quiz additions and deletions are written to the
 * stored video and to the matching adapter row, and deletion of the shown series reloads the
 * series. Each branch reads only the first event item and skips empty events.
 */
package app.series.actions

import android.os.Handler
import android.util.Log
import app.database.entity.VideoEntity
import app.eventbus.EventWithArgs
import app.database.mapper.ContentMapper
import app.model.EventType2
import com.elsator.android.data.model.Quiz
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.VideoContentUnit

class SeriesUpdateRunnable(private val event: EventWithArgs, private val fragment: SeriesDetailFragment, private val action: Int) : Runnable {
    override fun run() {
        when (action) {
            // Handler() binds to the current thread's looper. EventDispatchLambda runs mode 0 on
            // the UI thread, so the delayed pass runs there too.
            0 -> Handler().postDelayed(SeriesUpdateRunnable(event, fragment, 1), 200)
            else -> when (event.eventType) {
                EventType2.UPDATE_SERIES -> {
                    if (event.items.isNotEmpty()) {
                        val series = event.items[0] as Series
                        // Events for any other series are ignored.
                        if (series.id == fragment.series?.id) {
                            fragment.series = series
                            fragment.bindSeriesInfo()
                            // The list and adapter are emptied before page 1 loads, in the same
                            // way as the refresh path in SeriesActionListener.
                            fragment.items.clear()
                            fragment.adapter?.reset()
                            fragment.viewModel?.loadVideos(1, slug = fragment.series?.slug!!)
                        }
                    }
                }
                EventType2.QUIZ_ADDED -> {
                    if (event.items.isNotEmpty()) {
                        val quiz = event.items[0] as Quiz
                        // A quiz without a video id looks up id 0.
                        val vid: VideoEntity? = fragment.uploadsViewModel?.getVideoById(quiz.videoId ?: 0)
                        if (vid != null) {
                            val vcu = ContentMapper.toVideoContentUnit(vid)
                            vcu.quiz = quiz
                            val newVid = ContentMapper.toVideoEntity(vcu)
                            // The stored row id is copied onto the rebuilt entity so that the
                            // update refers to the existing row.
                            newVid.id = vid.id
                            fragment.uploadsViewModel?.updateVideo(newVid)
                        }

                        // Apart from the stored copy, the first adapter row whose id equals the
                        // quiz's video id gets the quiz and is redrawn. Later rows with the same
                        // id are left untouched.
                        fragment.adapter?.let { adapter ->
                            for (i in 0 until adapter.items.size) {
                                val item = adapter.items[i]
                                Log.d("updateQuizInItem", "------")
                                if (item is VideoContentUnit) {
                                    if (item.id == quiz.videoId) {
                                        item.quiz = quiz
                                        adapter.items[i] = item as Object
                                        Log.d("updateQuizInItem", "+++++++")
                                        adapter?.notifyItemChanged(i)
                                        break
                                    }
                                }
                            }
                        }
                    }
                }
                // Mirrors QUIZ_ADDED, but sets the quiz to null in both the stored video and the
                // adapter row.
                EventType2.QUIZ_DELETED -> {
                    if (event.items.isNotEmpty()) {
                        val quiz = event.items[0] as Quiz
                        val e = fragment.uploadsViewModel?.getVideoById(quiz.videoId ?: 0)
                        if (e != null) {
                            val vcu = ContentMapper.toVideoContentUnit(e)
                            vcu.quiz = null
                            val newVideo = ContentMapper.toVideoEntity(vcu)
                            newVideo.id = e.id
                            fragment.uploadsViewModel?.updateVideo(newVideo)
                        }
                        fragment.adapter?.let { adapter ->
                            for (i in 0 until adapter.items.size) {
                                val item = adapter.items[i]
                                if (item is VideoContentUnit) {
                                    if (item.id == quiz.videoId) {
                                        item.quiz = null
                                        adapter.items[i] = item as Object
                                        adapter?.notifyItemChanged(i)
                                        break
                                    }
                                }
                            }
                        }
                    }
                }
                EventType2.SERIES_DELETED -> {
                    if (event.items.isNotEmpty()) {
                        val series = event.items[0] as Series
                        if (series.id == fragment.series?.id) {
                            // Only the deletion of the series currently shown triggers a reload.
                            fragment.reloadSeries()
                        }
                    }
                }
                else -> {
                }
            }
        }
    }
}
