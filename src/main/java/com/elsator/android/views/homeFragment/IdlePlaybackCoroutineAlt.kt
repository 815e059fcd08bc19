/*
 * Waits for the fragment's delayMillis, then resumes playback of the given video view if the
 * fragment's playbackEnabled flag is set. Both branches log the item position.
 */
package com.elsator.android.views.homeFragment

import android.util.Log
import com.elsator.android.home.HomeFeedVideosView
import kotlinx.coroutines.delay

class IdlePlaybackCoroutineAlt(
        private val fragment: HomeInnerTabFragment, private val position: Int,
        private val videoView: HomeFeedVideosView
) {

    private val tag = "HomeFeedVideos"


    suspend fun playAfterDelay() {
        delay(fragment.delayMillis)
        // Checked only once the delay ends, so a change to playbackEnabled during the wait decides
        // whether the video resumes.
        if (!fragment.playbackEnabled) {
            Log.d(tag,
                    "HomeInnerTabFragment: onScroll Idle: playback not enabled. Don't play @VisibleItemPosition: $position")
        } else {
            Log.d(tag,
                    "HomeInnerTabFragment: onScroll Idle: enablePlayback @VisibleItemPosition: $position")
            videoView.resumePlayback()
        }
    }
}
