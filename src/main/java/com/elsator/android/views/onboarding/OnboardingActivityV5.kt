/*
 * Shows the onboarding channel list fetched from the API, lets the user submit a selection, and
 * opens MainActivity once the submit succeeds. onCreate builds the binding, reads the source
 * screen, shows a loader and starts the channel request. Results arrive on the main thread through
 * OnboardingChannelsCallback or OnboardingSubmitCallback, then pass to the presenter's listener
 * (the view model), which forwards them to this activity's listener methods. The adapter exists
 * only after channels load, and the submit request reads its selection from that adapter. Source
 * screen, deep link and campaign URI are captured in onCreate and reused by the analytics events.
 */
package com.elsator.android.views.onboarding

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.api.ApiClient
import app.billing.PaymentBaseActivity
import app.billing.ViewModelFactory
import app.channel.ChannelAdapter
import com.google.android.material.card.MaterialCardView
import com.elsator.android.R
import com.elsator.android.data.model.ChannelsApiResponse
import com.elsator.android.data.model.OnboardingChannelRequestBody
import com.elsator.android.utils.WrapContentLinearLayoutManager
import com.elsator.android.views.mainActivity.MainActivity
import com.elsator.android.views.widgets.UIComponentEmptyStates
import app.databinding.OnboardingFooterBinding
import app.error.NetworkUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.onboarding.OnboardingNavigator
import app.prefs.AppPrefs
import app.prefs.SharedPrefsHelper
import app.tracking.AnalyticsLogger
import app.util.StatusBarUtils

