/*
 * Handles clicks on the top-level screen by action code. Code 0 logs a search event and passes a
 * new series search fragment to addFragmentToMain. Any other code pops the back stack through
 * popBackStackSafely.
 */
package mivavik.listeners

import android.view.View
import app.tracking.AnalyticsLogger
import app.search.SearchFragment
import com.elsator.android.views.mivaVik.MivaVikFragment

class MivaVikClickListener(val fragment: MivaVikFragment, val clickAction: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (clickAction) {
            0 -> {
                val event = AnalyticsLogger.newEvent("search")
                event.putParam("status", "search-clicked")
                event.putParam("source_screen", "new_and_hot")
                event.log()
                val f = SearchFragment.newInstance("series", "new_and_hot_search")
                fragment.addFragmentToMain(f, SearchFragment.TAG)
            }

            else -> {
                fragment.popBackStackSafely()
            }
        }
    }
}
