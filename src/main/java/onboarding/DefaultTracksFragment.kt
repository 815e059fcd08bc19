/*
 * Shows the default-track onboarding screen and connects it to OnboardingViewModel. Taps on
 * continue, skip and individual tracks are forwarded to the view model. The fragment collects the
 * view model's event and state flows in the view lifecycle scope and then starts loading the
 * tracks. A Close event finishes the host activity, and a Loaded state fills the track grid.
 */
package onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.billing.ContentFragment
import app.databinding.FragmentDefaultTracksBinding
import app.ui.GridSpacingItemDecoration
import com.elsator.android.R
import com.elsator.android.onboarding.defaulttrack.ui.DefaultTracksAdapter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class DefaultTracksFragment : ContentFragment() {

    internal lateinit var binding: FragmentDefaultTracksBinding

    internal lateinit var tracksAdapter: DefaultTracksAdapter

    /**
     * The owner is this fragment, so the view model lives and dies with it rather than being
     * shared through the activity.
     */
    internal val viewModel: OnboardingViewModel by viewModels(ownerProducer = { this })

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentDefaultTracksBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.continueButton.setOnClickListener {
            viewModel.onContinueClicked()
        }

        // The skip action is only offered when the remote config enables it.
        if (config?.showDefaultTrackOnboardingSkipCta == true) {
            binding.skipButton.isVisible = true
            binding.skipButton.isEnabled = true
        } else {
            // isInvisible keeps the button's layout space, so the other views do not shift when
            // skip is hidden.
            binding.skipButton.isInvisible = true
            binding.skipButton.isEnabled = false
        }
        // The listener is always attached, but a hidden button is also disabled, so it cannot
        // fire.
        binding.skipButton.setOnClickListener {
            viewModel.onSkipClicked()
        }

        tracksAdapter = DefaultTracksAdapter { track ->
            viewModel.onTrackClicked(track)
        }

        binding.run {
            tracksRecycler.adapter = tracksAdapter.adapter
            // A null animator makes list updates redraw at once, with no change animations.
            tracksRecycler.itemAnimator = null
            // A maximum of 0 means views of that view type are never pooled, so each one is
            // inflated fresh.
            tracksRecycler.recycledViewPool
                .setMaxRecycledViews(2131559171, 0)
            tracksRecycler.addItemDecoration(
                GridSpacingItemDecoration(
                    null,
                    2,
                    resources.getDimension(R.dimen.home_section_spacing).toInt(),
                    false,
                ),
            )
        }

        // Only Close is acted on here; any other non-null event is ignored.
        viewModel.errorEventFlow.filterNotNull().onEach { event ->
            if (event is OnboardingEvent.Close) {
                activity?.finish()
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // Idle, Error and NoNetwork states leave the current grid untouched.
        viewModel.stateFlow.onEach { state ->
            if (state is DefaultTracksState.Loaded) {
                tracksAdapter.setData(state.tracks)
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // The load runs after both collectors are registered and is cancelled if the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.loadDefaultTracks()
        }
    }
}
