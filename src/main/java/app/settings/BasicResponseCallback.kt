/*
 * Routes a settings API reply to the request's listener: a non-null body signals a language
 * change, a null body reports the no-content error, and failures pass their code and message
 * through.
 */
package app.settings

import app.api.ApiCallback
import com.elsator.android.data.model.BasicResponse
import app.error.ErrorType
import retrofit2.Response

class BasicResponseCallback(val request: SettingsRequest) : ApiCallback<Response<BasicResponse>>() {

    override fun onSuccess(t: Response<BasicResponse>) {
        if (t.body() != null) {
            request.listener.onLanguageChanged()
        } else request.listener.showError(ErrorType.NO_CONTENT.code, ErrorType.NO_CONTENT.message)
    }

    override fun onFailure(code: Int, message: String) {
        request.listener.showError(code, message)
    }

}
