/*
 * Runs one of two deferred steps for the premium-benefits-unlocked fragment, chosen by actionId: 0
 * saves the shown flag and goes back, and any other value shows and plays the unlock animation.
 */
package premium.unlock

import android.view.View
import app.prefs.SharedPrefsHelper

class ActionRunnable constructor(val owner: PremiumBenefitsUnlockedFragment, val actionId: Int) : Runnable {
    override fun run() {
        when (actionId) {
            0 ->{
                SharedPrefsHelper.putBoolean("premium_benefits_unlocked_shown", true)
                owner.requireActivity().onBackPressedDispatcher.onBackPressed()
            }
            else ->{
                val fragmentPremiumBenefitsBinding = owner.binding
                fragmentPremiumBenefitsBinding.unlockAnimationView.visibility = View.VISIBLE
                fragmentPremiumBenefitsBinding.unlockAnimationView.playAnimation()
                val lottieAnimationView = fragmentPremiumBenefitsBinding.unlockAnimationView
                // The end listener is given the owner so that the fragment can react once the
                // animation finishes.
                val animationEndListener = AnimationEndListener(owner)
                lottieAnimationView.addAnimatorListener(animationEndListener)
            }
        }
    }
}
