/*
 * Forwards a click to the videos view's onViewAllClicked, and the action code it was built with
 * makes no difference to the call.
 */
package app.home.chips

import android.view.View
import com.elsator.android.home.HomeFeedVideosView

class HomeFeedVideosClickListener2(private val videosView: HomeFeedVideosView, private val action: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        videosView.apply {
            when (action) {
                0 -> {
                    onViewAllClicked()
                }
                else -> {
                    onViewAllClicked()
                }
            }
        }
    }
}
