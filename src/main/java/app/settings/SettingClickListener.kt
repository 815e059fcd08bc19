/*
 * Handles a tap on one settings row by branching on the row's type string. The "app_language" type
 * only toggles the row's language group between visible and gone, logging an event when it opens.
 * Every other type casts the adapter's listener to LanguageSelectionHandler and works through its
 * fragment, opening web pages, dialogs, child fragments, a share chooser or the in-app review
 * flow; an unmatched type does nothing after that cast. The fragment must be attached, because
 * requireActivity and requireContext throw otherwise.
 */
package app.settings

import android.app.PendingIntent
import android.content.Intent
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import app.categories.CategoriesFragment
import app.databinding.SettingItemBinding
import app.dialogs.ConfirmDialog
import app.dialogs.ContactUsDialog
import app.dialogs.DialogButtonListener
import app.prefs.AppPrefs
import app.tracking.AnalyticsLogger
import app.tracking.RemoteConfigManager
import app.util.AppUtils
import com.google.android.material.button.MaterialButton
import com.google.android.play.core.review.ReviewManagerFactory
import com.elsator.android.ElsatorApplication
import com.elsator.android.R
import com.elsator.android.data.model.WebViewData
import com.elsator.android.receiver.ShareChosenIntentReceiver
import com.elsator.android.views.WebViewActivity
import app.billing.ContainerFragment
import com.elsator.android.views.settingsfragment.SettingItem
import com.elsator.android.views.subscriptionDetail.SubscriptionDetailFragment2
import home.tabs.MultiCallback

