/*
 * Handles clicks on the video-picking screen's controls, choosing the behaviour from the integer
 * action fixed at construction: 0 closes the screen, 1 tries to go on with the selection, and any
 * other value opens the recorder. Each path logs a "creation_flow" analytics event tagged with the
 * current pager tab before acting on the host DraleTixActivity. The listener keeps no state of its
 * own, so seriesId, the pager position and maxSelectCount are read from the activity at the moment
 * of each click.
 */
package app.draletix.listeners

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Toast
import app.tracking.AnalyticsLogger
import app.util.AppUtils
import com.elsator.android.R
import com.elsator.android.views.pickVideos.DraleTixActivity
import com.elsator.android.views.videoCreator.VideoRecorderActivity

/**
 * One instance serves one button; the same activity can hold several instances that differ only in
 * action.
 */
class DraleTixClickListener(
    private val selectActivity: DraleTixActivity,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                // RESULT_CANCELED is set only when seriesId is not blank; this branch then
                // finishes the activity.
                if (AppUtils.isNotNullOrBlank(selectActivity.seriesId)) {
                    selectActivity.setResult(Activity.RESULT_CANCELED)
                }
                // Reported as cu_count in the close event; it stays 0 when the current tab's list
                // is null.
                var numVideos = 0
                // A null viewPager makes currentItem null, which is not 0, so a missing pager is
                // treated as the "my videos" tab.
                if (selectActivity.binding.viewPager?.currentItem == 0) {
                    if (selectActivity.galleryVideos != null) {
                        numVideos = ArrayList<Any?>().size
                    }
                } else if (selectActivity.myVideos != null) {
                    numVideos = ArrayList<Any?>().size
                }
                AnalyticsLogger.newEvent("creation_flow").apply {
                    putParam("status", "select_videos_screen_close_clicked")
                    putParam("cu_count", numVideos)
                    // Same tab rule as above: for example, currentItem 0 gives "gallery", while 1
                    // or a null pager gives "my_videos".
                    putParam(
                        "tab_name",
                        if (selectActivity.binding.viewPager?.currentItem == 0) {
                            "gallery"
                        } else {
                            "my_videos"
                        }
                    )
                    log()
                }
                // Finishes whether or not a result was set, so without a seriesId the caller gets
                // the default result.
                selectActivity.finish()
            }

            1 -> {
                val selectedVideos: ArrayList<Any?> =
                    if (selectActivity.binding.viewPager?.currentItem == 0) {
                        if (selectActivity.galleryVideos != null) arrayListOf() else arrayListOf()
                    } else if (selectActivity.myVideos != null) {
                        arrayListOf()
                    } else {
                        arrayListOf()
                    }
                val max = selectActivity.maxSelectCount
                // With maxSelectCount 3 and two videos selected, 2 < 3 shows the toast with "3"
                // and nothing is logged or returned.
                if (selectedVideos.size < max) {
                    selectActivity.showToast(
                        Toast.LENGTH_SHORT,
                        selectActivity.getString(R.string.select_x_units, max.toString())
                    )
                } else {
                    AnalyticsLogger.newEvent("creation_flow").apply {
                        putParam("status", "select_videos_screen_next_clicked")
                        putParam(
                            "tab_name",
                            if (selectActivity.binding.viewPager?.currentItem == 0) {
                                "gallery"
                            } else {
                                "my_videos"
                            }
                        )
                        putParam("cu_count", selectedVideos.size)
                        log()
                    }
                    // When seriesId is blank, the next-click event is still logged but the screen
                    // stays open and no result is set.
                    if (!AppUtils.isNullOrBlank(selectActivity.seriesId)) {
                        val data = Intent()
                        //well do not need to check list empty or not
                        //since we have already checked the list size
                        data.putExtra("content_units", selectedVideos)
                        // The caller reads the selection back from the "content_units" extra of
                        // this RESULT_OK intent.
                        selectActivity.setResult(Activity.RESULT_OK, data)
                        selectActivity.finish()
                    }
                }
            }

            else -> {
                // The recorder path logs the same tab name and count as the other branches, then
                // launches recording for the same series and source.
                run {
                    val selectedVideos: ArrayList<Any?> =
                        if (selectActivity.binding.viewPager?.currentItem == 0) {
                            if (selectActivity.galleryVideos != null) arrayListOf() else arrayListOf()
                        } else if (selectActivity.myVideos != null) {
                            arrayListOf()
                        } else {
                            arrayListOf()
                        }
                    AnalyticsLogger.newEvent("creation_flow").apply {
                        putParam("status", "select_videos_screen_recorder_clicked")
                        putParam("cu_count", selectedVideos.size)
                        putParam(
                            "tab_name",
                            if (selectActivity.binding.viewPager?.currentItem == 0) {
                                "gallery"
                            } else {
                                "my_videos"
                            }
                        )
                        log()
                    }
                    // This screen is not finished here, so it stays beneath the recorder in the
                    // back stack.
                    selectActivity.startActivity(
                        VideoRecorderActivity.newIntent(
                            selectActivity,
                            selectActivity.seriesId,
                            selectActivity.source
                        )
                    )
                }
            }
        }
    }
}
