package api

import app.api.Result2

/**
 * The result handlers of app.api in chained form: each runs its block for its own outcome and
 * hands the result on unchanged.
 */
suspend fun <T> Result2<T>.handleSuccess(block: suspend (T) -> Unit): Result2<T> = app.api.handleSuccess(this, block)

suspend fun <T> Result2<T>.handleApiError(block: suspend (code: Int, message: String?) -> Unit): Result2<T> =
    app.api.handleApiError(this) { code, message -> block(code, message) }

suspend fun <T> Result2<T>.handleError(block: suspend (Throwable) -> Unit): Result2<T> = app.api.handleError(this, block)
