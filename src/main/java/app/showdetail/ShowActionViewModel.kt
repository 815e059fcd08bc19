/*
 * Drives show actions and show detail loading through a single ShowActionState flow, and parses
 * error bodies from API responses. Both public entry points start followShow or fetchShow on the
 * IO dispatcher in viewModelScope, so the work is cancelled when the ViewModel is cleared.
 * showError publishes an ErrorState. The companion functions turn an error ResponseBody into
 * either a message string or a RestError, falling back to fixed messages when parsing fails.
 */
package app.showdetail

import android.util.Log
import androidx.lifecycle.viewModelScope
import app.api.ApiClient
import app.billing.BaseViewModel
import app.json.adapters.RestError
import app.json.adapters.ShowDetails
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.internal.Util
import io.reactivex.exceptions.UndeliverableException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import org.json.JSONObject

class ShowActionViewModel : BaseViewModel() {

    var cachedShowDetails: ShowDetails? = null

    /**
     * Starts at LoadingState; observers read the read-only state, while writers may set
     * mutableState from any thread.
     */
    val mutableState: MutableStateFlow<ShowActionState?> =
        MutableStateFlow(ShowActionState.LoadingState)
    val state = mutableState.asStateFlow()

    val actionHandler = ActionHandler()

    fun performShowAction(slug: String, action: String) {
        viewModelScope.launch(
            Dispatchers.IO,
            block = { followShow(slug, action) }
        )
    }

    /**
     * The argument order changes here: fetchShow receives the slug first, then the id.
     */
    fun loadShow(showId: Int, showSlug: String, type: String? = null) {
        viewModelScope.launch(
            Dispatchers.IO,
            block = { fetchShow(showSlug, showId, type) }
        )
    }


    /**
     * Replaces whatever state is current, including a loaded show.
     */
    fun showError(code: Int, message: String) {
        Log.d("Failure", message)
        mutableState.value = ShowActionState.ErrorState(code, message)
    }

    companion object {
        /**
         * Checks error.message when error is an object, then error_message, then error_code, then
         * message. For {"error":"x","message":"m"}, error is a string, so the result is "m". Any
         * failure, including a null body or no matching key, returns the exception's message
         * instead.
         */
        @JvmStatic
        fun parseErrorMessage(response: ResponseBody?): String? {
            return try {
                val jsonObject = JSONObject(response!!.string())

                // Nested structure: {"error": {"message": "..."}}
                if (jsonObject.has("error") && jsonObject.get("error") is JSONObject) {
                    val errorObject = jsonObject.getJSONObject("error")
                    if (errorObject.has("message")) {
                        return errorObject.getString("message")
                    }
                }

                // Flat error fields
                if (jsonObject.has("error_message")) {
                    jsonObject.getString("error_message")
                } else if (jsonObject.has("error_code")) {
                    jsonObject.getString("error_code")
                } else {
                    // Otherwise read the top-level 'message' field
                    jsonObject.getString("message")
                }
            } catch (e: Exception) {
                e.message
            }
        }

        /**
         * A null body gives a generic RestError; otherwise the whole body is read as UTF-8 and
         * decoded with Moshi. A null decode result fails the !! and lands in the general Exception
         * branch. Each caught type yields a RestError whose message names that type.
         */
        @JvmStatic
        fun parseErrorResponse(errorResponse: ResponseBody?): RestError {
            val errorBody = if (errorResponse == null) {
                RestError().apply {
                    errorMessage = "Something Went Wrong!"
                }
            } else {
                try {
                    val adapter = ApiClient.moshi.adapter<RestError>(
                        RestError::class.java, Util.NO_ANNOTATIONS, null
                    )
                    adapter.fromJson(String(errorResponse.bytes(), Charsets.UTF_8))!!
                } catch (e: JsonDataException) {
                    e.printStackTrace()
                    RestError().apply {
                        errorMessage = "JsonDataException Occurred"
                    }
                } catch (e: UndeliverableException) {
                    e.printStackTrace()
                    RestError().apply {
                        errorMessage = "UndeliverableException Occurred"
                    }
                } catch (e: IllegalStateException) {
                    e.printStackTrace()
                    RestError().apply {
                        errorMessage = "IllegalStateException Occurred"
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    RestError().apply {
                        errorMessage = "Exception Occurred"
                    }
                }
            }
            return errorBody
        }
    }

}
