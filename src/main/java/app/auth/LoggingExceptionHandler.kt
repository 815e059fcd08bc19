/*
 * Coroutine exception handler that sends every uncaught throwable to the SDK logger.
 */
package app.auth

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import app.auth.common.SdkLogger

/**
 * The context key comes from the caller rather than being fixed by the class.
 */
class LoggingExceptionHandler(key: CoroutineContext.Key<*>) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, throwable: Throwable) = SdkLogger.logError(throwable)
}
