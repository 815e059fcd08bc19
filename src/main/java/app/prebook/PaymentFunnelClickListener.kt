/*
 * Handles the close or back click on two payment-funnel screens: it logs a payment_funnel
 * analytics event, then pops the host fragment off the back stack. The kind given at construction
 * picks the screen: 0 means the host is a WelcomeIntroVideoFragment with fixed source labels, and
 * any other value means a PremiumTabFragment2 whose type and source fields go into the event.
 */
package app.prebook

import android.view.View
import app.billing.ContentFragment
import app.tracking.AnalyticsLogger

class PaymentFunnelClickListener(
    private val host: ContentFragment,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {

        when (kind) {
            0 -> {
                // Both casts throw ClassCastException if kind and host type do not match.
                val fragment = host as WelcomeIntroVideoFragment
                AnalyticsLogger
                    .newEvent("payment_funnel")
                    .putParam("status", "skip_cta_clicked")
                    .putParam("screen", "welcome_elsator_plus_intro_video")
                    .putParam("source_screen", "home")
                    .putParam("source_section", "top_nav")
                    .send()
                fragment.popBackStackSafely()
            }

            else -> {

                val fragment = host as PremiumTabFragment2
                AnalyticsLogger.newEvent("payment_funnel")
                    .putParam("status", "prebook_screen_back_clicked")
                    .putParam("type", fragment.sourceTag)
                    .putParam("source_screen", fragment.sourceScreen)
                    .putParam("source_section", fragment.sourceSection)
                    .send()

                fragment.popBackStackSafely()
            }
        }
    }
}
