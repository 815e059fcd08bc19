/*
 * Watches fragments attached to a fragment manager. When a tagged fragment implementing
 * SeriesActions arrives, it calls the owner's resetSeriesIntro and installs a cancel listener that
 * reports back to the owner.
 */
package home.tabs

import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentOnAttachListener
import app.payments.listeners.DialogCancelListener
import app.series.SeriesActions
import com.elsator.android.views.homeFragment.HomeInnerTabFragment

class SeriesIntroAttachListener(
    private val owner: HomeInnerTabFragment
) : FragmentOnAttachListener {

    override fun onAttachFragment(fm: FragmentManager, fragment: Fragment) {
        if (fragment is SeriesActions) {
            Log.d(
                "HomeFeedVideos",
                "HomeInnerTabFragment: top fragment is SeriesIntroDialogFragment",
            )
            // Untagged attachments are logged but otherwise ignored.
            if (fragment.tag != null) {
                owner.resetSeriesIntro()
                fragment.onCancelListener = DialogCancelListener(owner, 2)
            }
        }
    }
}
