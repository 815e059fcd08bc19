/*
 * Maps the unsave request's outcome onto the view model's action callbacks, tagging every call
 * with the unsave action name. A non-2xx response reports NO_CONTENT's code and message instead of
 * the HTTP status.
 */
package library

import app.api.ApiCallback
import app.error.ErrorType
import com.elsator.android.data.model.BasicResponse
import retrofit2.Response

internal class UnsaveCallback(
    private val presenter: LibraryPresenter,
) : ApiCallback<Response<BasicResponse>>() {
    private val action = "unsave"
    override fun onFailure(code: Int, message: String) {
        presenter.viewModel.onActionError(code, message, action)
    }

    override fun onSuccess(response: Response<BasicResponse>) {
        if (response.isSuccessful) presenter.viewModel.onActionSuccess(action)
        else presenter.viewModel.onActionError(ErrorType.NO_CONTENT.code, ErrorType.NO_CONTENT.message, action)
    }
}
