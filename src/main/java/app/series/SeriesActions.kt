/*
 * Shows a series in a bottom sheet and refreshes it from the backend. newInstance and its named
 * variants pack the series, the sources, the player metadata and any extras into the arguments.
 * onViewCreated reads them back and gets a SeriesIntroController from a fragment-scoped
 * ViewModelProvider. It then wires five views to IntroDialogClickListener, draws what the passed
 * series already holds and, when the series has a slug, starts a fetch. onSeriesResponse redraws
 * the header, rebuilds the episode rows and records which unit play should open.
 */
package app.series

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.billing.SheetFragment
import app.databinding.SeriesIntroDialogBinding
import app.tracking.ImageLoader
import com.elsator.android.R
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.SeriesApiResponse
import com.elsator.android.views.videoActivity.SeriesPlayerMetaData

/**
 * The series sheet opened by a tap on a series anywhere in the app: it loads the series from the
 * backend and shows its title, creator, episodes and state, toggles save, and starts watching.
 */
class SeriesActions : SheetFragment(), SeriesCardListener.Listener {
    lateinit var binding: SeriesIntroDialogBinding
    var series: Series? = null
    var sourceScreen: String? = null
    var sourceSection: String? = null
    var searchQuery: String? = null
    var playerMetaData: SeriesPlayerMetaData? = null
    /**
     * The controller that fetches for this sheet, obtained in onViewCreated.
     */
    var listener: SeriesIntroController? = null
    /**
     * When set, it runs after the sheet's own cancel handling.
     */
    var onCancelListener: DialogInterface.OnCancelListener? = null

    companion object {
        /**
         * The extras are copied last, so a key in extras replaces the same key set above.
         */
        fun newInstance(
            series: Series,
            sourceScreen: String?,
            sourceSection: String?,
            data: SeriesPlayerMetaData? = null,
            extras: Bundle? = null
        ): SeriesActions = SeriesActions().apply {
            arguments = Bundle().apply {
                putParcelable("series", series)
                putString("source_screen", sourceScreen)
                putString("source_section", sourceSection)
                // The player metadata is stored only when given; a missing key reads back as null.
                data?.let { putParcelable("player_meta_data", it) }
                extras?.let { putAll(it) }
            }
        }

        fun createSheet(series: Series, sourceScreen: String?, sourceSection: String?) =
            newInstance(series, sourceScreen, sourceSection)

        fun newSheetFragment(
            series: Series,
            source: String?,
            sourceSection: String?,
            playerMetaData: SeriesPlayerMetaData? = null
        ) = newInstance(series, source, sourceSection, playerMetaData)

        /**
         * The keyword travels as search_query inside the extras bundle. A null keyword reads back
         * as null, the same as an absent key.
         */
        fun create(
            series: Series,
            sourceScreen: String?,
            sourceSection: String?,
            keyword: String? = null,
            playerMetaData: SeriesPlayerMetaData? = null
        ) = newInstance(series, sourceScreen, sourceSection, playerMetaData,
            Bundle().apply { putString("search_query", keyword) })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SeriesIntroDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            series = it.getParcelable("series")
            sourceScreen = it.getString("source_screen")
            sourceSection = it.getString("source_section")
            searchQuery = it.getString("search_query")
            playerMetaData = it.getParcelable("player_meta_data")
        }
        // A custom factory is needed because the controller takes the sheet in its constructor.
        // ViewModelProvider calls it only when no controller exists yet in this sheet's store, and
        // the unchecked cast holds because only SeriesIntroController is ever built.
        val factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = SeriesIntroController(this@SeriesActions) as T
        }
        listener = ViewModelProvider(this, factory)[SeriesIntroController::class.java]
        // The controller outlives a rotation; its results come to this sheet, not the one that made it.
        listener?.listener = this
        // The integer selects which action runs inside IntroDialogClickListener.
        binding.closeIv.setOnClickListener(IntroDialogClickListener(this, 0))
        binding.playBtn.setOnClickListener(IntroDialogClickListener(this, 1))
        binding.seriesIv.setOnClickListener(IntroDialogClickListener(this, 2))
        binding.moreBtn.setOnClickListener(IntroDialogClickListener(this, 3))
        binding.saveIcon.setOnClickListener(IntroDialogClickListener(this, 4))
        // The passed series is drawn at once, so the sheet shows it while the fetch runs.
        bindSeries()
        // Without a slug no fetch starts, and the spinner is not shown.
        series?.slug?.let {
            binding.progressBar.visibility = View.VISIBLE
            listener?.fetchSeriesVideos(it)
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onCancelListener?.onCancel(dialog)
    }

    /** Plays from the series' selected unit: the sheet passes sourceScreen as the player's screen too. */
    fun addSeriesPlayerFragment(
        series: Series?,
        sourceScreen: String?,
        sourceSection: String?,
        searchQuery: String?,
        meta: SeriesPlayerMetaData?
    ) {
        addSeriesPlayerFragment(series, sourceScreen, sourceScreen, sourceSection, null, meta)
    }

    private fun bindSeries() {
        val s = series ?: return
        binding.titleTv.text = s.title
        // The creator's name is preferred, then authorName, then an empty string, so no earlier
        // text stays in the view.
        binding.creatorTv.text = s.creator?.name ?: s.authorName ?: ""
        binding.saveIcon.setImageResource(if (s.isSaved) R.drawable.ic_saved_series else R.drawable.ic_unsaved_series)
        // A last played unit switches the label from start watching to continue watching.
        binding.playBtn.text = getString(
            if (s.lastPlayedUnitSlug != null) R.string.continue_watching else R.string.start_watching
        )
        ImageLoader.loadIfValid(binding.seriesIv, s.image)
    }

    override fun onSeriesResponse(it: SeriesApiResponse) {
        if (!isAdded) return
        binding.progressBar.visibility = View.GONE
        // A response without a series keeps the one already held.
        it.series?.let { loaded -> series = loaded }
        bindSeries()
        val units = it.videoContentUnits.orEmpty()
        // The count picks the plural form. For example, 3 units show the plural text with 3 filled
        // in.
        binding.episodesTv.text = resources.getQuantityString(R.plurals.n_episodes, units.size, units.size)
        // Old rows are removed first, so a second response does not double the list.
        binding.episodesList.removeAllViews()
        units.forEach { unit ->
            val row = layoutInflater.inflate(R.layout.item_series_episode, binding.episodesList, false) as TextView
            row.text = unit.title
            binding.episodesList.addView(row)
        }
        // The unit the backend picks to start from (the first unwatched one) is what play opens.
        series?.selectedUnitSlug = it.contentUnit?.slug
    }

    /**
     * While attached, this hides the spinner and shows type as a toast.
     */
    override fun onItemSelected(position: Int, type: String) {
        if (!isAdded) return
        binding.progressBar.visibility = View.GONE
        showToast(0, type)
    }

    override fun onSeriesAction(action: Int, type: String, searchResultIndex: String) {
        if (isAdded) showToast(0, type)
    }

    override fun onSearchQuery(query: String) {
        // Only the "save" query gets a toast, and it shows the saved text.
        if (isAdded && query == "save") showToast(0, getString(R.string.item_saved))
    }

    /**
     * These listener callbacks do nothing on this sheet.
     */
    override fun showMessage(message: String) {}
    override fun showErrorMessage(message: String) {}
    override fun showItems(items: ArrayList<*>) {}
    override fun showPlanList(plans: ArrayList<*>) {}
    override fun showCoupons(coupons: ArrayList<*>) {}
}
