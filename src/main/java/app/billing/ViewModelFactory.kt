/*
 * Builds the presenters and delegates that a ViewModelProvider asks for, each constructed with the
 * same payment activity. Classes are checked in a fixed order with isAssignableFrom, so the first
 * listed class that is the requested class or a subclass of it wins. For example, asking for a
 * shared supertype returns whichever subtype is listed first. An unlisted class throws
 * IllegalArgumentException.
 */
package app.billing

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.elsator.android.views.editProfile.ProfileDelegate
import com.elsator.android.views.mainActivity.ModuleDelegate
import com.elsator.android.views.onboarding.OnboardingViewModel
import com.elsator.android.views.payments.PaymentListenerAdapter
import com.elsator.android.views.payout.PayoutListenerHolder
import com.elsator.android.views.payout.PayoutListenerImpl
import com.elsator.android.views.phoneAuth.PhoneAuthPresenter2
import com.elsator.android.views.seriesDetails.TorneFenViewModel
import com.elsator.android.views.subscriptionDetail.SubscriptionDetailPresenter2
import com.elsator.android.views.videoCreator.ActivityCallbackDelegate
import app.main.listeners.ModuleActivityHost
import app.player.SeriesPresenter
import app.series.SeriesDelegate

class ViewModelFactory(val activity: PaymentBaseActivity) : ViewModelProvider.Factory {
    /**
     * The unchecked casts hold at runtime, because each branch returns an instance of the listed
     * class that matched, and that class is a subtype of modelClass.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(SeriesPresenter::class.java)) return SeriesPresenter(activity) as T
        if (modelClass.isAssignableFrom(PhoneAuthPresenter2::class.java)) return PhoneAuthPresenter2(activity) as T
        if (modelClass.isAssignableFrom(ProfileDelegate::class.java)) return ProfileDelegate(activity) as T
        if (modelClass.isAssignableFrom(ModuleDelegate::class.java)) return ModuleDelegate(activity) as T
        if (modelClass.isAssignableFrom(ModuleActivityHost::class.java)) return ModuleActivityHost(activity) as T
        if (modelClass.isAssignableFrom(ActivityCallbackDelegate::class.java)) return ActivityCallbackDelegate(activity) as T
        if (modelClass.isAssignableFrom(TorneFenViewModel::class.java)) return TorneFenViewModel(activity) as T
        if (modelClass.isAssignableFrom(PaymentListenerAdapter::class.java)) return PaymentListenerAdapter(activity) as T
        // If the activity does not implement PayoutListenerHolder.PayoutListener, the cast below
        // throws ClassCastException and no listener is returned.
        if (modelClass.isAssignableFrom(PayoutListenerImpl::class.java)) {
            val listener = PayoutListenerImpl(activity)
            PayoutListenerHolder(listener)
            // the activity has to implement the payout listener
            activity as PayoutListenerHolder.PayoutListener
            return listener as T
        }
        if (modelClass.isAssignableFrom(SeriesDelegate::class.java)) return SeriesDelegate(activity) as T
        if (modelClass.isAssignableFrom(OnboardingViewModel::class.java)) return OnboardingViewModel(activity) as T
        if (modelClass.isAssignableFrom(SubscriptionDetailPresenter2::class.java)) return SubscriptionDetailPresenter2(activity) as T
        // Reached only when no listed class matched the request.
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