class SettingClickListener(
    val item: SettingItem,
    val sheetBinding: SettingItemBinding,
    val owner: SettingsAdapter,
    val holder: SettingsAdapter.BindingHolder
) : View.OnClickListener {

    override fun onClick(view: View) {
        // With the three nested run scopes, names used without a receiver, such as type and
        // listener, resolve through the adapter first, then the binding, then the item.
        item.run {
            sheetBinding.run {
                owner.run {

                    val languageGroup = sheetBinding.languageGroup
                    when(type) {
                        "app_language" -> {
                            // The group is nullable, so a null group falls into the else branch:
                            // the event is still logged, but the safe call below changes nothing.
                            if(languageGroup != null && languageGroup.visibility == View.VISIBLE) {
                                languageGroup.visibility = View.GONE
                            } else {
                                // The slug logged is the language in effect before any new choice,
                                // since the group is only being revealed here.
                                AnalyticsLogger.newEvent("settings_language_clicked").run {
                                    putParam("current_language", AppPrefs.getDefaultLanguage().slug)
                                    log()
                                }
                                languageGroup?.visibility = View.VISIBLE
                            }
                        }
                        else -> {
                            holder.absoluteAdapterPosition
                            // Every row except the language row needs the adapter's listener to be
                            // a LanguageSelectionHandler; otherwise the cast throws
                            // ClassCastException before any branch runs.
                            val handler = listener as LanguageSelectionHandler
                            val fragment = handler.fragment
                            when (type) {
                                "see_all_creators" -> {
                                    AnalyticsLogger.newEvent("settings_see_all_creators_clicked").run {
                                        putParam("current_language", AppPrefs.getDefaultLanguage().slug)
                                        log()
                                    }
                                    // The settings fragment must be hosted directly by a
                                    // ContainerFragment, or this cast throws; the categories
                                    // screen is handed to the container's addFragment under its
                                    // TAG.
                                    val containerFragment = fragment.parentFragment as ContainerFragment
                                    containerFragment.addFragment(CategoriesFragment(), CategoriesFragment.TAG)
                                }
                                "logout" -> {
                                    val title = fragment.getString(R.string.logout_confirm_title)
                                    val layoutInflater = fragment.layoutInflater
                                    val activity = fragment.requireActivity()
                                    val positiveText = fragment.getString(R.string.res_remove)
                                    val negativeText = fragment.getString(R.string.label_cancel)
                                    // SignOutHandler is passed to the dialog as its listener; this
                                    // click itself only shows the confirm dialog and logs the
                                    // event.
                                    val logoutListener = SignOutHandler(fragment)
                                    ConfirmDialog(R.layout.confirm_dialog, title, "", true, layoutInflater, activity, true, true,
                                        positiveText, negativeText, logoutListener).show()
                                    AnalyticsLogger.newEvent("settings_logout_clicked").log()
                                }
                                "terms_and_conditions" -> {
                                    AnalyticsLogger.newEvent("settings_tnc_clicked").log()
                                    // The URL is read from remote config on every click and paired
                                    // with a resource title in WebViewData for WebViewActivity;
                                    // the privacy policy branch below follows the same steps.
                                    val url = RemoteConfigManager.getString("terms_n_condition")
                                    val activity = fragment.requireActivity()
                                    val title = fragment.getString(R.string.terms_title)
                                    fragment.startActivity(WebViewActivity.newIntent(activity, WebViewData(url, title)))
                                }
                                "subscription_details" -> {
                                    val containerFragment = fragment.parentFragment as ContainerFragment
                                    containerFragment.addFragment(SubscriptionDetailFragment2.newInstance(), SubscriptionDetailFragment2.TAG)
                                }
                                "refund_policy" -> {
                                    AnalyticsLogger.newEvent("settings_refund_policy_clicked").log()
                                    val url = RemoteConfigManager.getString("refund_policy_link")
                                    val activity = fragment.requireActivity()
                                    // The parameter is joined with '&', so it reads as part of the
                                    // query only if the configured URL already has one: a URL
                                    // ending "?a=1" becomes "?a=1&version_code=240011275".
                                    val versionedUrl = "$url&version_code=240011275"
                                    val title = fragment.getString(R.string.refund_policy_title)
                                    fragment.startActivity(WebViewActivity.newIntent(activity, WebViewData(versionedUrl, title)))
                                }
                                "share_feedback" -> {
                                    // An application-level flag chooses between the feedback form,
                                    // opened through the fragment's base activity and skipped when
                                    // that is null, and the contact-us dialog built below.
                                    if (ElsatorApplication.getInstance().isFeedbackFormEnabled()) {
                                        fragment.baseActivity?.openFeedbackForm(FeedbackFormListener(fragment))
                                    } else {
                                        AnalyticsLogger.newEvent("settings_contact_us_clicked").log()
                                        val layoutInflater = fragment.layoutInflater
                                        val activity = fragment.requireActivity()
                                        val contactUsListener = ContactUsListener(fragment)
                                        // The dialog theme follows the stored dark-mode
                                        // preference.
                                        val theme = if (AppPrefs.isDarkMode()) R.style.ContactUsDialogDark else R.style.ContactUsDialogLight
                                        val dialog = ContactUsDialog(activity, theme)
                                        dialog.listener = contactUsListener
                                        val dialogView = layoutInflater.inflate(R.layout.contact_us_dialog, null)
                                        // Keeps the soft keyboard hidden when the dialog opens.
                                        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
                                        dialogView.findViewById<TextView>(R.id.contact_us_title)
                                        val firstButton = dialogView.findViewById<MaterialButton>(R.id.contact_first_button)
                                        val secondButton = dialogView.findViewById<MaterialButton>(R.id.contact_second_button)
                                        AnalyticsLogger.newEvent("settings_contact_us_dialog_viewed").log()
                                        // The index passed, 0 for the first button and 1 for the
                                        // second, is what tells the two listeners apart; a missing
                                        // button is skipped by the safe call.
                                        firstButton?.setOnClickListener(DialogButtonListener(dialog, 0))
                                        secondButton?.setOnClickListener(DialogButtonListener(dialog, 1))
                                        // The inflated view becomes the dialog's content only
                                        // after its buttons are wired, and show comes last.
                                        dialog.setContentView(dialogView)
                                        dialog.setCancelable(true)
                                        dialog.show()
                                    }
                                }
                                "share_elsator" -> {
                                    AnalyticsLogger.newEvent("settings_share_clicked").log()
                                    // shareLink is null when the fragment has no config, and the
                                    // store-page fallback below builds a link from the package
                                    // name.
                                    var shareLink = fragment.config?.shareLink
                                    // Fall back to the store page when no share link is configured
                                    if (AppUtils.isNullOrEmpty(shareLink)) {
                                        shareLink = "https://play.google.com/store/apps/details?id=" + fragment.context?.packageName
                                    }
                                    // A plain-text send intent carries a resource subject and a
                                    // message embedding the link.
                                    val intent = Intent(Intent.ACTION_SEND)
                                    intent.type = "text/plain"
                                    intent.putExtra(Intent.EXTRA_SUBJECT, fragment.getString(R.string.share_app_subject))
                                    intent.putExtra(Intent.EXTRA_TEXT, "I suggest this app for you : $shareLink")
                                    intent.putExtra("app_share", "--")
                                    val chooserTitle = fragment.getString(R.string.share_via)
                                    val activity = fragment.requireActivity()
                                    // The chooser gets this PendingIntent's IntentSender, so once
                                    // the user picks a target the system broadcasts to
                                    // ShareChosenIntentReceiver; FLAG_IMMUTABLE is required for
                                    // PendingIntents from Android 12 on, and FLAG_UPDATE_CURRENT
                                    // reuses the one request code 0 across clicks.
                                    val broadcast = PendingIntent.getBroadcast(activity, 0,
                                        Intent(activity, ShareChosenIntentReceiver::class.java),
                                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                                    fragment.startActivity(Intent.createChooser(intent, chooserTitle, broadcast.intentSender))
                                }
                                "rate" -> {
                                    AnalyticsLogger.newEvent("settings_rating_clicked").log()
                                    // Only exceptions thrown synchronously while creating the
                                    // manager or starting the request reach the catch, which logs
                                    // a failed init and falls back to
                                    // SettingsFragment.openPlayStore.
                                    try {
                                        val reviewManager = ReviewManagerFactory.create(fragment.requireContext())
                                        // requestReviewFlow is asynchronous, so the init event is
                                        // logged once the request starts, not when it succeeds;
                                        // failures reported through the task never reach the catch
                                        // below.
                                        val task = reviewManager.requestReviewFlow()
                                        AnalyticsLogger.newEvent("rating_popup").run {
                                            putParam("status", "settings_review_flow_init")
                                            log()
                                        }
                                        @Suppress("UNCHECKED_CAST")
                                        task.addOnCompleteListener(MultiCallback(reviewManager, fragment, 24) as com.google.android.gms.tasks.OnCompleteListener<com.google.android.play.core.review.ReviewInfo>)
                                    } catch (e: Exception) {
                                        AnalyticsLogger.newEvent("rating_popup").run {
                                            putParam("status", "settings_review_flow_init_failed")
                                            log()
                                        }
                                        SettingsFragment.openPlayStore(fragment)
                                    }
                                }
                                "privacy_policy" -> {
                                    AnalyticsLogger.newEvent("settings_privacy_policy_clicked").log()
                                    val url = RemoteConfigManager.getString("privacy_policy")
                                    val activity = fragment.requireActivity()
                                    val title = fragment.getString(R.string.privacy_policy_title)
                                    fragment.startActivity(WebViewActivity.newIntent(activity, WebViewData(url, title)))
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
