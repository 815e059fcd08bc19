/*
 * Handles the two click actions on the show detail screen, chosen by type: 0 is the CTA and any
 * other value is back. For the CTA, a set restartPopup takes priority and opens the restart
 * dialog. Otherwise two analytics events and a tracker event are sent, and the user goes either to
 * the paywall or straight into payment for the fragment's premium plan. Back logs a show event
 * with the slug and category, then calls goBack.
 */
package app.showdetail

import android.view.View
import app.paywall.RestartPlusDialogFragment
import app.tracking.AnalyticsLogger
import com.elsator.android.views.payout.PayWallActivityV8

class ShowDetailClickListener(private val fragment: ShowDetailFragment, private val type: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val it = fragment.restartPopup
                // When a restart popup is set, only the dialog is shown, and none of the purchase
                // events below fire.
                if (it != null) {
                    RestartPlusDialogFragment.Factory.newInstance(
                        "show_cta",
                        fragment.showData?.sourceScreen,
                        fragment.showData?.sourceSection,
                        it
                    ).show(fragment.childFragmentManager, "q")
                } else {
                    // payment_funnel and buy_clicked carry the same screen, source and plan
                    // fields; only payment_funnel also carries status buy_click.
                    AnalyticsLogger.newEvent("payment_funnel")
                        .apply {
                            putParam("status", "buy_click")
                            putParam("screen", "show_cta")
                            putParam("source_screen", fragment.showData?.sourceScreen)
                            putParam("source_section", fragment.showData?.sourceSection)
                            putParam("coupon_code", fragment.premiumPlan?.appliedCouponCode)
                            putParam("plan_id", fragment.premiumPlan?.id)
                        }
                        .send()
                    AnalyticsLogger.newEvent("buy_clicked")
                        .apply {
                            putParam("screen", "show_cta")
                            putParam("source_screen", fragment.showData?.sourceScreen)
                            putParam("source_section", fragment.showData?.sourceSection)
                            putParam("coupon_code", fragment.premiumPlan?.appliedCouponCode)
                            putParam("plan_id", fragment.premiumPlan?.id)
                        }
                        .send()
                    // The event name is built from the source screen, so a source of "home" gives
                    // "home_cta", and string templating turns a null source into "null_cta".
                    fragment.appsFlyerTracker.trackEvent("${fragment.showData?.sourceScreen}_cta")
                    // Only an explicit true opens the paywall, and false or null go straight to
                    // payment with premiumPlan; on the paywall path, both trial flags fall back to
                    // false when config is null.
                    if (fragment.subscribed == true) {
                        PayWallActivityV8.launch(
                            fragment.config?.showTrialPlanPaywall ?: false,
                            fragment.config?.freeTrialPaywall ?: false,
                            fragment.requireContext(),
                            "show_cta",
                            fragment.showData?.sourceScreen,
                            null,
                            sourceSection = fragment.showData?.sourceSection
                        )
                    } else {
                        fragment.startPayment(
                            fragment.premiumPlan,
                            null,
                            "show_cta",
                            fragment.showData?.sourceScreen,
                            fragment.showData?.sourceSection,
                            fragment.showData?.category,
                            false
                        )
                    }
                }
            }
              else -> {
                  AnalyticsLogger.newEvent("show")
                      .apply {
                          putParam("status", "back_clicked")
                          putParam("show_slug", fragment.showData?.showSlug)
                          putParam("screen", "show")
                          putParam("category_id", fragment.showData?.category?.id)
                          putParam("category_slug", fragment.showData?.category?.slug)
                      }
                      .send()
                  fragment.goBack()
              }
            }
        }
    }
