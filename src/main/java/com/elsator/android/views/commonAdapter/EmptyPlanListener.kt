/*
 * Implements the video-units listener with empty callbacks, so item clicks, actions and visibility
 * changes have no effect.
 */
package com.elsator.android.views.commonAdapter

class EmptyPlanListener(
    val adapterRef: HomeItemAdapter2
) : VideoUnitsAdapter.VideoUnitsListener {

    override fun onItemClick(position: Int, item: Any) {
    }

    override fun onAction(action: Int) {
    }

    override fun onVisibilityChanged(isVisible: Boolean) {
    }

}
