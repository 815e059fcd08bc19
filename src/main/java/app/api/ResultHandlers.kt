/*
 * Dispatches a Result2 to a callback chosen by its variant and returns the same result unchanged,
 * so calls can be chained in any order. Each of the four variants declared in Result2 reaches
 * exactly one kind of handler. The ResultHandlers object and the onSuccess, onApiError and onError
 * extensions all forward to these three functions.
 */
package app.api

// Utility functions to handle Result2 objects

suspend fun <T> handleSuccess(
    result: Result2<T>,
    onSuccess: suspend (T) -> Unit
): Result2<T> {
    if (result is Result2.SuccessResult) {
        onSuccess(result.data)
    }
    return result
}

suspend fun <T> handleError(
    result: Result2<T>,
    onError: suspend (Exception) -> Unit
): Result2<T> {
    // Both error variants go to the same callback with their exception; a success or an API error
    // passes through without calling it.
    when (result) {
        is Result2.ErrorResult -> {
            onError(result.exception)
        }
        is Result2.NoNetworkErrorResult -> {
            onError(result.exception)
        }
        else -> {}
    }
    return result
}

suspend fun <T> handleApiError(
    result: Result2<T>,
    onError: suspend (code: Int, message: String) -> Unit
): Result2<T> {
    // The callback gets the code before the message, the reverse of the ApiErrorResult constructor
    // order.
    if (result is Result2.ApiErrorResult) {
        onError(result.code, result.message)
    }
    return result
}

/**
 * The same handlers under one name, for callers that reach them through an object.
 */
object ResultHandlers {
    suspend fun <T> handleSuccess(result: Result2<T>, onSuccess: suspend (T) -> Unit): Result2<T> =
        app.api.handleSuccess(result, onSuccess)

    suspend fun <T> handleError(result: Result2<T>, onError: suspend (Exception) -> Unit): Result2<T> =
        app.api.handleError(result, onError)

    suspend fun <T> handleApiError(
        result: Result2<T>,
        onError: suspend (code: Int, message: String) -> Unit
    ): Result2<T> = app.api.handleApiError(result, onError)
}

// Chained forms under the names onSuccess, onApiError and onError.

suspend fun <T> Result2<T>.onSuccess(block: suspend (T) -> Unit): Result2<T> = handleSuccess(this, block)

suspend fun <T> Result2<T>.onApiError(block: suspend (code: Int, message: String) -> Unit): Result2<T> =
    handleApiError(this, block)

suspend fun <T> Result2<T>.onError(block: suspend (Exception) -> Unit): Result2<T> = handleError(this, block)