class OnboardingActivityV5 : PaymentBaseActivity(),
    OnboardingPresenter.OnboardingPresenterListener {
    /**
     * Null until onChannelsLoaded receives a non-empty list, and replaced by a new instance on
     * each such load.
     */
    internal var adapter: ChannelAdapter? = null
    internal lateinit var binding: OnboardingFooterBinding
    internal var viewModel: OnboardingViewModel? = null

    /**
     * Read from the "source_screen" extra in onCreate; it decides the deep link lookup and how
     * back presses are handled.
     */
    internal var sourceScreen: String? = null
    internal var fbDeepLink: String? = null
    internal var campaignUri: String? = null
    private var title: String? = null


    companion object {
        const val defaultFlag = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Zero enter and exit animation ids turn off the transition into this screen.
        overridePendingTransition(0,0)
        StatusBarUtils.setStatusBarColor(
            this,
            resources.getColor(R.color.colorSurface)
        )
        // The factory receives this activity, and OnboardingViewModel casts it to
        // OnboardingPresenterListener, so this class must keep implementing that interface.
        viewModel =
            ViewModelProvider(this, ViewModelFactory(this)).get(OnboardingViewModel::class.java)

        // Binds the layout's views one by one; the first missing view aborts with its id
        val view: View = layoutInflater.inflate(R.layout.onboarding_footer, null, false)
        // The id is advanced before each lookup, so when the run block yields null it still holds
        // the id that failed, which the exception message then names.
        var missingId = R.id.onboarding_content
        val inflated = run {
            val contentLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@run null
            missingId = R.id.onboarding_bottom_bar
            val bottomBar = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@run null
            missingId = R.id.recycler_view_2
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, missingId) ?: return@run null
            missingId = R.id.error_states
            val emptyStates = ViewBindings.findChildViewById<UIComponentEmptyStates>(view, missingId) ?: return@run null
            missingId = R.id.plan_card
            val submitButton = ViewBindings.findChildViewById<MaterialCardView>(view, missingId) ?: return@run null
            missingId = R.id.onboarding_selected_count
            val selectedCountText = ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) ?: return@run null
            missingId = R.id.goal_label
            val goalLabel = ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) ?: return@run null
            missingId = R.id.tv_card_subtitle
            val ctaText = ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) ?: return@run null
            missingId = R.id.tv_feedback_subtitle
            val descriptionText = ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) ?: return@run null
            missingId = R.id.title_view
            val titleText = ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) ?: return@run null
            // The arguments are positional and must follow the binding constructor's order; the
            // root view is cast to ConstraintLayout.
            OnboardingFooterBinding(
                view as ConstraintLayout, contentLayout, bottomBar, recyclerView, emptyStates,
                submitButton, selectedCountText, goalLabel, ctaText, descriptionText, titleText
            )
        } ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        binding = inflated
        setContentView(binding.root)

        if(intent.hasExtra("source_screen")){
            sourceScreen = intent.getStringExtra("source_screen")
        }

        // The comparison ignores case, so "Signup" also matches; for every other source screen
        // fbDeepLink stays null.
        if(sourceScreen != null && sourceScreen.equals("signup", true)){
            fbDeepLink = AppPrefs.fbAppLink
        }

        campaignUri = AppPrefs.campaignUri

        // Submit starts disabled and dimmed; onChannelsLoaded enables it only if at least one
        // channel arrives preselected.
        binding.submitButton.isEnabled = false
        binding.submitButton.alpha = 0.5f
        binding.emptyStates.showLoader()
        viewModel?.let {
            val presenter = it.presenter
            // With no connection no request is made, so the loader shown above stays until
            // something else replaces it.
            if (NetworkUtils.isConnected(presenter.context)) {
                // The request runs on the io scheduler and delivers on the main thread, so the
                // callback can touch views directly; the disposable is added to the presenter's
                // composite.
                val disposable = presenter.apiService.getOnboardingChannels()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(OnboardingChannelsCallback(presenter))
                presenter.compositeDisposable.add(disposable)
            }
        }

        binding.submitButton.setOnClickListener {
            val presenter = viewModel?.presenter ?: return@setOnClickListener
            if (NetworkUtils.isConnected(presenter.context)) {
                binding.emptyStates.showLoader()
                // If the channels have not loaded yet, adapter is null and the request body
                // receives null instead of a list.
                val disposable = presenter.apiService.submitOnboarding(OnboardingChannelRequestBody(adapter?.getSelectedChannels()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(OnboardingSubmitCallback(presenter))
                presenter.compositeDisposable.add(disposable)
            }
        }

        AnalyticsLogger.newEvent("onboarding")
            .putParam("status", "viewed")
            .putParam("source_screen", sourceScreen)
            .putParam("facebook_deep_link", fbDeepLink)
            .putParam("campaign_uri", campaignUri)
            .log()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onChannelsLoaded(response: ChannelsApiResponse) {
        // Results that arrive after the activity started finishing are ignored, so finished
        // screens are never updated; the other listener methods use the same guard.
        if (isFinishing) return
        binding.emptyStates.hideLoader()
        title = response.cta
        // Three spaces are appended after the cta text; a null cta shows as "null".
        binding.ctaText.text = "$title   "

        if(response.title != null) binding.titleText.text = response.title
        else binding.titleText.text = "Select Topics"

        if(response.description != null){
            binding.descriptionText.text = response.description
        }else{
            // Fallback description used when the response has none.
            binding.descriptionText.text = "Inme se aapko kya seekhna pasand hai?"
        }

        binding.bottomBar.visibility = View.VISIBLE
        binding.contentLayout.visibility = View.VISIBLE
        // A null or empty item list shows the generic empty-state title and creates no adapter.
        if(response.items.isNullOrEmpty()){
            binding.emptyStates.setEmptyStateTitleV2(getString(R.string.empty_state_title_generic))
        }
        else{
            response.items?.let { channels ->
                val selectCount = response.selectCount
                // Layout manager and adapter are detached first so a repeated load starts from a
                // fresh recycler state before the new ones are attached.
                binding.recyclerView.layoutManager = null
                binding.recyclerView.adapter = null
                adapter = ChannelAdapter(this, channels.toMutableList(), selectCount, OnboardingNavigator(this))
                binding.recyclerView.layoutManager =
                    WrapContentLinearLayoutManager(this)
                binding.recyclerView.adapter = adapter

                // Counts channels whose isSelected is exactly true; a null flag counts as
                // unselected.
                var hasChanges = false
                var selectedItemNow = 0
                channels.forEach { channel ->
                    if(channel.isSelected == true){
                        hasChanges = true
                        selectedItemNow += 1
                    }
                }

                if(hasChanges){
                    binding.submitButton.alpha = 1f
                    binding.submitButton.isEnabled = true
                    binding.selectedCountText.text = selectedItemNow.toString()
                    // For example, three preselected channels give the count "3" and the label
                    // "Goals", while one gives "1" and "Goal".
                    if(selectedItemNow > 1) binding.goalLabel.text = "Goals" else binding.goalLabel.text = "Goal"
                }else{
                    binding.submitButton.alpha = 0.5f
                    binding.submitButton.isEnabled = false
                    binding.selectedCountText.text = "0"
                }
            }
        }

    }

    override fun showEmptyStateError(status: Int, message: String) {
        if (isFinishing) return
        binding.emptyStates.setEmptyStateTitleV2(message)
    }

    override fun onSubmitSuccess() {
        if (isFinishing) return
        // The flag is stored before navigating, so it is already set when MainActivity starts.
        SharedPrefsHelper.putBoolean("onboarding_shown", true)

        // The success event records the submitted ids serialized to JSON with the shared Gson
        // instance.
        AnalyticsLogger.newEvent("onboarding")
            .putParam("status", "items_submitted_api_success")
            .putParam("source_screen", sourceScreen)
            .putParam("facebook_deep_link", fbDeepLink)
            .putParam("campaign_uri", campaignUri)
            .putParam("selected_ids", ApiClient.gson.toJson(adapter?.getSelectedChannels()))
            .log()
        // The current intent is handed on to MainActivity, and this screen is then finished.
        MainActivity.start(this, intent, true)
        finish()
    }

    override fun onSubmitFailure(status: Int, message: String) {
        if (isFinishing) return
        // Only the loader is hidden; the selection and adapter stay as they are, so the user can
        // submit again.
        binding.emptyStates.hideLoader()

        AnalyticsLogger.newEvent("onboarding")
            .putParam("status", "items_submitted_api_failure")
            .putParam("source_screen", sourceScreen)
            .putParam("facebook_deep_link", fbDeepLink)
            .putParam("campaign_uri", campaignUri)
            .putParam("selected_ids", ApiClient.gson.toJson(adapter?.getSelectedChannels()))
            .putParam("error_message", message)
            .putParam("status_code", status)
            .log()
        showToast(0, message)
    }

    /**
     * For any other or missing source screen, back closes the screen only while
     * isEmptyStateVisible reports false.
     */
    override fun onBackPressed() {
        // Back is ignored when onboarding was opened from signup or splash
        if(sourceScreen != null && sourceScreen.equals("signup", true)){

        }else if(sourceScreen != null && sourceScreen.equals("splash", true)){

        }else{
            if(!binding.emptyStates.isEmptyStateVisible()) finish()
        }

    }
}
