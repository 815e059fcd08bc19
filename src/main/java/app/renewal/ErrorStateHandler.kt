/*
 * On any non-null error type, hides the loader, shows the coupon section and asks the view model
 * to reload the renewal premium plans; a null type does nothing.
 */
package app.renewal

import android.view.View
import app.error.ErrorType
import com.elsator.android.views.widgets.UIComponentErrorStates

internal class ErrorStateHandler(private val owner: RenewalFragment) :
    UIComponentErrorStates.ErrorStateListener {
    override fun onError(type: ErrorType?) {
        if (type != null) {
            owner.binding.loader?.visibility = View.GONE
            owner.binding.couponSection?.visibility = View.VISIBLE
            owner.viewModel?.getPremiumPlans(
                "renewal",
                true,
                null,
                null,
                null,
                null,
                null,
                null,
                null
            )
        }
    }
}
