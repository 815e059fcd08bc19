package app.auth.common

import org.json.JSONObject

/** Result of a login SDK call: the parsed body, or the error JSON that replaced a thrown failure. */
sealed class ApiResult<out T> {
    /** The body of a success; null for a failure. */
    open val data: T? get() = null

    /** The error JSON of a failure; null for a success. */
    val json: JSONObject? get() = (this as? AuthFailure)?.errorJson

    class AuthSuccess<out T>(override val data: T? = null) : ApiResult<T>() {
        val value: T? = data
    }

    class AuthFailure(val errorJson: JSONObject? = null) : ApiResult<Nothing>() {
        val error: JSONObject? = errorJson
    }
}
