/*
 * Plays the premium unlock sequence by rendering each UnlockState that PremiumUnlockViewModel
 * emits. newInstance puts the screen model into the arguments. onViewCreated subscribes to the
 * state flow, then passes that model to startUnlockAnimation. The UnlockAnimation state loads the
 * banner, fades in the unlocking text and then plays the unlock animation, whose end listener
 * calls unlockComplete. The resulting UnlockedAnimation state fades in the final content and
 * slides the call-to-action up.
 */
package premium.unlock

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.billing.ContentFragment
import app.databinding.FragmentPremiumBenefitsBinding
import app.tracking.ImageLoader
import com.elsator.android.R
import com.elsator.android.data.model.PremiumBenefitsUnlockedScreen
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class PremiumBenefitsUnlockedFragment : ContentFragment() {
    lateinit var binding: FragmentPremiumBenefitsBinding
    /**
     * Scoped to this fragment, so its state and stored screen model outlive recreation of the
     * view.
     */
    val viewModel: PremiumUnlockViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPremiumBenefitsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Collection stops when the view is destroyed. A StateFlow gives its current value to each
        // new collector, so subscribing before startUnlockAnimation runs below loses no state.
        viewModel.state.onEach { state ->
            when (state) {
                is UnlockState.Initial -> {
                }
                is UnlockState.UnlockAnimation -> {
                    ImageLoader.loadImage(binding.banner, state.premiumBenefitsUnlockedScreen.bannerImageUrl)
                    binding.unlockingText.apply {
                        visibility = View.GONE
                        // Alpha is set to zero before the view becomes visible, so it never shows
                        // at full opacity before the 500 ms fade starts.
                        alpha = 0f
                        visibility = View.VISIBLE
                        // The animation view only starts once this fade finishes, so playback
                        // begins about 500 ms after the UnlockAnimation state arrives.
                        animate()
                            .alpha(1f)
                            .setDuration(500L)
                            .withEndAction {
                                // Play the unlock animation; its end moves the screen to the unlocked state
                                binding.unlockAnimationView.addAnimatorListener(
                                    AnimationEndListener(this@PremiumBenefitsUnlockedFragment)
                                )
                                binding.unlockAnimationView.playAnimation()
                            }
                    }
                }
                is UnlockState.UnlockedAnimation -> {
                    binding.bannerContainer.apply {
                        visibility = View.GONE
                        alpha = 0f
                        visibility = View.VISIBLE
                        animate().alpha(1f).setDuration(500L)
                    }
                    binding.unlockedIcon.apply {
                        visibility = View.GONE
                        alpha = 0f
                        visibility = View.VISIBLE
                        animate().alpha(1f).setDuration(500L)
                    }
                    // Fades the unlocking text out, then makes it GONE at the end so it stops
                    // taking layout space.
                    binding.unlockingText.apply {
                        animate()
                            .alpha(0f)
                            .setDuration(500L)
                            .withEndAction{
                                visibility = View.GONE
                            }
                    }
                    binding.ctaText.text = state.cta
                    binding.ctaButton.apply {
                        val animation =
                            AnimationUtils.loadAnimation(
                                this.context,
                                R.anim.slide_up_from_bottom
                            )
                        // Replaces the resource's duration with 500 ms to match the fades that run
                        // alongside this slide.
                        animation.duration = 500L
                        startAnimation(animation)
                        visibility = View.VISIBLE
                    }
                    // The text is set before the fade-in, so the view never appears with old
                    // content.
                    binding.headlineText.apply {
                        text = state.headline
                        visibility = View.GONE
                        alpha = 0f
                        visibility = View.VISIBLE
                        animate()
                            .alpha(1f)
                            .setDuration(500L)
                    }
                    binding.descriptionText.apply {
                        text = state.msg
                        visibility = View.GONE
                        alpha = 0f
                        visibility = View.VISIBLE
                        animate()
                            .alpha(1f)
                            .setDuration(500L)
                    }
                    binding.leftImage.apply {
                        visibility = View.GONE
                        alpha = 0f
                        visibility = View.VISIBLE
                        animate()
                            .alpha(1f)
                            .setDuration(500L)
                    }
                    binding.rightImage.apply {
                        visibility = View.GONE
                        alpha = 0f
                        visibility = View.VISIBLE
                        animate()
                            .alpha(1f)
                            .setDuration(500L)
                    }

                }
            }
        }.launchIn(this.viewLifecycleOwner.lifecycleScope)

        binding.ctaButton.setOnClickListener {

        }

        // Reads the model under the same key that newInstance writes, and the !! throws if the
        // fragment was built without it. This runs on every view creation, so a recreated view
        // resets the state to UnlockAnimation and replays the whole sequence.
        arguments?.getParcelable<PremiumBenefitsUnlockedScreen>("premium_benefits_unlocked_screen")
            .let {
                viewModel.startUnlockAnimation(it!!)
            }

    }

    companion object {
        /**
         * sourceScreen and sourceSection are stored only when non-null, so a missing value leaves
         * no key in the bundle.
         */
        fun newInstance(
            premiumBenefitsUnlockedScreen: PremiumBenefitsUnlockedScreen,
            sourceScreen: String? = null,
            sourceSection: String? = null
        ): PremiumBenefitsUnlockedFragment {
            val fragment = PremiumBenefitsUnlockedFragment()
            val bundle = Bundle()
            sourceScreen?.let { bundle.putString("source_screen", it) }
            sourceSection?.let { bundle.putString("source_section", it) }
            bundle.putParcelable("premium_benefits_unlocked_screen", premiumBenefitsUnlockedScreen)
            fragment.arguments = bundle
            return fragment
        }
    }
}
