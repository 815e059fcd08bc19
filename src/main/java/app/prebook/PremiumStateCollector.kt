/*
 * Renders each UiState for the prebooking screen into the views of PremiumTabFragment2's binding.
 * Each call first hides the empty-state view. A result fills the banner, plan, FAQ list and
 * call-to-action text, then logs a payment-funnel event. Empty, error and no-network states show
 * either a fragment-level message or a full empty-state message, chosen by whether the main
 * content is already showing. The collector also writes sourceTag and selectedItem onto the
 * fragment.
 */
package app.prebook

import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.eventbus.EventBus
import app.eventbus.EventWithArgs
import app.model.EventType2
import app.tracking.AnalyticsLogger
import app.tracking.ImageLoader
import com.elsator.android.R
import com.elsator.android.views.commonAdapter.PremiumQnaAdapter
import com.elsator.android.views.mainActivity.MainActivity

class PremiumStateCollector(
    private val fragment: PremiumTabFragment2
) {

    /**
     * Works on views directly, so it is meant to be called on the main thread while the fragment's
     * binding exists.
     */
    suspend fun collect(state: UiState) {
        val binding = fragment.binding
        // Hiding first clears whatever the previous state showed, so each branch starts from a
        // hidden empty-state view.
        binding.emptyState.hide()

        when (state) {
            UiState.LoadingState -> {
                binding.emptyState.showLoading()
            }

            is UiState.ResultState -> {
                val premiumItem = state.item
                // This method never hides mainCont again, so after one result the later failure
                // branches show a message over the existing content instead of replacing it.
                binding.mainCont.visibility = View.VISIBLE

                ImageLoader.loadWithDrawable(
                    binding.ivTopImg,
                    premiumItem.banner?.imageUrl
                )
                binding.captionText.text = premiumItem.banner?.title

                // Set before the analytics event below, which sends it as "type".
                fragment.sourceTag = premiumItem.banner?.upskillingType
                binding.emptyState.hide()

                // A null plan or price passes null as the format argument rather than skipping the
                // text.
                binding.titleText.text =
                    fragment.getString(R.string.price_prefix, premiumItem.plan?.discountedPrice?.toString())
                binding.durationText.text = premiumItem.plan?.durationText

                binding.detailText.text = premiumItem.plan?.title

                binding.imageTwo.visibility = View.VISIBLE
                binding.imageThree.alpha = 1.0f
                binding.cardView.setCardBackgroundColor(Color.parseColor("#232323"))
                binding.frameLayout.setBackgroundResource(R.drawable.round_white)

                // When faq is null, or its list is null or empty, the FAQ section is left as it
                // was.
                premiumItem.faq?.let { common ->
                    if (common.faqList.isNullOrEmpty()) return@let

                    // The Q&A list is only set up once
                    if (binding.innerBinding.recyclerView?.adapter == null) {
                        binding.innerBinding.container.visibility = View.VISIBLE
                        binding.innerBinding.titleText.text = common.title

                        // Built only for the first result that has FAQs; later results keep the
                        // existing adapter and its items.
                        val adapter = PremiumQnaAdapter(
                            fragment.requireContext(),
                            PremiumItemListener()
                        )
                        // The cast needs faqList to be an ArrayList at runtime, or it throws
                        // ClassCastException; the count is the list length, so 5 FAQs pass 5.
                        adapter.addPage(
                            common.faqList as ArrayList<Any>,
                            false,
                            common.faqList?.size ?: 0
                        )

                        binding.innerBinding.recyclerView.layoutManager =
                            LinearLayoutManager(fragment.requireContext(), RecyclerView.VERTICAL, false)
                        binding.innerBinding.recyclerView.setSourceScreen(fragment.sourceScreen)
                        binding.innerBinding.recyclerView.adapter = adapter
                        binding.innerBinding.recyclerView.reload()
                    }
                }

                // A null cta leaves the earlier subtitle text in place.
                premiumItem.cta?.let {
                    binding.subtitleText.text = it
                }

                fragment.selectedItem = premiumItem.prebookingConfirmPopup

                // Runs on every ResultState, so repeated results log repeated
                // "prebook_screen_viewed" events.
                AnalyticsLogger.newEvent( "payment_funnel").apply {
                    putParam("status", "prebook_screen_viewed")
                    putParam("type", fragment.sourceTag)
                    putParam("source_screen", fragment.sourceScreen)
                    putParam("source_section", fragment.sourceSection)
                    log()
                }
            }

            is UiState.EmptyState -> {
                // With content showing, the error is reported with code 0 and an empty message;
                // otherwise the empty-feed text is the title and the subtitle is blank.
                if (binding.mainCont.visibility == View.VISIBLE) {
                    fragment.showErrorMessage(errorCode = 0, errorMessage = "")
                } else {
                    binding.emptyState.showFallbackMessage(
                        title = fragment.getString(R.string.empty_home_feed_msg),
                        subtitle = ""
                    )
                }
            }

            is UiState.ErrorState -> {
                if (binding.mainCont.visibility == View.VISIBLE) {
                    fragment.showErrorMessage(errorCode = 0, errorMessage = state.message)
                } else {
                    // The same message is passed as both arguments.
                    binding.emptyState.showMessage(state.message, state.message)
                }
            }

            is UiState.NoNetworkState -> {
                if (binding.mainCont.visibility == View.VISIBLE) {
                    val errorMessage = fragment.getString(R.string.no_connection)
                    fragment.showErrorMessage(errorCode = 0, errorMessage = errorMessage)
                } else {
                    binding.emptyState.showError()
                }
            }

            is UiState.PostResultState -> {
                // The isAdded check guards the activity access, since activity is null once the
                // fragment is detached; the cast still throws if the host is not MainActivity.
                if (fragment.isAdded) {
                    EventBus.post(EventWithArgs(EventType2.REFRESH_HOME_SCREEN))
                    (fragment.activity as MainActivity).onPostResult()
                }
            }
        }
    }
}
