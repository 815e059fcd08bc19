package app.rating

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import app.billing.PaymentBaseActivity
import app.tracking.AnalyticsLogger
import app.tracking.RemoteConfigManager
import com.elsator.android.R
import com.freshchat.consumer.sdk.Freshchat
import com.google.android.play.core.review.ReviewManagerFactory

/**
 * The rating sheet's buttons. action 0 is the secondary text (later, or the support chat for low
 * ratings when support is on);
 * 1 is the primary button, whose tag says what it stands for: "open_playstore" asks Play for its
 * in-app review (and opens the store listing when Play can't show it), "give_feedback" sends the
 * picked reasons to the backend.
 */
class RatingDialogClickListener(
    private val fragment: RatingDialogFragment,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (!fragment.isAdded) return
        when (action) {
            0 -> {
                // Below four stars with the support flag on, the text reads "Get support" (see
                // RatingDialogFragment): it opens the support chat
                val support = (fragment.rating?.toFloat()?.toInt() ?: 0) < 4 &&
                    RemoteConfigManager.getBoolean("open_freshchat")
                AnalyticsLogger.newEvent("rating_popup")
                    .putParam("status", if (support) "support_clicked" else "later_clicked")
                    .putParam("source_screen", fragment.sourceScreen).log()
                val activity = fragment.activity
                if (support && activity is PaymentBaseActivity) {
                    Freshchat.showConversations(activity, activity.buildChatOptions(activity.config?.freshchatBotTag))
                }
                fragment.dismiss()
            }
            else -> when (v?.tag) {
                "open_playstore" -> openReview()
                else -> fragment.submitFeedback()
            }
        }
    }

    private fun openReview() {
        AnalyticsLogger.newEvent("rating_popup").putParam("status", "playstore_clicked")
            .putParam("rating", fragment.rating).log()
        val activity = fragment.requireActivity()
        val manager = ReviewManagerFactory.create(activity)
        manager.requestReviewFlow().addOnCompleteListener { request ->
            if (request.isSuccessful) {
                manager.launchReviewFlow(activity, request.result)
            } else {
                openStoreListing()
            }
            if (fragment.isAdded) fragment.dismiss()
        }
    }

    private fun openStoreListing() {
        val activity = fragment.activity ?: return
        val uri = Uri.parse("market://details?id=${activity.packageName}")
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(activity, R.string.store_not_available, Toast.LENGTH_SHORT).show()
        }
    }
}
