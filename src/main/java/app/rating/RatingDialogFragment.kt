/*
 * Shows a bottom sheet with a star rating. Four or more stars steer the primary button toward a
 * store review, and fewer steer it toward feedback with reasons picked from chips. onCreateView
 * binds the layout by hand, and onViewCreated fills it from the "rating" and "source_screen"
 * arguments and from remote config, then attaches RatingChangeListener and
 * RatingDialogClickListener. The primary button's tag, "open_playstore" or "give_feedback",
 * records which action is current, and onRatingChanged keeps it in step with the stars.
 * submitFeedback sends the selected reasons and closes the sheet.
 */
package app.rating

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RatingBar
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.api.DisposableManager
import app.billing.AppSettings
import app.player.BasicNoOpCallback
import com.elsator.android.data.model.SubmitFeedbackRequestBody
import app.billing.BaseSheetFragment
import app.databinding.RatingPopupBinding
import app.listeners.SelectableStringAdapter
import app.main.listeners.BottomSheetShowListener
import app.tracking.RemoteConfigManager
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.button.MaterialButton
import com.elsator.android.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class RatingDialogFragment : BaseSheetFragment() {
    /**
     * Assigned only in onCreateView, so any use before a successful bind throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: RatingPopupBinding
    /**
     * Set only when the "source_screen" argument is present; otherwise it stays null.
     */
    var sourceScreen: String? = null
    private var ratingText: String? = null
    private var shouldShowPrompt = true
    /**
     * Whatever this holds is cleared in onDestroy.
     */
    private val cleaner = DisposableManager()
    /**
     * Starts at 5 and is replaced in onViewCreated by the remote config value.
     */
    private var ratingPopupCount = 5

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set here in onCreate because the dialog has not been built yet.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.rating_popup, container, false)
        // Id reported when a required child view is missing
        var missingId = R.id.reasons_list
        val reasonsList = ViewBindings.findChildViewById<RecyclerView>(view, R.id.reasons_list)
        if (reasonsList != null) {
            missingId = R.id.primary_button
            val primaryButton = ViewBindings.findChildViewById<MaterialButton>(view, R.id.primary_button)
            if (primaryButton != null) {
                missingId = R.id.secondary_action
                val secondaryAction = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.secondary_action)
                if (secondaryAction != null) {
                    missingId = R.id.rating_bar
                    val ratingBar = ViewBindings.findChildViewById<RatingBar>(view, R.id.rating_bar)
                    if (ratingBar != null) {
                        missingId = R.id.title_view
                        val supportText = ViewBindings.findChildViewById<TextView>(view, R.id.title_view)
                        if (supportText != null) {
                            missingId = R.id.rating_popup_note
                            // rating_popup_note is only checked for presence and is not kept in
                            // the binding.
                            if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.rating_popup_note) != null) {
                                // Throws ClassCastException if the layout root is not a
                                // ScrollView.
                                val root = view as ScrollView
                                binding = RatingPopupBinding(
                                    root,
                                    reasonsList,
                                    primaryButton,
                                    secondaryAction,
                                    ratingBar,
                                    supportText
                                )
                                return root
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels what the cleaner holds once the fragment itself is destroyed, not just its view.
        cleaner.clearDisposables()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The !! throws if the fragment has no dialog, for example when it is added without being
        // shown as one.
        dialog!!.setOnShowListener(BottomSheetShowListener(3))

        // toInt throws NumberFormatException if the config string is not a whole number, such as
        // "5.0".
        ratingPopupCount = RemoteConfigManager.getString("rating_popup_count").toInt()

        // This local shadows the rating property. A missing argument makes the !! below throw, and
        // non-numeric text makes toFloat throw.
        var rating = arguments?.getString("rating")
        binding.ratingBar.rating = rating!!.toFloat()

        if (arguments?.containsKey("source_screen") == true) {
            sourceScreen = arguments?.getString("source_screen")
        }

        binding.supportText.text = getString(R.string.support_content_text, getString(R.string.app_name))

        // The same listener class is used with 0 here and with 1 for the primary button.
        binding.secondaryAction.setOnClickListener(RatingDialogClickListener(this, 0))

        val strings: MutableList<String> = ArrayList()
        strings.add("No Free trial")
        strings.add("High price")
        strings.add("Locked Series")

        // Cleared first, so the layout manager and adapter set below replace any set earlier on
        // this list.
        binding.reasonsList.adapter = null
        binding.reasonsList.layoutManager = null

        // The selection callback does nothing, because submitFeedback reads the selections from
        // the adapter instead.
        val stringItemLambda = { s: String?, selected: Boolean ->
        }

        val adapter = SelectableStringAdapter(requireContext(), strings, stringItemLambda)
        // Flexbox lets the reason chips wrap onto several rows.
        val layoutManager = FlexboxLayoutManager(binding.reasonsList.context)

        binding.reasonsList.layoutManager = layoutManager
        binding.reasonsList.setHasFixedSize(false)
        binding.reasonsList.adapter = adapter

        // toInt truncates, so 3.5 stars counts as 3 and takes the feedback branch, while 4.0 and
        // above take the store review branch.
        if (binding.ratingBar.rating.toInt() >= 4) {
            val appName = getString(R.string.app_name)
            // The rating is appended as a float string, for example "4.0".
            binding.primaryButton.text =
                getString(R.string.give_rating_text, appName, "" + binding.ratingBar.rating)

            binding.primaryButton.tag = "open_playstore"
            binding.secondaryAction.text = getString(R.string.later)
            // All zeros remove any compound drawable, including the chevron used in the support
            // branch.
            binding.secondaryAction.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                0,
                0
            )
        } else {
            binding.primaryButton.text = getString(R.string.give_feedback)
            binding.primaryButton.tag = "give_feedback"
            // Remote config decides whether the secondary action offers support with a chevron or
            // simply says later.
            if (RemoteConfigManager.getBoolean("open_freshchat")) {
                binding.secondaryAction.text = getString(R.string.text_get_support)
                binding.secondaryAction.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ic_chevron_right_green_24dp,
                    0
                )
            } else {
                binding.secondaryAction.text = getString(R.string.later)
                binding.secondaryAction.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    0,
                    0
                )
            }
        }

        // Attached only after the initial rating is applied, so setting the stars above does not
        // reach this listener.
        binding.ratingBar.onRatingBarChangeListener =
            RatingChangeListener(this, rating)

        binding.primaryButton.setOnClickListener(RatingDialogClickListener(this, 1))
    }

    /** The stars given, as passed in the "rating" argument. */
    val rating: String?
        get() = arguments?.getString("rating")

    /** A new star count from the user switches the primary button between review and feedback. */
    fun onRatingChanged(stars: Float) {
        // Uses the same truncating four-star threshold as onViewCreated, but leaves the secondary
        // action text unchanged.
        if (stars.toInt() >= 4) {
            binding.primaryButton.text = getString(R.string.give_rating_text, getString(R.string.app_name), "" + stars)
            binding.primaryButton.tag = "open_playstore"
        } else {
            binding.primaryButton.text = getString(R.string.give_feedback)
            binding.primaryButton.tag = "give_feedback"
        }
    }

    /**
     * Sends the picked reasons, with the star count, as app feedback. With no reason picked nothing
     * is sent and the sheet stays open.
     */
    fun submitFeedback() {
        // as? yields null for any other adapter type, and orEmpty turns that into an empty list.
        // Sorting by key fixes the order, so keys 2 and 0 put the value under 0 first.
        val reasons = (binding.reasonsList.adapter as? SelectableStringAdapter)
            ?.selectedPositions?.toSortedMap()?.values?.toList().orEmpty()
        if (reasons.isEmpty()) {
            Toast.makeText(requireContext(), R.string.pick_a_reason, Toast.LENGTH_SHORT).show()
            return
        }
        // A fresh AppSettings supplies both the api and the cache that keeps the request.
        val settings = AppSettings()
        val body = SubmitFeedbackRequestBody(
            itemType = "app",
            feedbackType = "rating",
            text = reasons.joinToString(", "),
            rating = binding.ratingBar.rating.toInt(),
            options = reasons
        )
        // Held by the settings, not the sheet, whose destroy right after dismiss would cancel it
        settings.cache.addDisposable(
            settings.api.submitSeriesFeedback(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(BasicNoOpCallback())
        )
        Toast.makeText(requireContext(), R.string.thanks_for_feedback, Toast.LENGTH_SHORT).show()
        // Dismisses as soon as the request starts; the toast above appears whether or not the
        // request later succeeds.
        dismiss()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
