/*
 * Shows the expert chat list. The view model's state flow feeds the adapter, and experts are
 * reloaded on each resume. Tapping an expert logs an analytics event and then opens the payment
 * screen for paid experts, or a Freshchat conversation for free experts that carry a bot tag.
 */
package app.ixteren

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.billing.ContentFragment
import app.databinding.IxteRenBinding
import app.listeners.SpacingItemDecoration
import app.tracking.AnalyticsLogger
import com.freshchat.consumer.sdk.Freshchat
import com.elsator.android.R
import com.elsator.android.ixteren.ExpertInfo
import com.elsator.android.ixteren.ui.IxteRenAdapter
import com.elsator.android.views.payments.PaymentActivityV3
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class IxteRenFragment : ContentFragment() {

  /**
   * Assigned in onCreateView; reading it before then throws.
   */
  private lateinit var binding: IxteRenBinding

  private val viewModel by viewModels<ExpertChatViewModel>()
  /**
   * Created lazily, on its first use in onViewCreated; requireActivity inside the listener runs
   * only when an item is clicked.
   */
  private val adapter by lazy {
    IxteRenAdapter(clickListener = { _, expertUiModel ->
      with(expertUiModel) {
        // paymentRequired is true exactly when the expert carries a plan.
        when (paymentRequired) {
          true -> {
            //  Handle case expert chat is non-free plan
            AnalyticsLogger.newEvent("live_chat")
              .putParam("status", "expert_list_screen_item_clicked")
              .putParam("expert_id", expertId)
              .putParam("expert_name", expertName)
              .putParam("payment_required", true)
              .putParam("plan_id", plan?.id)
              .log()
            // Hands the plan and the expert's name, id and bot type to the payment screen.
            PaymentActivityV3.start(
              context = requireActivity(),
              premiumItemPlan = plan,
              sourceSection = "experts_chat",
              source = "experts_chat",
              expertInfo = ExpertInfo(expertName, expertId, botType)
            )
          }

          false -> {
            //  Handle case expert chat is free and we have to show fresh chat based support bot
            AnalyticsLogger.newEvent("live_chat")
              .putParam("status", "expert_list_screen_item_clicked")
              .putParam("expert_id", expertId)
              .putParam("expert_name", expertName)
              .putParam("payment_required", false)
              .putParam("bot_type", botType)
              .log()

            // A free expert with no bot tag is only logged on tap; no conversation opens.
            if (botType != null) {
              Freshchat.showConversations(
                requireActivity(),
                getConversationOptions(botType)
              )
            }
          }
        }
      }

    })
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // attachToParent is false because the fragment manager adds the returned root view itself.
    binding = IxteRenBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onResume() {
    super.onResume()
    // Reloading on every resume refreshes the list whenever the screen returns to the foreground,
    // for example after coming back from the payment screen.
    viewModel.reloadExperts()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.toolbar.setNavigationOnClickListener {
      popFragment()
    }

    AnalyticsLogger.newEvent("live_chat")
      .putParam("status", "expert_list_screen_viewed")
      .log()

    // Collection is tied to the view lifecycle, so it stops when the view is destroyed. Every
    // state, including Loading and Error, goes to the adapter.
    viewModel.state
      .onEach {
        adapter.setData(it)
      }
      .launchIn(viewLifecycleOwner.lifecycleScope)

    // The RecyclerView receives the inner adapter that IxteRenAdapter exposes, not the wrapper
    // itself.
    binding.recyclerView.adapter = adapter.adapter
    // getDimension returns a float that toInt truncates. All four edges use that offset and the
    // gaps between items use double it: with a 48 px offset, edges get 48 and gaps 96.
    val offset = resources.getDimension(R.dimen.space_24).toInt()
    binding.recyclerView.addItemDecoration(
      SpacingItemDecoration(
        offset,
        offset, offset, offset,
        horizontalSpacing = offset * 2,
        verticalSpacing = offset * 2
      )
    )
  }


}
