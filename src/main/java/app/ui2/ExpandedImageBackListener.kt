/*
 * Click listener for the expanded image screen; every action value, whether 0 or any other, calls
 * the activity's onBackPressed.
 */
package app.ui2

import android.view.View
import com.elsator.android.views.ExpandedImageActivity

class ExpandedImageBackListener(
    private val activity: ExpandedImageActivity,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                activity.onBackPressed()
            }
            else -> {
                activity.onBackPressed()
            }
        }
    }
}
