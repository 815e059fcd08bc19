/*
 * Retries loading when the tab's error view reports a non-null error: it hides the error view,
 * shows loading, then requests page 1 of either the home data or the tab's category.
 */
package home.tabs

import android.view.View
import app.error.ErrorType
import com.elsator.android.views.homeFragment.HomeInnerTabFragment
import com.elsator.android.views.widgets.UIComponentErrorStates

class HomeErrorStateListener(
    private val fragment: HomeInnerTabFragment
) : UIComponentErrorStates.ErrorStateListener {

    override fun onError(type: ErrorType?) {
        if (type == null) return
        fragment.binding.states.visibility = View.GONE
        fragment.setLoadingState(true)
        // The match ignores case, so "Home" and "ALL" count; a null slug counts as "home".
        val isHomeOrAll = (fragment.tab?.slug ?: "home").equals("home", true) ||
            fragment.tab?.slug.equals("all", true)
        if (isHomeOrAll) {
            fragment.viewModel?.loadHomeData(1, false)
        } else {
            // A null slug takes the home branch above, so this branch only runs with a non-null
            // slug.
            fragment.viewModel?.loadCategory(1, fragment.tab?.slug!!)
        }
    }
}
