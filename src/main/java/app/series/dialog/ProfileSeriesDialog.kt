/*
 * Shows a bottom-sheet dialog that lists a profile's series and lets the user create a new one in
 * the same sheet. onActivityCreated reads the arguments, builds the view model, requests page 1 of
 * the series and the category list, and attaches the click handlers. Results come back through the
 * SeriesCallback methods: onSeriesListLoaded appends pages to the adapter, and onSeriesResponse
 * either adds a new series to the visible list or broadcasts it and closes.
 * SeriesDialogClickListener reads and writes binding, viewModel and profileId directly, so binding
 * must be inflated in onCreateView before any of that runs.
 */
package app.series.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.billing.SheetFragment
import app.billing.SheetViewModelFactory
import app.json.adapters.SeriesCreateResponse
import app.databinding.SeriesDialogBinding
import app.eventbus.EventBus
import app.eventbus.EventWithArgs
import app.main.listeners.BottomSheetShowListener
import app.model.EventType2
import app.prefs.AppPrefs
import app.listeners.SpacingItemDecoration
import com.elsator.android.R
import com.elsator.android.data.model.SeriesApiResponse
import com.elsator.android.views.commonAdapter.SeriesAdapter3
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList

class ProfileSeriesDialog : SheetFragment(), SeriesRepositoryPresenter.SeriesCallback {

    /**
     * Null until setupRecyclerView runs; onSeriesListLoaded rebuilds it if a page arrives while it
     * is still null.
     */
    private var adapter: SeriesAdapter3? = null
    /**
     * Not private because SeriesDialogClickListener toggles these views to switch between the list
     * and the create form.
     */
    lateinit var binding: SeriesDialogBinding
    var viewModel: SeriesViewModel? = null
    /**
     * Collects every series shown, both loaded pages and series created here.
     */
    private val seriesItems: ArrayList<Any> = ArrayList()
    /**
     * Stays null if the argument is missing, in which case fetchSeries receives -1; it is also
     * compared with the signed-in user's id after a create.
     */
    var profileId: Int? = null
    /**
     * Only the value "profile_move_videos" changes what happens after a successful create.
     */
    private var fromSource: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Resizing the window for the keyboard keeps the title field and create button visible
        // while typing.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        binding = SeriesDialogBinding.inflate(inflater, container, false)
        dialog?.setOnShowListener(BottomSheetShowListener())
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoped to this fragment, so the same view model instance is returned for the fragment's
        // lifetime.
        viewModel = ViewModelProvider(
            this,
            SheetViewModelFactory(this)
        )[SeriesViewModel::class.java]

        if (arguments?.containsKey("series_id") == true) {
            arguments?.getInt("series_id")
        }
        if (arguments?.containsKey("profile_id") == true) {
            profileId = arguments?.getInt("profile_id")
        }
        if (arguments?.containsKey("from_source") == true) {
            fromSource = arguments?.getString("from_source")
        }
        viewModel?.fetchSeries(profileId ?: -1, 1)

        viewModel?.let { model ->
            val presenter = model.presenter
            // The category request runs on the IO scheduler and delivers on the main thread, and
            // it is kept in the presenter's disposables along with its other subscriptions.
            presenter.disposables.add(
                presenter.apiService.getSeriesCategories()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(SeriesCategoriesObserver(presenter))
            )
        }
        setupRecyclerView()

        // The integer picks the behaviour: 0 opens the form, 1 returns to the list, and 2 submits.
        binding.actionButton?.setOnClickListener(SeriesDialogClickListener(this, 0))
        binding.closeIcon?.setOnClickListener(SeriesDialogClickListener(this, 1))
        binding.createButton?.setOnClickListener(SeriesDialogClickListener(this, 2))
        binding.categoryField?.setOnClick(SaveSelectionAction(this))

