package app.auth.common

import org.json.JSONObject
import retrofit2.Response

/** Turns a Retrofit response into an ApiResult: a 2xx body is a success, else its error body. */
object ResponseMapper {
    fun <T> map(response: Response<T>): ApiResult<T> {
        if (response.isSuccessful) return ApiResult.AuthSuccess(response.body())
        val text = response.errorBody()?.string()
        val errorJson = try {
            if (text.isNullOrBlank()) JSONObject() else JSONObject(text)
        } catch (e: Exception) {
            JSONObject().put("errorMessage", text)
        }
        errorJson.put("statusCode", response.code())
        return ApiResult.AuthFailure(errorJson)
    }
}
