/*
 * Reacts to a tapped UPI entry. The "any" entry logs a click event, collects apps from two
 * Razorpay queries, merges them by package name, puts five known packages first, and shows the
 * result in a bottom sheet grid. Any other entry goes to the activity. The sheet's adapter gets an
 * UpiAppSelectedAction that holds a Ref to the dialog, so a selection can act on the sheet that
 * shows it. Nothing is shown when the activity is finishing or the merged list is empty.
 */
package com.elsator.android.views.payments

import app.listeners.UpiAppAdapter
import androidx.recyclerview.widget.RecyclerView
import home.tabs.DismissListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.razorpay.BaseRazorpay
import com.elsator.android.R
import com.elsator.android.data.model.UPIAppDetail
import com.elsator.android.views.widgets.WrapContentGridLayoutManager
import app.databinding.RecyclerOverlayBinding
import kotlin.jvm.internal.Ref
import app.payments.listeners.UpiAppsCallback
import app.ui.GridSpacingItemDecoration
import app.tracking.AnalyticsLogger

/**
 * Handles a tap on a UPI entry. The "any" entry (any case) opens a bottom sheet of
 * installed UPI apps. Every other entry goes straight to onUpiAppSelected. upiAppsBuilder is only
 * read as logged text.
 */
internal class UpiAppsDialogHandler(
    private val upiAppsBuilder: StringBuilder,
    private val activity: PaymentActivityV3
) : Function1<UPIAppDetail, Unit> {
    override fun invoke(app: UPIAppDetail) {
        if (app.packageName.equals("any", ignoreCase = true)) {
            AnalyticsLogger.newEvent("payment_funnel").apply {
                putParam("status", "any_upi_cta_clicked")
                putParam("upi_apps", upiAppsBuilder.toString())
                putParam("screen", activity.screen)
                putParam("payment_mode", activity.paymentMode)
                putParam("payment_method", activity.paymentMethod)
                putParam("payment_gateway", activity.paymentGateway)
                putParam("source_screen", activity.sourceScreen)
                putParam("source_section", activity.sourceSection)
                putParam("series_id", activity.series?.id)
                putParam("expert_id", activity.expertInfo?.id)
                putParam("order_id", activity.createOrderResponse?.elsatorOrderId)
                putParam("plan_id", activity.premiumItemPlan?.id)
                putParam("is_curated_series", activity.series?.isCuratedSeries)
                log()
            }
            // The sheet is built only while the activity is not finishing; otherwise the tap has
            // only logged the click event.
            if (!activity.isFinishing) {
                val apps = ArrayList<UPIAppDetail>()
                // Both lists are read straight after these calls, so the sheet lists only the
                // entries the callbacks have added by then.
                BaseRazorpay.getAppsWhichSupportAutoPayIntent(
                    activity,
                    UpiAppsCallback(0, apps)
                )
                val upiApps = ArrayList<UPIAppDetail>()
                BaseRazorpay.getAppsWhichSupportUpi(activity, UpiAppsCallback(1, upiApps))
                val list = ArrayList<UPIAppDetail>()
                // The autopay apps are appended after the UPI apps, so an app reported by both
                // queries appears twice until the map below merges the two entries.
                upiApps.addAll(apps)
                // Keyed by package name: for a package in both lists the later put, taken from the
                // autopay list, replaces the earlier entry. Every packageName must be non-null, or
                // the !! below throws.
                val upiAppsMap: MutableMap<String, UPIAppDetail> = HashMap<String, UPIAppDetail>()
                for (detail in upiApps) {
                    val packageName = detail.packageName!!
                    upiAppsMap.put(packageName, detail)
                }
                // HashMap iteration order is unspecified, so the apps that are not singled out
                // below follow in no set order.
                val upiApps2: ArrayList<UPIAppDetail> = ArrayList<UPIAppDetail>(
                    upiAppsMap.values
                )
                var phonePe: UPIAppDetail? = null
                var hdfc: UPIAppDetail? = null
                var paytmDetail: UPIAppDetail? = null
                var amazonDetail: UPIAppDetail? = null
                var googleDetail: UPIAppDetail? = null
                // After the merge each package occurs at most once, so each of these five
                // variables ends with that package's single entry or null.
                for (upiApp in upiApps2) {
                    if (upiApp.packageName == "com.google.android.apps.nbu.paisa.user") {
                        googleDetail = upiApp
                    }
                    if (upiApp.packageName == "com.phonepe.app") {
                        phonePe = upiApp
                    }
                    if (upiApp.packageName == "net.one97.paytm") {
                        paytmDetail = upiApp
                    }
                    if (upiApp.packageName == "in.amazon.mShop.android.shopping") {
                        amazonDetail = upiApp
                    }
                    if (upiApp.packageName == "com.snapwork.hdfc") {
                        hdfc = upiApp
                    }
                }
                // Known apps go first in a fixed order, the remaining apps follow
                if (phonePe != null) {
                    upiApps2.remove(phonePe)
                    list.add(phonePe)
                }
                if (googleDetail != null) {
                    upiApps2.remove(googleDetail)
                    list.add(googleDetail)
                }
                if (paytmDetail != null) {
                    upiApps2.remove(paytmDetail)
                    list.add(paytmDetail)
                }
                if (amazonDetail != null) {
                    upiApps2.remove(amazonDetail)
                    list.add(amazonDetail)
                }
                if (hdfc != null) {
                    upiApps2.remove(hdfc)
                    list.add(hdfc)
                }
                // Example: if the merged entries are X, com.google.android.apps.nbu.paisa.user and
                // com.phonepe.app, list ends as the com.phonepe.app entry, then the
                // com.google.android.apps.nbu.paisa.user entry, then X.
                list.addAll(upiApps2)
                // When no app was found, no dialog event is logged and no sheet is shown.
                if (list.isNotEmpty()) {
                    AnalyticsLogger.newEvent("payment_funnel").apply {
                        putParam("status", "any_upi_dialog_viewed")
                        putParam("screen", activity.screen)
                        putParam("payment_mode", activity.paymentMode)
                        putParam("payment_method", activity.paymentMethod)
                        putParam("payment_gateway", activity.paymentGateway)
                        putParam("source_screen", activity.sourceScreen)
                        putParam("source_section", activity.sourceSection)
                        putParam("series_id", activity.series?.id)
                        putParam("order_id", activity.createOrderResponse?.elsatorOrderId)
                        putParam("plan_id", activity.premiumItemPlan?.id)
                        putParam("expert_id", activity.expertInfo?.id)
                        putParam("is_curated_series", activity.series?.isCuratedSeries)
                        log()
                    }
                    // Held in a Ref so UpiAppSelectedAction, built before the sheet is shown, reaches
                    // the same dialog instance.
                    val dialogRef = Ref.ObjectRef<BottomSheetDialog>()
                    dialogRef.element = BottomSheetDialog(activity, R.style.ContactUsDialogLight)
                    val binding = RecyclerOverlayBinding.inflate(activity.layoutInflater)
                    val adapter = UpiAppAdapter(activity, list, UpiAppSelectedAction(activity, dialogRef))
                    // A span count of 4 is laid out horizontally; the item decoration below is
                    // given the same count of 4.
                    binding.recyclerView.layoutManager =
                        WrapContentGridLayoutManager(activity, 4, RecyclerView.HORIZONTAL)
                    val spacingInPixels =
                        activity.resources.getDimensionPixelSize(R.dimen.upi_grid_spacing)
                    binding.recyclerView.addItemDecoration(
                        GridSpacingItemDecoration(
                            null,
                            4,
                            spacingInPixels,
                            true
                        )
                    )
                    binding.recyclerView.adapter = adapter

                    // The content view is set before show() so that the sheet opens with the grid
                    // already attached.
                    dialogRef.element.setContentView(binding.root)
                    dialogRef.element.show()
                    val window = dialogRef.element.window
                    window?.setSoftInputMode(3)
                    dialogRef.element.setOnDismissListener(DismissListener(2))
                }
            }
        } else {
           // Every entry other than "any" goes to the activity unchanged, and no analytics is
           // logged here.
           activity.onUpiAppSelected(app)
        }
    }
}
