/*
 * A fragment whose only job is to launch checkout. newInstance packs a PlanData into the
 * arguments, and onCreate reads it back, starts PaymentActivityV3 with its plan and source, and
 * removes itself.
 */
package app.billing

import android.os.Bundle
import com.elsator.android.views.payments.PaymentActivityV3

/**
 * Buys the plan of its [PlanData]: hands it to the checkout (PaymentActivityV3) and leaves the
 * screen it was added on.
 */
class BuySubscriptionFragment : BaseFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, planData is null and every field passed below is null too, so
        // checkout still starts but with no plan or source.
        val planData = arguments?.getParcelable<PlanData>(ARG_PLAN_DATA)
        PaymentActivityV3.start(
            requireContext(),
            premiumItemPlan = planData?.plan,
            source = planData?.sourceScreen,
            sourceSection = planData?.sourceSection
        )
        // The fragment is removed in onCreate, before any view is built. commitAllowingStateLoss
        // lets the removal go through even after the host has saved its state, where commit would
        // throw.
        parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
    }

    companion object {
        const val FRAG_TAG = "BuySubscriptionFragment"
        private const val ARG_PLAN_DATA = "plan_data"

        fun newInstance(planData: PlanData): BuySubscriptionFragment {
            val fragment = BuySubscriptionFragment()
            fragment.arguments = Bundle().apply { putParcelable(ARG_PLAN_DATA, planData) }
            return fragment
        }
    }
}
