package app.auth.common

import org.json.JSONObject

/** Result of a login SDK call: the parsed body, or the error JSON that replaced a thrown failure. */
sealed class ApiResult<out T> {
    class AuthSuccess<out T>(val data: T? = null) : ApiResult<T>() {
        val value: T? = data
    }

    class AuthFailure(val errorJson: JSONObject? = null) : ApiResult<Nothing>() {
        val error: JSONObject? = errorJson
    }
}
