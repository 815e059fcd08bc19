/*
 * Renders each UiState onto the given fragment's binding and fields. emit first hides the
 * empty-state view, then picks a branch. For network, empty and error states, it shows a snackbar
 * when mainContainer is visible and a full-screen message otherwise. Only the ResultState branch
 * with a paywall makes the container visible, so once content has been shown, later failures
 * appear as snackbars over it. That branch also writes premiumItem and paymentType on the
 * fragment, and its analytics event then reads paymentType back.
 */
package app.prebook

import android.net.Uri
import android.view.View
import app.eventbus.EventBus
import app.eventbus.EventWithArgs
import app.listeners.SyllabusAdapter
import app.model.EventType2
import app.tracking.AnalyticsLogger
import com.elsator.android.R
import com.elsator.android.utils.WrapContentLinearLayoutManager
import com.elsator.android.views.mainActivity.MainActivity

class PrebookEventCollector(private val fragment: PremiumTabFragment) {

    fun emit(event: UiState) {
        val binding = fragment.binding

        // This is cleared on every call, so only the branch below decides what the empty-state
        // view shows, and ResultState and PostResultState leave it hidden.
        binding.emptyState.hide()

        when (event) {
            is UiState.NoNetworkState -> {
                // mainContainer becomes VISIBLE only in the paywall path further down, so before
                // any content has loaded the error fills the screen instead of a snackbar.
                if (binding.mainContainer.visibility == View.VISIBLE) {
                    fragment.showSnackbar(0, fragment.getString(R.string.connection_error_title))
                } else {
                    binding.emptyState.showError()
                }
            }

            is UiState.EmptyState -> {
                if (binding.mainContainer.visibility == View.VISIBLE) {
                    fragment.showSnackbar(0, "")
                } else {
                    binding.emptyState.showFallbackMessage("", fragment.getString(R.string.explore_empty))
                }
            }

            is UiState.ErrorState -> {
                if (binding.mainContainer.visibility == View.VISIBLE) {
                    fragment.showSnackbar(0, event.message)
                } else {
                    binding.emptyState.showMessage(event.message, event.message)
                }
            }

            is UiState.PostResultState -> {
                // This skips the refresh when the fragment is detached, since casting a null
                // activity to MainActivity would throw.
                if (fragment.isAdded) {
                    val refreshEvent = EventType2.REFRESH_HOME_SCREEN
                    // The home refresh is requested two ways: through the bus for any subscriber,
                    // and directly on MainActivity.
                    EventBus.post(EventWithArgs(refreshEvent))
                    (fragment.activity as MainActivity).refreshHomeScreen()
                }
            }

            is UiState.ResultState -> {
                val responseData = event.item
                val paywall = responseData.syllabusPaywall

                // A response without syllabusPaywall is treated as a failed prebooking, giving a
                // snackbar plus onPrebookFailed, and the container's visibility is left as it was.
                if (paywall != null) {
                    fragment.premiumItem = responseData.prebookingConfirmPopup
                    binding.mainContainer.visibility = View.VISIBLE

                    // This is set before the analytics block, which reads fragment.paymentType as
                    // its type param, and it is null when the response has no banner.
                    fragment.paymentType = responseData.banner?.upskillingType

                    if (paywall.videoUrl != null) {
                        val parse = Uri.parse(paywall.videoUrl)
                        if (parse != null) {
                            binding.videoPlayer.loadVideo(parse, 0L, "")
                        }
                    }

                    binding.title.text = paywall.title
                    binding.durationText.text = paywall.duration?.title
                    binding.modulesText.text = paywall.modules?.title
                    binding.ctaText.text = paywall.cta?.title
                    binding.syllabusTitle.text = paywall.syllabus?.title

                    // Once a paywall is present, its syllabus, sequencePrefix, icon and
                    // syllabusItems must all be non-null, or the non-null assertions throw.
                    val syllabusAdapter = SyllabusAdapter(
                        fragment.requireContext(),
                        paywall.syllabus?.sequencePrefix!!,
                        paywall.syllabus!!.icon!!,
                        paywall.syllabus!!.syllabusItems!!,
                        ShowSheetLambda(fragment, binding)
                    )

                    val paymentPlan = responseData.plan
                    val label = fragment.getString(
                        R.string.string_rs,
                        paymentPlan?.discountedPrice?.toString()
                    )
                    binding.discountLabel.text = label

                    // A null cta keeps the button's existing text.
                    if (responseData.cta != null) {
                        binding.ctaButton.text = responseData.cta
                    }

                    binding.syllabusList.apply {
                        layoutManager =
                            WrapContentLinearLayoutManager(fragment.requireContext(), 0)
                        adapter = syllabusAdapter
                    }

                    // This is logged on every ResultState that carries a paywall, so a repeated
                    // result logs the screen view again.
                    AnalyticsLogger.instance.newEvent("payment_funnel").apply {
                        putParam("status", "prebook_syllabus_screen_viewed")
                        putParam("type", fragment.paymentType)
                        putParam("source_screen", fragment.sourceScreen)
                        putParam("source_section", fragment.sourceSection)
                        log()
                    }
                } else {
                    fragment.showSnackbar(0, fragment.getString(R.string.prebook_failed_message))
                    fragment.onPrebookFailed()
                }
            }

            UiState.LoadingState -> binding.emptyState.showLoading()
        }
    }
}
