/*
 * Checks and sends a report sheet when its action button is clicked. kind 0 handles the bulk
 * category sheet: with a category chosen it closes the sheet, shows the loading view and posts the
 * update through the view model's presenter, or reports a connection error when offline. Any other
 * kind handles the report-issue sheet and passes a request to the view model's reportUser. On both
 * paths a missing choice turns the sheet title red with a required-field message, and nothing is
 * sent.
 */
package app.profile

import android.view.View
import androidx.core.content.ContextCompat
import app.databinding.SearchPanelBinding
import app.error.ErrorType
import app.error.NetworkUtils
import app.listeners.CategoryAdapter
import app.listeners.ReportIssueAdapter
import app.rx.android.MainSchedulers
import app.rx.schedulers.BackgroundSchedulers
import app.util.AppUtils
import com.elsator.android.R
import com.elsator.android.data.model.ReportIssueRequestBody
import com.elsator.android.data.model.UpdateBulkCategoryRequestBody
import kotlin.jvm.internal.Ref

class ReportSubmitListener(
    private val owner: ProfileFragment,
    private val adapter: Ref.ObjectRef<Any?>,
    private val sheetView: SearchPanelBinding,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(_v: View?) {
        when (kind) {
            0 -> {
                // Clicks after the fragment detaches or the activity finishes are ignored, because
                // getString needs an attached context.
                if (owner.activity == null || owner.activity?.isFinishing == true) {
                    return
                }
                val selectedCategory = (adapter.element as CategoryAdapter).selectedCategory
                if (selectedCategory != null) {
                    owner.optionsDialog?.dismiss()
                    owner.binding.loadingView?.visibility = View.VISIBLE
                    val viewModel = owner.viewModel
                    if (viewModel != null) {
                        // A missing user id or category id is sent as -1 instead of null.
                        val userId = owner.user?.id ?: -1
                        val categoryId = selectedCategory.id ?: -1
                        val repository = viewModel.presenter
                        // Offline, nothing is posted and the presenter's listener gets
                        // CONNECTION_OFF; neither path hides the loading view here.
                        if (NetworkUtils.isConnected(repository.context)) {
                            val disposables = repository.disposables
                            val body = UpdateBulkCategoryRequestBody(userId, categoryId)
                            val observer = repository.apiService.updateBulkCategory(body)
                                .subscribeOn(BackgroundSchedulers.io)
                                .observeOn(MainSchedulers.mainThread())
                                .subscribeWith(ContentAckCallback(repository))
                            // The request joins the presenter's disposables, and
                            // ContentAckCallback gets its result on the main thread.
                            disposables.add(observer)
                        } else {
                            val errorType = ErrorType.CONNECTION_OFF
                            repository.listener.onContentError(errorType.code, errorType.message)
                        }
                    }
                    // With a null view model the sheet still closes and loading still shows, but
                    // no request is made.
                    return
                }
                sheetView.titleText.setTextColor(
                    ContextCompat.getColor(
                        AppUtils.application,
                        R.color.error_red
                    )
                )
                sheetView.titleText.text = owner.getString(R.string.required_field)
            }
            else -> {
                if (owner.activity == null || owner.activity?.isFinishing == true) {
                    return
                }
                val selectedIssue = (adapter.element as ReportIssueAdapter).selectedIssue
                if (selectedIssue == null) {
                    sheetView.titleText.setTextColor(
                        ContextCompat.getColor(
                            AppUtils.application,
                            R.color.error_red
                        )
                    )
                    sheetView.titleText.text = owner.getString(R.string.required_field)
                } else {
                    // Built up front for reasons that need no free text.
                    val reportIssueModel = ReportIssueRequestBody(
                        reasonSlug = selectedIssue.slug,
                        userIdd = owner.user?.id,
                    )
                    // A visible container means the chosen reason needs free
                    // text, which is sent as other.
                    if (sheetView.containerCard?.visibility == View.VISIBLE) {
                        val searchInput = sheetView.searchInput
                        // Only the length is checked, so a single space counts as an answer.
                        if ((searchInput?.text?.toString()?.length ?: 0) > 0) {
                            val requestBody = ReportIssueRequestBody(
                                reasonSlug = selectedIssue.slug,
                                userIdd = owner.user?.id,
                                other = searchInput?.text?.toString(),
                            )
                            owner.viewModel?.reportUser(requestBody)
                            return
                        }
                        // Empty text keeps the sheet open with an error on the input, and no
                        // report is sent.
                        searchInput?.error = "This is required"
                    } else {
                        owner.viewModel?.reportUser(reportIssueModel)
                    }
                }
            }
        }
    }
}
