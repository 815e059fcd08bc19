package app.series.actions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.billing.SheetViewModelFactory
import app.listeners.RejectionReasonAdapter
import com.elsator.android.data.model.Rejection
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Why a series was sent back for changes: the reasons of the series named by the "series_slug"
 * argument, newest as the server lists them. A failed load shows its message and closes the sheet.
 */
class SeriesOptionsSheet : BottomSheetDialogFragment(), RejectionReasonsPresenter.RejectionCallback {
    private var reasonsList: RecyclerView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = RecyclerView(inflater.context)
        reasonsList = list
        return list
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        reasonsList?.layoutManager = LinearLayoutManager(requireContext())
        val model = ViewModelProvider(this, SheetViewModelFactory(this))[RejectionReasonsBridge::class.java]
        model.presenter.fetchReasons(arguments?.getString("series_slug") ?: "")
    }

    override fun onReasonsLoaded(reasons: List<Rejection>) {
        if (!isAdded) return
        reasonsList?.adapter = RejectionReasonAdapter(requireActivity(), reasons)
    }

    override fun onError(code: Int, message: String) {
        if (!isAdded) return
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
        dismissAllowingStateLoss()
    }
}