        isCancelable = true
    }

    private fun setupRecyclerView() {
        // Starts empty; rows only arrive through addPage.
        adapter = SeriesAdapter3(
            requireActivity(),
            ArrayList<Any>(),
            SeriesFeedCallback(this)
        )
        binding.recyclerView?.layoutManager = LinearLayoutManager(requireActivity())
        // The same spacing decoration is rebuilt in onSeriesResponse, so any change here must be
        // made in both places.
        binding.recyclerView?.addItemDecoration(
            SpacingItemDecoration(
                0,
                0,
                0,
                resources.getDimensionPixelSize(R.dimen.margin_16),
                resources.getDimensionPixelSize(R.dimen.margin_20),
                0
            )
        )
        binding.recyclerView?.adapter = adapter
    }

    override fun onSeriesListLoaded(response: SeriesApiResponse) {
        val activity = activity
        // The response can arrive after the activity has started finishing, so the views are left
        // alone in that case.
        if (activity != null && !activity.isFinishing) {
            binding.progressBar?.visibility = View.GONE
            if (!response.seriesList.isNullOrEmpty()) {
                binding.errorStates?.visibility = View.GONE
                seriesItems.addAll(response.seriesList)
                if (adapter == null) setupRecyclerView()

                // Passes the server's hasMore flag and the page size, for example 10 for a
                // ten-item page.
                adapter?.addPage(response.seriesList as ArrayList<Any>, response.hasMore, response.seriesList.size)
            } else if (adapter == null || adapter?.items?.isEmpty() == true) {
                binding.errorStates?.visibility = View.VISIBLE
                binding.errorStates?.showError("", getString(R.string.you_have_no_series), "")
            }
        }
    }

    /**
     * Reverses the form layout set by click action 0. The error state is shown again only for an
     * empty list, and it is never hidden here.
     */
    fun showResults() {
        binding.progressBar?.visibility = View.GONE
        binding.closeIcon?.visibility = View.GONE
        binding.titleField?.visibility = View.GONE
        binding.createButton?.visibility = View.GONE
        binding.categoryField?.visibility = View.GONE
        binding.actionButton?.visibility = View.VISIBLE
        binding.recyclerView?.visibility = View.VISIBLE
        if (adapter?.items?.isEmpty() == true) {
            binding.errorStates?.visibility = View.VISIBLE
        }
    }

    override fun onSeriesResponse(response: SeriesApiResponse) {
        if (isVisible) {
            val createdSeries = response.createdSeries
            if (createdSeries != null) {
                // When the dialog is for the signed-in user's own profile, the cached series count
                // goes up by one, for example from 3 to 4, and is saved.
                if (user?.id == profileId) {
                    val count = (user?.seriesCount ?: 0) + 1
                    user?.seriesCount = count
                    AppPrefs.saveUser(user!!)
                }
                // In this mode the sheet stays open and the new series is appended as a single
                // row.
                if (fromSource == "profile_move_videos") {
                    if (adapter?.items?.isEmpty() == true) {
                        binding.errorStates?.visibility = View.GONE
                    }
                    val list = ArrayList<Any>()
                    list.add(createdSeries)
                    seriesItems.add(createdSeries)
                    // Reuses the adapter's current hasMore value, because a single created item
                    // carries no paging information.
                    adapter?.let { it.addPage(list, it.hasMore, list.size) }
                    // Removes the first decoration and adds a fresh copy, which keeps exactly one
                    // spacing decoration in place.
                    if (binding.recyclerView?.itemDecorationCount!! > 0) {
                        binding.recyclerView?.removeItemDecorationAt(0)
                        binding.recyclerView?.addItemDecoration(
                            SpacingItemDecoration(
                                0,
                                0,
                                0,
                                resources.getDimensionPixelSize(R.dimen.margin_16),
                                resources.getDimensionPixelSize(R.dimen.margin_20),
                                0
                            )
                        )
                    }

                    showResults()
                } else {
                    // In every other mode the new series is posted on the event bus for other
                    // screens, and the sheet closes.
                    EventBus.post(EventWithArgs(EventType2.CREATE_SERIES, createdSeries))
                    dismiss()
                }
            } else {
                showToast(Toast.LENGTH_SHORT, getString(R.string.failed_to_create_series))
                dismiss()
            }
        }
    }

    override fun onWarning(code: Int, message: String) {
    }

    override fun onSubmitResponse(response: SeriesCreateResponse) {
        if (response.categories != null) {
            AppPrefs.saveCategories(response.categories)
        }
    }

    /**
     * Closes the sheet, unlike onFailure. onFailure only hides the progress bar, which also
     * unlocks the submit button so the user can retry.
     */
    override fun onError(code: Int, message: String) {
        if (isVisible) {
            showToast(Toast.LENGTH_SHORT, message)
            dismiss()
        }
    }

    override fun onFailure(code: Int, message: String) {
        binding.progressBar?.visibility = View.GONE
        showToast(Toast.LENGTH_SHORT, message)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    companion object {
        /**
         * from_source is written only when it is non-null, so fromSource stays null otherwise.
         */
        fun newInstance(seriesId: Int, profileId: Int, fromSource: String? = null): ProfileSeriesDialog {
            val args = Bundle()
            val fragment = ProfileSeriesDialog()
            args.putInt("profile_id", profileId)
            args.putInt("series_id", seriesId)
            if (fromSource != null) args.putString("from_source", fromSource)
            fragment.arguments = args
            return fragment
        }
    }
}
