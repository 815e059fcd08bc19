/*
 * Forwards the end of the unlock animation to the fragment's view model, so the unlocked state is
 * only emitted after playback finishes.
 */
package premium.unlock

import android.animation.Animator

class AnimationEndListener(private val fragment: PremiumBenefitsUnlockedFragment) :
    Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        fragment.viewModel.unlockComplete()
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
