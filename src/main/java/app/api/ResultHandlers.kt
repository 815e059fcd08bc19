package app.api

// Utility functions to handle Result2 objects

suspend fun <T> handleSuccess(
    result: Result2<T>,
    onSuccess: suspend (T) -> Unit
): Result2<T> {
    if (result is Result2.SuccessResult) {
        onSuccess(result.data)
    }
    // The result is returned unchanged, so the handlers can be chained one after another on the
    // same value.
    return result
}

suspend fun <T> handleError(
    result: Result2<T>,
    onError: suspend (Exception) -> Unit
): Result2<T> {
    // ApiErrorResult is skipped here because it holds no exception; handleApiError handles it.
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
    if (result is Result2.ApiErrorResult) {
        onError(result.code, result.message)
    }
    return result
}
