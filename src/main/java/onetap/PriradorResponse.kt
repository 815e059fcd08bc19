/*
 * Wraps an SDK result as a ResponseType tag, a JSON payload and a status code. The companion holds
 * two shared instances, one for a ready SDK and one for an initialization failure. It also holds a
 * factory that builds initiate, verify and error results. Every factory error result is tagged
 * INITIATE. Its statusCode is fixed per method (4000, 401 or 4003), even when a custom errorCode
 * string is passed in.
 */
package onetap

import app.auth.common.ErrorResponses
import org.json.JSONObject

data class PriradorResponse(
    val responseType: ResponseType,
    val response: JSONObject?,
    val statusCode: Int?,
) {
    companion object {
        val factory = PriradorResponseFactory()

        val sdkReady =
            PriradorResponse(
                ResponseType.SDK_READY,
                JSONObject().apply { put("success", true) },
                200,
            )

        val failure =
            PriradorResponse(
                ResponseType.FAILED,
                JSONObject()
                    .put("errorCode", "5003")
                    .put("errorMessage", "Failed to initialize the SDK"),
                5003,
            )
    }

    class PriradorResponseFactory {
        fun initiateResponse(
            otpLength: Int,
            requestId: String,
            channel: String,
            authType: String,
            deliveryChannel: String?,
        ): PriradorResponse {
            val responseType = ResponseType.INITIATE
            val response =
                JSONObject().apply {
                    put("requestId", requestId)
                    put("channel", channel)
                    put("authType", authType)
                    // deliveryChannel is added only when it is non-null and not blank.
                    deliveryChannel.takeIf { !it.isNullOrBlank() }?.let {
                        put("deliveryChannel", it)
                    }
                    // For example, otpLength 6 with channel "OTP" adds otpLength, while -1, or a
                    // channel such as "LINK", leaves it out.
                    if (otpLength != -1 && (channel == "OTP" || channel == "OTP_LINK"))
                        put("otpLength", otpLength)
                }

            return PriradorResponse(responseType, response, 200)
        }

        fun verifyResponse(statusCode: Int?, response: JSONObject, authType: String): PriradorResponse {
            val responseType = ResponseType.VERIFY
            // This adds authType to the caller's JSONObject itself and wraps that same object.
            response.put("authType", authType)
            return PriradorResponse(responseType, response, statusCode)
        }

        /**
         * With a null authInput, the supplied details are used as they are; status stays 4000
         * whatever errorCode is.
         */
        fun invalidRequestResponse(
            authInput: AuthInput?,
            details: JSONObject? = null,
            errorCode: String = "4000",
        ): PriradorResponse {
            val responseType = ResponseType.INITIATE
            val response = ErrorResponses.errorResponse(errorCode, "The request values are incorrect, see details.")
            if (authInput == null) {
                response.put("details", details)
                return PriradorResponse(responseType, response, 4000)
            }
            val detailsObj = JSONObject()
            // When phone or countryCode is missing and both ChannelType entries are non-null,
            // details stay empty; otherwise an invalid phone adds a phone message.
            if ((authInput.phone == null || authInput.countryCode == null) &&
                ChannelType.TRUECALLER != null &&
                ChannelType.WHATSAPP != null
            ) {
            } else {
                if (!authInput.isPhoneValid) detailsObj.put(
                    "phone",
                    "Please enter a valid phone number",
                )
            }
            response.put("details", detailsObj)
            return PriradorResponse(responseType, response, 4000)
        }

        /**
         * Status is always 401, whichever errorCode is supplied.
         */
        fun unauthorizedResponse(
            errorCode: String = "401",
            errorMessage: String = "UnAuthorized request! Please check your appId.",
        ): PriradorResponse {
            val response =
                JSONObject().apply {
                    put("errorMessage", errorMessage)
                    put("errorCode", errorCode)
                }
            val responseType = ResponseType.INITIATE
            return PriradorResponse(responseType, response, 401)
        }

        fun invalidChannelResponse(channel: String): PriradorResponse {
            val responseType = ResponseType.INITIATE
            val response =
                JSONObject().apply {
                    // The code is stored as a number here, whereas failure and ErrorResponses take
                    // string codes.
                    put("errorCode", 4003)
                    put("errorMessage", "The request channel is incorrect, see details.")
                    val detailsJson = JSONObject()
                    // For channel "EMAIL", details.channelType reads "EMAIL channel is not
                    // active…".
                    detailsJson.put(
                        "channelType",
                        "$channel channel is not active. Please enable it from the PRIRADOR Dashboard",
                    )
                    put("details", detailsJson)
                }

            return PriradorResponse(responseType, response, 4003)
        }
    }
}
