/*
 * Delivers a flow response to the caller's registered response callback, logging the response
 * first; when no callback is set it logs an error instead.
 */
package app.auth

import app.auth.common.SdkLogger
import onetap.PriradorResponse

//Function to invoke response to user
internal suspend fun AuthFlowController.invokeResponseLambda(response: PriradorResponse) {
    if (responseCallback == null) SdkLogger.logError(Throwable("Cannot invoke response because response callback is not set. Please set the response callback to receive responses."))
    else {

        SdkLogger.log(response.toString())
        responseCallback?.invoke(response)
    }
}
