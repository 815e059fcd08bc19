/*
 * Handles taps on the dialog's buttons, with one instance for each button and the behaviour fixed
 * by the integer given at construction. It has no state of its own: it switches the dialog's views
 * between the list and the create form, or it validates the form and sends the create request
 * through the dialog's presenter. The progress bar's visibility doubles as an in-flight flag, and
 * ProfileSeriesDialog's callbacks clear it when a response arrives.
 */
package app.series.dialog

import android.view.View
import android.widget.Toast
import app.util.CommonUtils
import com.elsator.android.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

// action 0 opens the create form, 1 returns to the list, anything else submits the form
class SeriesDialogClickListener(
    private val dialog: ProfileSeriesDialog,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            // Hides the progress bar too, so a submit from the form is not blocked by a loading
            // list.
            0 -> {
                dialog.binding.closeIcon?.visibility = View.VISIBLE
                dialog.binding.titleField?.visibility = View.VISIBLE
                dialog.binding.createButton?.visibility = View.VISIBLE
                dialog.binding.categoryField?.visibility = View.VISIBLE
                dialog.binding.actionButton?.visibility = View.GONE
                dialog.binding.recyclerView?.visibility = View.GONE
                dialog.binding.errorStates?.visibility = View.GONE
                dialog.binding.progressBar?.visibility = View.GONE
            }
            1 -> dialog.showResults()
            else -> {
                // A visible progress bar means a create request is already running, so repeated
                // taps do nothing until a callback hides it.
                if (dialog.binding.progressBar?.visibility == View.GONE) {
                    val title = dialog.binding.titleField?.getTitle()
                    when {
                        // The title is checked before the category, so only the first problem
                        // found is reported.
                        CommonUtils.isBlank(title) -> dialog.showToast(Toast.LENGTH_SHORT, dialog.getString(R.string.please_enter_valid_series_title))
                        dialog.category == null -> dialog.showToast(Toast.LENGTH_SHORT, dialog.getString(R.string.please_select_valid_category))
                        else -> {
                            // Shown before the request is built, so a second tap is locked out
                            // straight away.
                            dialog.binding.progressBar?.visibility = View.VISIBLE
                            dialog.viewModel?.let { viewModel ->
                                val categoryId = dialog.category?.id
                                val profileId = dialog.profileId
                                val presenter = viewModel.presenter
                                // Each field is sent as its own text/plain part, and a missing
                                // value becomes a null part.
                                val titleBody = if (title != null) {
                                    title.toRequestBody("text/plain".toMediaType())
                                } else {
                                    null
                                }
                                val categoryBody = if (categoryId != null) {
                                    categoryId.toString().toRequestBody("text/plain".toMediaType())
                                } else {
                                    null
                                }
                                // The id goes out as its decimal text, for example 42 becomes
                                // "42".
                                val profileBody = if (profileId != null) {
                                    profileId.toString().toRequestBody("text/plain".toMediaType())
                                } else {
                                    null
                                }
                                // CreateSeriesObserver receives the result on the main thread, and
                                // the subscription joins the presenter's disposables.
                                presenter.disposables.add(
                                    presenter.apiService.createSeries(titleBody, categoryBody, null, profileBody, null)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribeWith(CreateSeriesObserver(presenter))
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
