/*
 * Handles clicks in the subscription-cancellation flow activity. The action depends on the flag
 * fixed at construction and, for CTA and "how to" clicks, on the activity's currentStep. Apart
 * from the back button, each branch that acts first logs a "mandate_cancellation_flow" analytics
 * event with the same subscription, reason, plan and price parameters. It then does one of three
 * things: posts GOTO_HOME_CLEAR_BACKSTACK on EventBus and finishes the activity; switches the
 * layout to the confirm screen and sets currentStep to 2; or opens SubscriptionCancelDialog with
 * the response's cancelRestart data. All state read or written lives on the activity passed in as
 * view.
 */
package app.subscription.dialogs

import android.os.Bundle
import android.text.Html
import android.view.View
import app.eventbus.EventBus
import app.eventbus.EventWithArgs
import app.model.EventType2
import app.tracking.AnalyticsLogger
import com.elsator.android.views.subscriptionDetail.SubscriptionCancelFlowActivity

/**
 * flag 0 is the back button, 1 the main CTA, and any other value the "how to" button; the value is
 * only examined when a click arrives.
 */
class SubscriptionCancelClickListener(val view: SubscriptionCancelFlowActivity, val flag: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (flag) {
            //go back btn
            0 -> {
                // Delegates to the activity's own back handling instead of finishing it directly.
                view.onBackPressed()
            }

            //CTA clicked
            1 -> {
                val curStep = view.currentStep
                // Only steps 0, 1 and 2 are handled here, so at any other currentStep a CTA click
                // does nothing.
                when (curStep) {
                    0 -> {
                        //reason screen
                        val tempEvent = AnalyticsLogger.newEvent("mandate_cancellation_flow")
                        // Only the status value differs between the events this listener logs; the
                        // other six parameters are built the same way each time.
                        tempEvent.putParam("status", "reason_goto_home_clicked")
                        // subscription_id and plan_id call toString() on a nullable chain, so a
                        // missing detail or plan is sent as the text "null" rather than being left
                        // out.
                        tempEvent.putParam(
                            "subscription_id",
                            view.subscriptionDetail?.subscriptionId.toString()
                        )
                        tempEvent.putParam(
                            "reason",
                            view.cancelReason.toString()
                        )
                        tempEvent.putParam(
                            "plan_id",
                            view.subscriptionDetailResponse?.cancelPlan?.plan?.id.toString()
                        )
                        // The price and coupon values are passed without toString(), so each
                        // reaches putParam as null when any link in the chain is missing.
                        tempEvent.putParam(
                            "discounted_amount",
                            view.subscriptionDetailResponse?.cancelPlan?.plan?.discountedPrice
                        )
                        tempEvent.putParam(
                            "original_amount",
                            view.subscriptionDetailResponse?.cancelPlan?.plan?.originalPrice
                        )
                        tempEvent.putParam(
                            "coupon_code",
                            view.subscriptionDetailResponse?.cancelPlan?.plan?.appliedCouponCode
                        )
                        tempEvent.log()
                        // The event carries no extra items. PublishSubject emits synchronously, so
                        // subscribers that do not switch threads handle it before finish() below
                        // runs.
                        EventBus.post(
                            EventWithArgs(
                                EventType2.GOTO_HOME_CLEAR_BACKSTACK
                            )
                        )
                        view.finish()
                    }

                    // Step 1 logs the CTA click, then logs a second event marking the confirm
                    // screen as viewed, and then rebuilds the layout in place as the confirm
                    // screen.
                    1 -> {
                        val tempEvent = AnalyticsLogger.newEvent("mandate_cancellation_flow")
                        tempEvent.putParam("status", "goto_confirm_screen_clicked")
                        tempEvent.putParam(
                            "subscription_id",
                            view.subscriptionDetail?.subscriptionId.toString()
                        )
                        tempEvent.putParam(
                            "reason",
                            view.cancelReason.toString()
                        )
                        tempEvent.putParam(
                            "plan_id",
                            view.subscriptionDetailResponse?.cancelPlan?.plan?.id.toString()
                        )
                        tempEvent.putParam(
                            "discounted_amount",
                            view.subscriptionDetailResponse?.cancelPlan?.plan?.discountedPrice
                        )
                        tempEvent.putParam(
                            "original_amount",
                            view.subscriptionDetailResponse?.cancelPlan?.plan?.originalPrice
                        )
                        tempEvent.putParam(
                            "coupon_code",
                            view.subscriptionDetailResponse?.cancelPlan?.plan?.appliedCouponCode
                        )
                        tempEvent.log()
                        val tmpBinding = view.binding
                        //show confirm screen
                        val tempEventConfirm2 = AnalyticsLogger.newEvent("mandate_cancellation_flow")
                        tempEventConfirm2.putParam("status", "confirm_screen_viewed")
                        tempEventConfirm2.putParam(
                            "subscription_id",
                            view.subscriptionDetail?.subscriptionId.toString()
                        )
                        tempEventConfirm2.putParam(
                            "reason",
                            view.cancelReason.toString()
                        )
                        tempEventConfirm2.putParam(
                            "plan_id",
                            view.subscriptionDetailResponse?.cancelPlan?.plan?.id.toString()
                        )
                        tempEventConfirm2.putParam(
                            "discounted_amount",
                            view.subscriptionDetailResponse?.cancelPlan?.plan?.discountedPrice
                        )
                        tempEventConfirm2.putParam(
                            "original_amount",
                            view.subscriptionDetailResponse?.cancelPlan?.plan?.originalPrice
                        )
                        tempEventConfirm2.putParam(
                            "coupon_code",
                            view.subscriptionDetailResponse?.cancelPlan?.plan?.appliedCouponCode
                        )
                        tempEventConfirm2.log()

                        // With currentStep at 2, the next CTA click takes the go-home branch
                        // below, while the "how to" button still acts only at step 3.
                        view.currentStep = 2
                        // The reason area is set to GONE and leaves the layout, while the plan
                        // icon and card are set to INVISIBLE and keep their space.
                        tmpBinding.reasonLayout.visibility = View.GONE
                        tmpBinding.ivPlanIcon.visibility = View.INVISIBLE
                        tmpBinding.planCard.visibility = View.INVISIBLE
                        tmpBinding.actionLayout.visibility = View.VISIBLE

                        // All confirm-screen content comes from cancelConfirmation; a null field
                        // leaves the view's text null or empty.
                        tmpBinding.titleText.text =
                            view.subscriptionDetailResponse?.cancelConfirmation?.title
                        // Newlines in subTitle become <br> because HTML rendering collapses plain
                        // line breaks; for example, "A\nB" shows on two lines. The two-argument
                        // fromHtml with FROM_HTML_MODE_COMPACT needs API 24 or later.
                        tmpBinding.bodyText.text = Html.fromHtml(
                            view.subscriptionDetailResponse?.cancelConfirmation?.subTitle?.replace(
                                "\n",
                                "<br>"
                            ) ?: "", Html.FROM_HTML_MODE_COMPACT

                        )
                        tmpBinding.ctaButton.text = view.subscriptionDetailResponse?.cancelConfirmation?.cta
                        val tempTitleCta =
                            view.subscriptionDetailResponse?.cancelConfirmation?.titleCta
                        // subTitleText is shown only when titleCta is non-null, and an empty
                        // string still counts as present; otherwise it is made INVISIBLE and keeps
                        // its space.
                        if (null != tempTitleCta) {
                            tmpBinding.subTitleText.setText(tempTitleCta)
                            tmpBinding.subTitleText.visibility = View.VISIBLE
                        } else {
                            tmpBinding.subTitleText.visibility = View.INVISIBLE
                        }
                    }

                    // Step 2 is the confirm screen set up above. Its CTA logs
                    // confirm_screen_goto_home_clicked and leaves the flow the same way step 0
                    // does.
                    2 -> {
                        val tempEventConfirm = AnalyticsLogger.newEvent("mandate_cancellation_flow")
                        tempEventConfirm.putParam("status", "confirm_screen_goto_home_clicked")
                        tempEventConfirm.putParam(
                            "subscription_id",
                            view.subscriptionDetail?.subscriptionId.toString()
                        )
                        tempEventConfirm.putParam(
                            "reason",
                            view.cancelReason.toString()
                        )
                        tempEventConfirm.putParam(
                            "plan_id",
                            view.subscriptionDetailResponse?.cancelPlan?.plan?.id.toString()
                        )
                        tempEventConfirm.putParam(
                            "discounted_amount",
                            view.subscriptionDetailResponse?.cancelPlan?.plan?.discountedPrice
                        )
                        tempEventConfirm.putParam(
                            "original_amount",
                            view.subscriptionDetailResponse?.cancelPlan?.plan?.originalPrice
                        )
                        tempEventConfirm.putParam(
                            "coupon_code",
                            view.subscriptionDetailResponse?.cancelPlan?.plan?.appliedCouponCode
                        )
                        tempEventConfirm.log()
                        EventBus.post(
                            EventWithArgs(
                                EventType2.GOTO_HOME_CLEAR_BACKSTACK
                            )
                        )
                        view.finish()
                    }
                }
            }

            //"how to?" btn clk
            else -> {
                val curStep = view.currentStep
                // Only step 3 is handled, so at every other step, including the confirm screen at
                // step 2, this button's click is ignored.
                when (curStep) {
                    3 -> {
                        // Without cancelRestart nothing happens at all, not even the analytics
                        // event.
                        if (view.subscriptionDetailResponse?.cancelRestart != null) {
                            val tempEventConfirm = AnalyticsLogger.newEvent("mandate_cancellation_flow")
                            tempEventConfirm.putParam("status", "how_to_restart_clicked")
                            tempEventConfirm.putParam(
                                "subscription_id",
                                view.subscriptionDetail?.subscriptionId.toString()
                            )
                            tempEventConfirm.putParam(
                                "reason",
                                view.cancelReason.toString()
                            )
                            tempEventConfirm.putParam(
                                "plan_id",
                                view.subscriptionDetailResponse?.cancelPlan?.plan?.id.toString()
                            )
                            tempEventConfirm.putParam(
                                "discounted_amount",
                                view.subscriptionDetailResponse?.cancelPlan?.plan?.discountedPrice
                            )
                            tempEventConfirm.putParam(
                                "original_amount",
                                view.subscriptionDetailResponse?.cancelPlan?.plan?.originalPrice
                            )
                            tempEventConfirm.putParam(
                                "coupon_code",
                                view.subscriptionDetailResponse?.cancelPlan?.plan?.appliedCouponCode
                            )
                            tempEventConfirm.log()
                            // The !! depends on the null check above, which reads the same
                            // property chain.
                            val data = view.subscriptionDetailResponse?.cancelRestart!!
                            val bundle_new = Bundle()
                            val dialog =
                                SubscriptionCancelDialog()
                            // The restart data goes in under the key "data", which
                            // SubscriptionCancelDialog reads back as a SubscriptionCancelFlowState
                            // in onActivityCreated.
                            bundle_new.putParcelable("data", data)
                            dialog.setArguments(bundle_new)
                            // No lookup by the tag "c" happens first, so each click at step 3
                            // shows a new dialog instance.
                            dialog.show(view.supportFragmentManager, "c")
                        }
                    }
                }
            }


        }

    }


}
