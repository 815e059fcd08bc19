/*
 * Logs a learn-more click in the payment funnel, then opens the help page given in Uri.parse
 * through an ACTION_VIEW intent started from the payment activity.
 */
package app.billing

import android.content.Intent
import android.net.Uri
import android.view.View
import com.elsator.android.data.model.Category
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.Series
import app.tracking.AnalyticsLogger

class LearnMoreListener(
    val screen: String,
    val sourceScreen: String,
    val sourceSection: String,
    val series: Series?,
    val plan: PremiumItemPlan?,
    val category: Category?,
    val activity: PaymentBaseActivity
) : View.OnClickListener {

    override fun onClick(v: View) {
        // The three screen strings are logged as given; series, plan and category may each be
        // null, and a null one gives a null id param.
        AnalyticsLogger.newEvent("payment_funnel")
            .putParam(
                "status",
                "play_billing_popup_info_learn_more_clicked"
            )
            .putParam("screen", screen)
            .putParam("source_screen", sourceScreen)
            .putParam("source_section", sourceSection)
            .putParam("series_id", if (series != null) series!!.id else null)
            .putParam("plan_id", if (plan != null) plan!!.id else null)
            .putParam("category_id", if (category != null) category!!.id else null)
            .log()

        // The system picks the handler for this intent, and this happens only after the event has
        // been logged.
        activity.startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://support.google.com/googleplay/answer/11174377?hl=en")
            )
        )
    }
}
