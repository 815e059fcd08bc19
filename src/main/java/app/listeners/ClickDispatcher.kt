package app.listeners

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import app.databinding.CommentsBinding
import app.billing.PaymentBaseActivity
import app.databinding.DetailScreenBinding
import app.databinding.FragmentShowDetailBinding
import app.eventbus.EventBus
import app.eventbus.EventWithArgs
import app.home.chips.CategorySeriesViewHolder
import app.model.EventType2
import app.player.VideoPlayerFragment
import app.prebook.PaywallFragment
import app.prebook.PremiumTabFragment2
import app.premium.onboarding.PremiumOnboardingFragment
import app.profile.ProfileFragment
import app.search.FilterViewHolder
import app.series.dialog.CommentsBottomSheet
import app.showdetail.ShowDetailFragment
import app.tracking.AnalyticsLogger
import com.elsator.android.R
import com.elsator.android.data.model.BrandCTA
import com.elsator.android.data.model.Category
import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.data.model.TrialPremiumPlanResponse
import com.elsator.android.views.payout.PayWallActivityV8
import com.elsator.android.views.payout.SubsRenewalDialog
import com.elsator.android.views.subscriptionDetail.SubscriptionDetailFragment2
import com.google.android.material.bottomsheet.BottomSheetDialog
import home.tabs.HomeFragment
import kotlin.jvm.internal.Ref

/**
 * One click listener for several screens; type picks the action and the slots hold what that
 * action needs: 1 the renewal strip over the home's tabs (fragment, strip), 2 the close button of
 * the home's welcome-back sheet (fragment, sheet holder), 5 the header of a home section with more
 * series (holder, section), 8 the prebook screen's CTA (binding, fragment), 9 the "cancel anytime"
 * line of the paywall's trial plan (plan response, fragment), 10 the premium onboarding's continue
 * button (fragment, binding), 12 a show in the search results (result, holder), 16 the avatar on
 * the subscription list (fragment, binding), 17 the player's create-profile sheet button
 * (fragment, sheet), 18 the brand card over the player (fragment, BrandCTA), 20 the close button
 * of the category sheet (activity, result callback), 21 the Allow button of the notification
 * permission sheet (activity, sheet holder), 23 the send button of the comments sheet (binding,
 * sheet), and the two-slot form the follow button of the show page (fragment, binding).
 */
