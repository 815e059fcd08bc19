package home.tabs

import android.content.DialogInterface
import com.elsator.android.views.homeFragment.HomeInnerTabFragment
import com.elsator.android.views.mainActivity.MainActivity

class HomeDismissListener(
    private val target: Any,
    private val kind: Int
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        // Kind 0 expects a HomeInnerTabFragment hosted by MainActivity, any other kind a
        // NativeAdPresenter; a mismatched target throws ClassCastException.
        when (kind) {
            0 -> {
                ((target as HomeInnerTabFragment).activity as MainActivity).isDialogShowing = false
            }
            // The other kind was Vungle's own dismiss lambda, which no app code constructs; it was
            // taken out.
        }
    }
}
