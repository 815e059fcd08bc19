/*
 * Runs a premium onboarding questionnaire. Once the view is created it shows a loader and requests
 * the questions for the repository's language. It then shows one question at a time, with a title,
 * an image, the question text and a list of options. Picking an option only records its value.
 * submitAnswer posts that value, and onAnswerSubmitted then moves to the next question or, after
 * the last one, requests the home tabs. Results are handled in the OnboardingListener methods this
 * fragment implements. When offline, each request is skipped and the repository's listener gets
 * ErrorType.CONNECTION_OFF.
 */
package app.premium.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.elsator.android.data.model.BasicResponse
import com.elsator.android.data.model.HomeAllResponse
import com.elsator.android.data.model.PremiumOnboardingApiResponse
import com.elsator.android.data.model.Question
import app.billing.ContentFragment
import app.billing.ContainerViewModelFactory
import app.databinding.OnboardingBinding
import app.listeners.ClickDispatcher
import app.listeners.DialogDismissListener
import app.listeners.OptionsAdapter
import app.error.ErrorType
import app.error.NetworkUtils
import app.json.adapters.PremiumOnboardingRequestBody
import app.tracking.AnalyticsLogger
import app.tracking.ImageLoader
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PremiumOnboardingFragment : ContentFragment(),
    OnboardingViewModel.OnboardingListener {
    /**
     * Inflated in onCreateView, so it must not be read before that runs.
     */
    private lateinit var binding: OnboardingBinding
    /**
     * Null until onViewCreated gets it from ViewModelProvider; every request goes through its
     * repository and is skipped while this is null.
     */
    private var viewModel: OnboardingHost? = null
    /**
     * Questions from the last load; starts empty and is replaced wholesale in onQuestionsLoaded.
     */
    private var questions: List<Question> = ArrayList()
    /**
     * Position of the shown question; reset to INITIAL_INDEX on each load and advanced by one
     * after each answer is accepted.
     */
    private var questionIndex = INITIAL_INDEX
    /**
     * Value of the picked option, where 0 means nothing is picked; showQuestion resets it so a
     * pick does not carry over to the next question.
     */
    private var selectedOptionId = 0
    /**
     * Type of the shown question; it is logged with the funnel events and decides the request
     * field in submitAnswer.
     */
    private var questionType: String? = null

    companion object {
        const val INITIAL_INDEX = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = OnboardingBinding.inflate(inflater, container, false)

        return binding.root
    }


    override fun onDestroy() {
        super.onDestroy()
        // Calls the host's clearDisposables; nothing happens if onViewCreated never set the host.
        viewModel?.clearDisposables()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val analyticsEvent = AnalyticsLogger.newEvent("favourite_screen_viewed")
        analyticsEvent.log()

        val factory = ContainerViewModelFactory(this)
        // The factory is built from this fragment, and ViewModelProvider scopes the host to this
        // fragment.
        viewModel = ViewModelProvider(this, factory)[OnboardingHost::class.java]

        val initEvent = AnalyticsLogger.newEvent("payment_funnel")
        initEvent.putParam("status", "preferred_duration_screen_init")
        initEvent.log()

        binding.run {
            // The loader stays up until a load callback hides it or the fragment is popped.
            layError.showLoading()
            loading.setOnClickListener(ClickDispatcher(this@PremiumOnboardingFragment, binding, 10))
            ivClose.setOnClickListener(DialogDismissListener(this@PremiumOnboardingFragment, 10))
        }

        viewModel?.let { host ->
            val repository = host.repository
            // When offline no request is made, and the repository's listener gets CONNECTION_OFF
            // through onLoadError.
            if (NetworkUtils.isConnected(repository.context)) {
                val map = HashMap<String, String>()
                // The !! throws a NullPointerException if the repository has no language set.
                map["lang"] = repository.language!!
                val disposable = repository.api.premiumOnBoarding(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(PremiumOnboardingCallback(repository))
                // Added to the repository's disposables together with the submit and home-tabs
                // requests.
                repository.disposables.add(disposable)
            } else {
                val errorType = ErrorType.CONNECTION_OFF
                repository.listener.onLoadError(errorType.code, errorType.message)
            }
        }
    }

    override fun onQuestionsLoaded(response: PremiumOnboardingApiResponse) {
        // Views are touched only while the activity exists, is not finishing and the fragment is
        // added; every callback below repeats this guard. Checking activity first keeps
        // requireActivity from throwing.
        if (activity != null && !requireActivity().isFinishing && isAdded) {
            // A null questions list counts as empty. A non-empty list reveals the panels and shows
            // the first question.
            questions = response.questions ?: ArrayList()
            if (questions.isNotEmpty()) {
                binding.contentPanel.visibility = View.VISIBLE
                binding.bottomArea.visibility = View.VISIBLE
                questionIndex = INITIAL_INDEX
                binding.layError.hide()
                showQuestion()
                return
            }
            // Reached only for an empty list: with nothing to ask, the screen is left without a
            // message.
            popBackStackSafely()
        }
    }

    override fun onLoadError(code: Int, message: String) {
        if (activity != null && !requireActivity().isFinishing && isAdded) {
            popBackStackSafely()
            showToast(0, message)
        }
    }

    /**
     * Renders questions[questionIndex]; callers must keep questionIndex inside the list or the
     * lookup throws IndexOutOfBoundsException.
     */
    private fun showQuestion() {
        selectedOptionId = 0

        val question: Question = questions[questionIndex]
        questionType = question.type

        binding.title.text = question.title

        val event = AnalyticsLogger.newEvent("payment_funnel")
        event.putParam("status", "preferred_duration_screen_viewed")
        event.putParam("type", questionType)
        event.log()

        ImageLoader.loadWithDrawable(binding.ivImage, question.image)
        binding.question.text = question.question

        // options!! throws if the question has no options list. The click lambda only stores
        // option.value and logs it; nothing is sent until submitAnswer.
        val adapter = OptionsAdapter(this.requireContext(), question.options!!) { option, position ->
            selectedOptionId = option.value

            val analyticsEvent = AnalyticsLogger.newEvent("payment_funnel")
            analyticsEvent.putParam("status", "preferred_duration_screen_option_selected")
            analyticsEvent.putParam("type", questionType)
            analyticsEvent.putParam("id", selectedOptionId)
            analyticsEvent.log()
        }

        val layoutManager = LinearLayoutManager(this.requireContext())
        binding.optionRecycler.layoutManager = layoutManager
        binding.optionRecycler.adapter = adapter
    }

    /**
     * The continue button: the option picked for the shown question, under the question's type
     * (preferred_usage_time, else preferred_daily_usage), with the loader up till onAnswerSubmitted
     * or onSubmitError. Nothing is sent while no option is picked.
     */
    fun submitAnswer() {
        if (selectedOptionId == 0) return

        val event = AnalyticsLogger.newEvent("payment_funnel")
        event.putParam("status", "preferred_duration_screen_submit_clicked")
        event.putParam("type", questionType)
        event.putParam("id", selectedOptionId)
        event.log()

        viewModel?.let { host ->
            val repository = host.repository
            if (NetworkUtils.isConnected(repository.context)) {
                // Only the type preferred_usage_time sends the value as reminderOn; any other type
                // sends it as learnDuration.
                val body = if (questionType == "preferred_usage_time") {
                    PremiumOnboardingRequestBody(reminderOn = selectedOptionId)
                } else {
                    PremiumOnboardingRequestBody(learnDuration = selectedOptionId)
                }
                binding.layError.showLoading()
                val disposable = repository.api.submitPremiumOnBoarding(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(AnswerSubmitCallback(repository))
                repository.disposables.add(disposable)
            } else {
                val errorType = ErrorType.CONNECTION_OFF
                // When offline the loader is not raised, and the error goes to onSubmitError
                // through the repository's listener.
                repository.listener.onSubmitError(errorType.code, errorType.message)
            }
        }
    }

    override fun onAnswerSubmitted(response: BasicResponse) {
        if (activity != null && !requireActivity().isFinishing && isAdded) {
            // With three questions, indices 0 and 1 move on to the next question. At index 2, the
            // last one, the home tabs are requested instead, and the loader raised in submitAnswer
            // stays up until onHomeResponse.
            if (questionIndex < questions.size - 1) {
                binding.layError.hide()

                questionIndex++
                showQuestion()
            } else {
                // Last question answered: load the home tabs
                viewModel?.let { host ->
                    val repository = host.repository
                    if (NetworkUtils.isConnected(repository.context)) {
                        val map = HashMap<String, String>()
                        map["lang"] = repository.language!!
                        val disposable = repository.api.fetchTabsV1_4(map)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(HomeAllCallback(repository))
                        repository.disposables.add(disposable)
                    } else {
                        val errorType = ErrorType.CONNECTION_OFF
                        // Being offline after the last answer counts as a submit failure, so
                        // onAnswerSubmitFailed leaves the screen.
                        repository.listener.onAnswerSubmitFailed(errorType.code, errorType.message)
                    }
                }
            }
        }
    }

    override fun onHomeResponse(body: HomeAllResponse) {
        if (activity != null && !requireActivity().isFinishing && isAdded) {
            // Only the loader is dropped; the response body is not read here.
            binding.layError.hide()
        }
    }

    override fun onAnswerSubmitFailed(code: Int, message: String) {
        if (activity != null && !requireActivity().isFinishing && isAdded) {
            binding.layError.hide()

            // Unlike onSubmitError, this leaves the screen as well as showing the message.
            popBackStackSafely()
            showToast(0, message)
        }
    }

    override fun onSubmitError(code: Int, message: String) {
        if (activity != null && !requireActivity().isFinishing && isAdded) {
            binding.layError.hide()

            // The current question and its selection stay, so pressing continue again resends the
            // same answer.
            showToast(0, message)
        }
    }
}
