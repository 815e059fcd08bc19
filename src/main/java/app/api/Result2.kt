/*
 * Models an API call's outcome as one of four variants: a success carrying data, a general error,
 * a no-network error, or an API error with a message and code. The covariant type parameter lets
 * the error variants, typed Result2<Nothing>, stand in for a result of any type. The member
 * handlers forward to ResultHandlers.kt and return the same result, so calls chain and each fires
 * only for its own variants.
 */
package app.api

import com.elsator.android.network.NoNetworkException

sealed class Result2<out R> {
    /** Receiver forms of the handlers in ResultHandlers.kt, so calls can be chained on a result. */
    suspend fun handleSuccess(onSuccess: suspend (R) -> Unit): Result2<R> =
        app.api.handleSuccess(this, onSuccess)

    suspend fun handleError(onError: suspend (Exception) -> Unit): Result2<R> =
        app.api.handleError(this, onError)

    suspend fun handleApiError(onError: suspend (code: Int, message: String) -> Unit): Result2<R> =
        app.api.handleApiError(this, onError)

    /**
     * Equality and hash depend only on data, so two successes with equal data are equal; null data
     * hashes to 0.
     */
    class SuccessResult<T>(val data: T) : Result2<T>() {
        override fun toString(): String {
            return "Success(data=$data)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SuccessResult<*>) return false

            if (data != other.data) return false

            return true
        }

        override fun hashCode(): Int {
            return data?.hashCode() ?: 0
        }
    }
    class ErrorResult(val exception: Exception) : Result2<Nothing>() {
        override fun equals(other: Any?): Boolean = other is ErrorResult && exception == other.exception
        override fun hashCode(): Int = exception.hashCode()
        override fun toString(): String = "Error(e=$exception)"
    }

    /**
     * Takes a NoNetworkException but exposes it typed as Exception, so handleError can pass it to
     * the same callback as ErrorResult; the two variants never compare equal to each other.
     */
    class NoNetworkErrorResult(exception: NoNetworkException) : Result2<Nothing>() {
        val exception: Exception = exception

        override fun equals(other: Any?): Boolean = other is NoNetworkErrorResult && exception == other.exception
        override fun hashCode(): Int = exception.hashCode()
        override fun toString(): String = "NoNetworkError(e=$exception)"
    }

    class ApiErrorResult(val message: String, val code: Int) : Result2<Nothing>() {
        override fun toString(): String {
            return "ApiError(message=$message, code=$code)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ApiErrorResult) return false

            if (message != other.message) return false
            if (code != other.code) return false

            return true
        }

        /**
         * For message "x" (hash 120) and code 404 the result is 31 * 120 + 404 = 4124.
         */
        override fun hashCode(): Int {
            var result = message.hashCode()
            result = 31 * result + code
            return result
        }
    }
}
