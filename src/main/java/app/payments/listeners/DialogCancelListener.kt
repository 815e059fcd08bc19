/*
 * Reacts to a dialog being cancelled according to type. Types 0 and 1 cast owner to
 * PaymentActivityV3 and hide its keyboard. Any other type casts owner to HomeInnerTabFragment and
 * re-enables playback. An owner of the wrong class throws ClassCastException.
 */
package app.payments.listeners

import android.content.DialogInterface
import android.util.Log
import app.util.AppUtils
import com.elsator.android.views.homeFragment.HomeInnerTabFragment
import com.elsator.android.views.payments.PaymentActivityV3

class DialogCancelListener(
    private val owner: Any,
    private val type: Int
) : DialogInterface.OnCancelListener {

    override fun onCancel(dialog: DialogInterface?) {
        when (type) {
            0 -> {
                AppUtils.hideKeyboard(owner as PaymentActivityV3)
            }
            1 -> {
                AppUtils.hideKeyboard(owner as PaymentActivityV3)
            }
            else -> {
                Log.d("HomeFeedVideos", "HomeInnerTabFragment: SeriesIntroDialogFragment cancelled")
                (owner as HomeInnerTabFragment).enablePlayback()
            }

        }
    }

}
