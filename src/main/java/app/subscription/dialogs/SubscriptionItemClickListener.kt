/*
 * Opens a subscription's detail screen when a row in the subscription list is tapped. Only
 * SubscriptionDetail items that have a non-null subscriptionId are handled, and any other item
 * type is ignored. The item and the host's optional restartPopup are passed as arguments to a new
 * SubscriptionDetailFragment, which the host fragment then adds.
 */
package app.subscription.dialogs

import android.os.Bundle
import com.elsator.android.data.model.SubscriptionDetail
import com.elsator.android.views.commonAdapter.SubscriptionAdapter
import com.elsator.android.views.subscriptionDetail.SubscriptionDetailFragment
import com.elsator.android.views.subscriptionDetail.SubscriptionDetailFragment2
import app.tracking.AnalyticsLogger

class SubscriptionItemClickListener(
    private val fragment: SubscriptionDetailFragment2
): SubscriptionAdapter.SubscriptionListener {
    override fun onItemClick(
        position: Int,
        item: Any
    ) {
        when(item){
            is SubscriptionDetail -> {
                // An item without an id is dropped before any analytics event or navigation.
                if (item.subscriptionId == null){
                    return
                }
                AnalyticsLogger.newEvent("payment_funnel")
                    .putParam("status", "subscription_item_clicked")
                    .putParam("screen", "subscription_list")
                    .putParam("source_screen", fragment.sourceScreen)
                    .putParam("source_section", fragment.sourceSection)
                    .putParam("subscription_id", item.subscriptionId)
                    .putParam("autopay_enabled", item.autopayEnabled)
                    .log()
                val popup = fragment.restartPopup
                val sheet = SubscriptionDetailFragment()
                // The key "detail" holds the tapped item, and the key "popup" is present only when
                // the host has a restartPopup.
                val bundle = Bundle().apply {
                    putParcelable("detail", item)
                    popup?.apply {
                        putParcelable("popup", this)
                    }
                }
                sheet.arguments = bundle
                // The detail screen is added through the list fragment under the tag "b".
                fragment.addFragment(sheet, "b")
            }
        }
    }
}
