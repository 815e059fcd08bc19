package hometab

import android.view.ViewTreeObserver
import app.prefs.SharedPrefsHelper
import com.elsator.android.views.homeFragment.HomeInnerTabFragment

/**
 * Waits for the home feed's first layout after a page with a popular-shows row, then stops
 * listening and records the row's spotlight as shown, so it is offered once.
 */
class SpotlightLayoutListener(private val fragment: HomeInnerTabFragment) :
    ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        val view = fragment.view ?: return
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        if (!fragment.isAdded) return
        SharedPrefsHelper.putBoolean("show_show_row_spotlight", false)
    }
}
