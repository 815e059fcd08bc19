/*
 * Forwards a click on a UPI app row to the adapter's callback, passing that row's detail. Both
 * viewType branches make the same call.
 */
package app.listeners

import com.elsator.android.data.model.UPIAppDetail
import android.view.View

class UpiAppClickListener(val adapter: UpiAppsAdapter,
                          val detail: UPIAppDetail, val viewType: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (viewType) {
            0 -> {
                adapter.listener(detail)
            }
            else -> {
                adapter.listener(detail)
            }
        }
    }

}
