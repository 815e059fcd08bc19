package ads.tasks

import app.databinding.PagerTabsBinding
import app.dialogs.SourceSearchDialog
import app.util.AppUtils
import com.elsator.android.views.homeFragment.HomeInnerTabFragment

/**
 * One Runnable that picks its action by caseIndex. The payload must be the type that case casts
 * to, or run throws ClassCastException.
 */
class DispatchTask(
    val payload: Any,
    val caseIndex: Int
) : Runnable {

    override fun run() {
        // The other indexes were libraries' own internal lambdas that no app code constructs; they
        // were taken out, so any other index does nothing.
        when (caseIndex) {
            1 -> {
                val viewPager = (payload as PagerTabsBinding).viewPager
                // Moves one page forward with smooth scrolling. Behaviour on the last page is left
                // to the pager.
                viewPager.setCurrentItem(viewPager.currentItem + 1, true)
            }
            3 -> (payload as HomeInnerTabFragment).onIdleScrollCheck()
            7 -> {
                val dialog = payload as SourceSearchDialog
                AppUtils.toggleKeyboard(dialog.requireContext())
            }
        }
    }
}