class ClickDispatcher(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val type: Int
) : View.OnClickListener {

    constructor(first: Any?, second: Any?, type: Int) : this(first, second, null, type)

    constructor(fragment: ShowDetailFragment, binding: FragmentShowDetailBinding) : this(fragment, binding, null, FOLLOW_SHOW)

    override fun onClick(v: View?) {
        when (type) {
            1 -> {
                // As the feed's own renewal strip: the paywall, for the strip's section.
                val fragment = first as HomeFragment
                val item = second as HomeDataItem
                AnalyticsLogger.newEvent("payment_funnel")
                    .putParam("status", "buy_click")
                    .putParam("source_screen", "home")
                    .putParam("source_section", item.type)
                    .log()
                PayWallActivityV8.launch(
                    fragment.config?.showTrialPlanPaywall ?: false,
                    fragment.config?.freeTrialPaywall ?: false,
                    fragment.requireContext(),
                    screen = "home_cta",
                    sourceScreen = "home",
                    sourceSection = item.type,
                )
            }
            2 -> {
                // The welcome-back nudge's close button: the sheet is held in a Ref, read at click time.
                AnalyticsLogger.newEvent("welcome_back_nudge").putParam("status", "closed").log()
                ((second as Ref.ObjectRef<*>).element as BottomSheetDialog).dismiss()
            }
            5 -> {
                // As the feed's own section headers do: the section, with its type's code.
                val holder = first as CategorySeriesViewHolder
                val item = second as HomeDataItem
                val pos = holder.absoluteAdapterPosition
                val code = when (item.type) {
                    "category_series_v2" -> -1008
                    "topic_series" -> -1019
                    else -> -1011
                }
                holder.listener.onItemClicked(item, pos, pos, code)
            }
            8 -> {
                // As the syllabus screen's pre-booking CTA: the shown plan's type is pre-booked (the
                // screen then refreshes home), or without a type home is refreshed. Taps before the
                // plan is shown do nothing.
                val binding = first as DetailScreenBinding
                val fragment = second as PremiumTabFragment2
                if (binding.mainCont.visibility != View.VISIBLE) return
                AnalyticsLogger.newEvent("payment_funnel")
                    .putParam("status", "prebook_screen_cta_clicked")
                    .putParam("type", fragment.sourceTag)
                    .putParam("source_screen", fragment.sourceScreen)
                    .putParam("source_section", fragment.sourceSection)
                    .log()
                val planType = fragment.sourceTag
                if (planType != null) {
                    fragment.viewModel.fetchPreview(planType)
                } else {
                    EventBus.post(EventWithArgs(EventType2.REFRESH_HOME_SCREEN))
                }
            }
            9 -> {
                // As the premium screen's "cancel anytime": the plan's cancel popup, when it has one.
                val response = first as TrialPremiumPlanResponse
                val fragment = second as PaywallFragment
                val popup = response.cancelPopup ?: return
                AnalyticsLogger.newEvent("payment_funnel")
                    .putParam("status", "cancel_anytime_clicked")
                    .putParam("screen", fragment.screenName)
                    .putParam("source_screen", fragment.sourceScreen)
                    .putParam("source_section", fragment.sourceSection)
                    .putParam("series_id", fragment.series?.id)
                    .log()
                SubsRenewalDialog.Factory.newInstance(popup).show(fragment.parentFragmentManager, "a")
            }
            10 -> {
                // The option picked for the shown question is sent; the screen goes on to the next
                // question when it is taken.
                val fragment = first as PremiumOnboardingFragment
                fragment.submitAnswer()
            }
            12 -> {
                // The row's own click callback, with the result's show.
                val holder = second as FilterViewHolder
                val show = (first as HomeDataItem).show ?: return
                holder.onClickListener(holder.absoluteAdapterPosition, show)
            }
            16 -> {
                // As the home's avatar: the user's own profile.
                val fragment = first as SubscriptionDetailFragment2
                fragment.addFragmentToMain(ProfileFragment.newInstance(fragment.user?.id ?: -1, "subscription_detail"), "s")
            }
            17 -> {
                val fragment = first as VideoPlayerFragment
                (second as BottomSheetDialog).dismiss()
                AnalyticsLogger.newEvent("create_profile").putParam("status", "cta_clicked")
                    .putParam("source_screen", fragment.sourceScreen).log()
            }
            18 -> {
                val fragment = first as VideoPlayerFragment
                val cta = second as BrandCTA
                AnalyticsLogger.newEvent("advertisement").apply {
                    putParam("status", "brand_cta_clicked")
                    putParam("series_id", fragment.series?.id)
                    putParam("brand_cta", cta.title)
                }.log()
                val link = cta.link
                if (!link.isNullOrBlank() && fragment.isAdded) {
                    fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
                }
            }
            20 -> {
                // Closing the sheet is no choice: the sheet goes and the callback hears so.
                val activity = first as PaymentBaseActivity
                @Suppress("UNCHECKED_CAST")
                val listener = second as (Category?, String) -> Unit
                activity.categoryDialog?.dismiss()
                listener.invoke(null, "dismissed")
            }
            21 -> {
                // Once the system's prompt is denied it no longer asks: Allow opens the app's own
                // notification settings.
                val activity = first as PaymentBaseActivity
                AnalyticsLogger.newEvent("notification").putParam("status", "permission_dialog_allow_clicked").log()
                ((second as Ref.ObjectRef<*>).element as BottomSheetDialog).dismiss()
                activity.startActivity(
                    Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                        .putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
                )
            }
            23 -> {
                val binding = first as CommentsBinding
                val sheet = second as CommentsBottomSheet
                val text = binding.inputEt.text?.toString()?.trim().orEmpty()
                // An empty comment is refused here; nothing is sent.
                if (text.isEmpty()) {
                    sheet.showToast(0, sheet.getString(R.string.comment_empty_error))
                    return
                }
                sheet.postComment(text)
            }
            FOLLOW_SHOW -> {
                val fragment = first as ShowDetailFragment
                fragment.toggleFollow()
            }
        }
    }

    companion object {
        private const val FOLLOW_SHOW = -1
    }
}
