/*
 * Handles clicks on the subscription list screen according to the type fixed at construction: 0 is
 * back, and any other value is the buy button. The buy action logs a payment_funnel event. It then
 * sends users who are not premium to MainActivity's subscription flow and sends premium users to
 * RenewalFragment. The back action logs an event and then navigates back.
 */
package app.subscription.dialogs

import android.view.View
import com.elsator.android.views.mainActivity.MainActivity
import com.elsator.android.views.subscriptionDetail.SubscriptionDetailFragment2
import app.renewal.RenewalFragment
import app.tracking.AnalyticsLogger

class SubscriptionListClickListener(
    val fragment: SubscriptionDetailFragment2, val type: Int
): View.OnClickListener {

    override fun onClick(view: View?) {
        when(type){
            0 -> {
                AnalyticsLogger.newEvent("subscription_detail")
                    .putParam("source_screen", fragment.sourceScreen)
                    .putParam("source_section", fragment.sourceSection)
                    .putParam("screen", "subscription_list")
                    .putParam("status", "back_clicked")
                    .log()
                fragment.navigateBack()
            }

            else -> {
                AnalyticsLogger.newEvent("payment_funnel")
                    .putParam("status", "buy_click")
                    .putParam("screen", "subscription_list")
                    .putParam("source_screen", fragment.sourceScreen)
                    .putParam("source_section", fragment.sourceSection)
                    .log()
                // A null user or a null isPremium counts as not premium.
                if (fragment.user?.isPremium != true){
                    val activity = fragment.activity
                    // When the host activity is not MainActivity, or is null, the event is still
                    // logged but nothing opens.
                    if (activity is MainActivity){
                        activity.openSubscription(null, "subscription_list", "")
                    }
                } else {
                    // Premium users get the renewal screen, added through the list fragment under
                    // the tag "c".
                    val sheet = RenewalFragment.newInstance("subscription_list", "")
                    fragment.addFragment(sheet, "c")
                }
            }
        }
    }
}
