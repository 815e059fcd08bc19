/*
 * Shows the streaks screen by driving the view from StreaksViewModel's state flow. On creation it
 * inflates the binding, shows the loader animation, and after 200 ms sets the loading state and
 * launches loadStreaks on the IO dispatcher inside viewModelScope. Meanwhile it collects the state
 * in lifecycleScope, hiding the empty-state view before handling each state. A Result logs
 * analytics, resets the daily paywall preference, fills the texts, posts a StreakStrip on
 * EventBus, fills the day list and starts the streak animation.
 */
package com.elsator.android.views.streaks

import app.listeners.StreakDayAdapter
import android.os.Bundle
import android.os.Handler
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import animations.StreakAnimationRunnable
import app.billing.PaymentBaseActivity
import premium.unlock.ClickHandler
import com.elsator.android.R
import com.elsator.android.data.model.StreakStrip
import com.elsator.android.utils.WrapContentLinearLayoutManager
import databinding.ActivityStreaksBinding
import app.eventbus.EventBus
import app.eventbus.EventWithArgs
import app.model.EventType2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.prefs.AppPrefs
import app.tracking.AnalyticsLogger
import app.util.AppUtils
import app.util.StatusBarUtils

class StreaksActivity : PaymentBaseActivity() {

    /**
     * The viewModels() delegate scopes the view model to this activity, so it survives
     * configuration changes.
     */
    private val viewModel: StreaksViewModel by viewModels()
    private lateinit var binding: ActivityStreaksBinding
    /**
     * Holds the last rendered count and falls back to DEFAULT_INDEX (0) when the response count is
     * null.
     */
    var streakCount = DEFAULT_INDEX

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityStreaksBinding.inflate(layoutInflater)
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(AppUtils.application, R.color.color_gray_bg))
        setContentView(binding.root)

        // Puts the motion layout in its loader state before any data arrives, so the screen never
        // shows an unfilled streak.
        binding.motionLayout.transitionToState(R.id.loader_animation)

        // Show the loader and fetch the streaks after a short delay
        Handler().postDelayed({
            // The loading state is set on the main thread first; loadStreaks then runs off the
            // main thread in a coroutine tied to the view model, not the activity.
            viewModel.mutableState.value = StreaksUiState.LoadingState
            viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.loadStreaks() }
        }, 200)

        // Observe UI State
        viewModel.state
            .onEach { uiState ->
                binding.emptyState.hide()
                // Every branch checks isFinishing so views are not touched once the activity is
                // closing; NoNetwork ignores its prevState.
                when (uiState) {
                    StreaksUiState.LoadingState -> if (!isFinishing) binding.emptyState.showLoading()
                    is StreaksUiState.Error -> if (!isFinishing) binding.emptyState.showMessage(uiState.message, uiState.message)
                    is StreaksUiState.Empty -> if (!isFinishing) binding.emptyState.showFallbackMessage(uiState.title, getString(uiState.subtitle))
                    is StreaksUiState.NoNetwork -> if (!isFinishing) binding.emptyState.showError()
                    is StreaksUiState.Result -> if (!isFinishing) {
                        val scEvent = AnalyticsLogger.instance.newEvent("live_chat")
                        scEvent.putParam("status", "screen_viewed").putParam("count", uiState.item.count).log()

                        binding.emptyState.hide()
                        AppPrefs.resetDailyPaywall()
                        // For example, a count of 5 gives 5, and a null count gives 0.
                        streakCount = uiState.item.count ?: DEFAULT_INDEX
                        val streaksApiResponse = uiState.item
                        binding.countView.text = streaksApiResponse.count.toString()
                        binding.titleText.text = streaksApiResponse.title
                        binding.motionLayout.transitionToState(R.id.show_streak_animation)

                        binding.bannerTitle.text = streaksApiResponse.streakBanner?.title
                        binding.bannerSubtitle.text = streaksApiResponse.streakBanner?.subtitle
                        streaksApiResponse.cta?.let { binding.ctaText.text = it }

                        val streakStrip = StreakStrip()
                        // The non-null assertion holds for Results built by handleResponse, which
                        // only creates a Result when streaks is non-null.
                        streakStrip.streaks = streaksApiResponse.streaks!!
                        streakStrip.count = streakCount
                        streakStrip.todayDay = streaksApiResponse.todayDay
                        streakStrip.stripTitle = streaksApiResponse.stripTitle
                        // Shares the same streak data through EventBus under UPDATE_DAILY_STREAK,
                        // using the count already defaulted above.
                        EventBus.post(EventWithArgs(EventType2.UPDATE_DAILY_STREAK, streakStrip))
                        binding.daysRecycler.apply{
                            // The adapter receives today's day with the streak list; the list
                            // scrolls horizontally, not reversed.
                            adapter = StreakDayAdapter(
                                this@StreaksActivity,
                                streaksApiResponse.streaks!!,
                                streaksApiResponse.todayDay
                            )
                            layoutManager = WrapContentLinearLayoutManager(
                                this@StreaksActivity,
                                RecyclerView.HORIZONTAL,
                                false
                            )
                        }

                        binding.ctaCard.setOnClickListener(ClickHandler(this@StreaksActivity, 1))
                        // Starts StreakAnimationRunnable one second after the views are filled,
                        // after the transition to show_streak_animation.
                        Handler().postDelayed(StreakAnimationRunnable(binding, 0), 1000)
                    }
                }
            }.launchIn(lifecycleScope)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
