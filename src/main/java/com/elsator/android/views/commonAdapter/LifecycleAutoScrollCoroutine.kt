/*
 * Runs autoScroll only while the holder's lifecycle is resumed and restarts it on each resume;
 * with no owner, nothing runs.
 */
package com.elsator.android.views.commonAdapter

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun lifecycleAutoScroll(p: HomeFeedAdapter.BannerViewHolder) {
    p.lifecycleOwner?.lifecycle?.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        autoScroll(p)
    }
}
