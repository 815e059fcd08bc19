/*
 * Receives the result of a Show request and discards both success and failure.
 */
package app.player

import app.api.ApiCallback
import com.elsator.android.data.model.Show
import retrofit2.Response

class ShowNoOpCallback : ApiCallback<Response<Show>>() {
    override fun onSuccess(t: Response<Show>) {

    }

    override fun onFailure(code: Int, message: String) {

    }
}
