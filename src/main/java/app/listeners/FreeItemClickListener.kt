/*
 * Turns a click into a series selection on the adapter's listener; actionType 0 unwraps the series
 * from a FreeItem, and any other value passes the item on as a Series.
 */
package app.listeners

import android.os.Parcelable
import android.view.View
import com.elsator.android.data.model.FreeItem
import com.elsator.android.data.model.Series
import com.elsator.android.views.commonAdapter.MixedItemAdapter

class FreeItemClickListener(
    val adapter: MixedItemAdapter,
    val item: Parcelable,
    val actionType: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (actionType) {
            0 -> {
                // Fails on the cast if item is not a FreeItem, and on !! if its series is null.
                adapter.listener.onSeriesSelected((item as FreeItem).series!!)
            }

            else -> {
                adapter.listener.onSeriesSelected(item as Series)
            }
        }
    }
}
