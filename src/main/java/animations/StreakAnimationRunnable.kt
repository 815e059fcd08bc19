package animations

import databinding.ActivityStreaksBinding

/**
 * Plays the streak screen's animation once the result is shown: the motion layout runs from the
 * loader to the streak state.
 */
class StreakAnimationRunnable(private val binding: ActivityStreaksBinding, private val kind: Int) : Runnable {
    override fun run() {
        binding.motionLayout.transitionToEnd()
    }
}
