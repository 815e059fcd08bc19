/*
 * Registers and retrieves passkeys through the Credential Manager and turns credential errors into
 * an ApiResult instead of letting them escape. Both suspend calls build a request from the
 * caller's JSON, run it with the stored activity context, and return the platform's response JSON
 * as AuthSuccess. Caught credential exceptions and unexpected result types become AuthFailure with
 * a JSON body from buildErrorJson, which maps the error type to a code string. Because both calls
 * suspend, callers must run them from a coroutine.
 */
package app.auth

import android.app.Activity
import android.content.Context
import android.os.Build
import androidx.credentials.CreatePublicKeyCredentialRequest
import androidx.credentials.CreatePublicKeyCredentialResponse
import androidx.credentials.CredentialManager
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.GetPasswordOption
import androidx.credentials.GetPublicKeyCredentialOption
import androidx.credentials.PublicKeyCredential
import androidx.credentials.exceptions.CreateCredentialException
import androidx.credentials.exceptions.GetCredentialException
import app.auth.common.ApiResult
import org.json.JSONObject

class PasskeyManager(
    context: Activity,
) {

    /**
     * The Activity passed in, kept for creating the CredentialManager and for each credential
     * call.
     */
    private val context: Context = context

    suspend fun createPasskey(
        requestJson: String,
    ): ApiResult<*> {
        // Below Android P the method returns a failure before touching the Credential Manager; its
        // error type has no dot and is not in the map, so its code is "500".
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return ApiResult.AuthFailure(
                errorJson = buildErrorJson(
                    errorType = "UNSUPPORTED_ANDROID_VERSION",
                    errorMessage = "Passkeys are not supported on Android version ${Build.VERSION.SDK_INT}."
                )
            )
        }

        val credentialManager = CredentialManager.create(context)
        val createPublicKeyCredentialRequest = CreatePublicKeyCredentialRequest(
            requestJson = requestJson
        )

        return try {
            // Register Passkey
            val result = credentialManager.createCredential(
                context = context,
                request = createPublicKeyCredentialRequest
            )
            // Any other response type is reported as a failure naming its class, with code "500"
            // since "unexpected_result_type" is not in the map.
            if (result is CreatePublicKeyCredentialResponse) {
                // Create Passkey Registration Response
                ApiResult.AuthSuccess(
                    data = result.registrationResponseJson
                )
            } else {
                ApiResult.AuthFailure(
                    errorJson = buildErrorJson(
                        errorType = "unexpected_result_type",
                        errorMessage = "Unexpected result type: ${result::class.java.name}"
                    )
                )
            }
        } catch (e: CreateCredentialException) {
            // The exception type is passed whole; buildErrorJson keeps only its text after the
            // last dot, and a null message falls back to a fixed text.
            ApiResult.AuthFailure(
                errorJson = buildErrorJson(
                    errorType = e.type,
                    errorMessage = e.message ?: "Authorization attempt failed."
                )
            )
        }
    }

    suspend fun getPasskey(
        requestJson: String
    ): ApiResult<*> {
        val credentialManager = CredentialManager.create(context)
        // Offering both a password option and a passkey option lets the user pick either, but only
        // a passkey result counts as success in toAuthResult.
        val getPasswordCredentialRequest = GetPasswordOption()
        val getPublicKeyCredentialOption = GetPublicKeyCredentialOption(
            requestJson = requestJson
        )
        val getCredRequest = GetCredentialRequest(
            listOf(getPasswordCredentialRequest, getPublicKeyCredentialOption),
        )
        return try {
            val result = credentialManager.getCredential(
                context = context,
                request = getCredRequest
            )
            result.toAuthResult()
        } catch (e: GetCredentialException) {
            ApiResult.AuthFailure(
                errorJson = buildErrorJson(
                    errorType = e.type,
                    errorMessage = e.message ?: "Authorization attempt failed."
                )
            )
        }
    }

    companion object {
        /**
         * Maps a short error type to a code string; any name not listed, including both fixed
         * error types this class builds itself, yields "500".
         */
        private fun errorCodeFor(
            errorType: String
        ) = when (errorType) {
            "TYPE_NO_CREATE_OPTIONS" -> "9006"
            "TYPE_CONSTRAINT_ERROR" -> "9009"
            "TYPE_INTERRUPTED" -> "9002"
            "TYPE_UNKNOWN" -> "9004"
            "TYPE_NOT_ALLOWED_ERROR" -> "9007"
            "TYPE_USER_CANCELED" -> "9005"
            "TYPE_NO_CREDENTIAL" -> "9003"
            "TYPE_TIMEOUT_ERROR" -> "9008"
            else -> "500"
        }

        // The error type is reduced to its last dot-separated part before it is mapped and reported.
        private fun buildErrorJson(
            errorType: String,
            errorMessage: String
        ): JSONObject = JSONObject().apply {
            // Example: errorType "x.y.TYPE_TIMEOUT_ERROR" with message "took too long" gives
            // errorCode "9008" and errorMessage "TYPE_TIMEOUT_ERROR:took too long".
            try {
                put("errorCode", errorCodeFor(errorType.substringAfterLast('.')))
                put("errorMessage", "${errorType.substringAfterLast('.')}:$errorMessage")
            } catch (e: Exception) {
                // Errors while filling the JSON are ignored.
            }
        }

        private fun GetCredentialResponse.toAuthResult(): ApiResult<*> {
            val credential = this.credential
            // A password credential, or any other non-passkey type, lands in the else branch and
            // is reported with its simple class name.
            return if (credential is PublicKeyCredential) {
                ApiResult.AuthSuccess(
                    data = credential.authenticationResponseJson
                )
            } else {
                ApiResult.AuthFailure(
                    errorJson = buildErrorJson(
                        errorType = "unexpected_result_type",
                        errorMessage = "Unexpected credential type: ${credential::class.java.simpleName}"
                    )
                )
            }
        }
    }
}
