/*
 * Reacts to action-mode menu ids for the profile video grid. -1001 leaves selection mode. The
 * delete id, only when mode is positive, sends the selected grid keys as one bulk delete through
 * the view model's presenter.
 */
package app.profile

import android.view.View
import app.error.ErrorType
import app.error.NetworkUtils
import app.json.adapters.BulkDeleteRequest
import com.elsator.android.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class BulkDeleteAction(
    private val mode: Int,
    private val host: ProfileFragment
) : Function1<Int, Unit> {

    override fun invoke(id: Int) {
        when (id) {
            // Leaves selection mode and clears the selected items
            -1001 -> {
                host.dismissActionMode()
                host.videosFragment?.clearSelection()
            }

            R.id.action_mode_delete -> if (mode > 0) {
                host.binding.progressView?.visibility = View.VISIBLE

                // Without a view model nothing is sent, and without a grid adapter the request
                // carries an empty id list.
                host.viewModel?.let {
                    val keys: ArrayList<Int?>? = host.videosFragment?.let { fragment ->
                        fragment.gridAdapter?.let { adapter ->
                            ArrayList(adapter.selectedPositions.keys)
                        } ?: arrayListOf()
                    }

                    // Null keys are dropped, so selected keys {3, null, 7} become [3, 7].
                    val bulkDeleteRequest: BulkDeleteRequest = BulkDeleteRequest(keys!!.filterNotNull())
                    val presenter = it.presenter
                    if (NetworkUtils.isConnected(presenter.context)) {
                        // The call runs on the IO scheduler and reports to BasicResponseCallback
                        // on the main thread, and the disposable is kept with the presenter's
                        // other disposables.
                        val disposable = presenter.apiService.bulkDelete(bulkDeleteRequest)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(BasicResponseCallback(presenter))
                        presenter.disposables.add(disposable)
                    } else {
                        // Offline, no request is made and the listener gets the CONNECTION_OFF
                        // code and message instead.
                        val errorType = ErrorType.CONNECTION_OFF
                        presenter.listener.onBasicError(errorType.code, errorType.message)
                    }
                }
            }

            else -> {}
        }
    }
}
