/*
 * Runs one headless sign-in attempt as a suspending extension on a CoroutineScope. It first checks
 * SDK state, merchant config, MFA, the request's phone and the chosen medium's channel, reporting
 * a failure through service.handleFlowResult and stopping. It then sets service.lastEventCode from
 * the merchant's OTP channel config. Next it either starts the controller's intent flow directly
 * or, with system UI on and no OTP in the request, suspends while a stored identity is matched or
 * offered in an account picker. A chosen identity goes to OneTapIdentityResultHandler and a miss
 * to SessionRequestLauncher, and both handlers receive the continuation that ends the suspension.
 */
package app.auth

import app.auth.common.ErrorResponses
import app.picker.AccountPickerSheet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import onetap.AuthInput
import onetap.AuthMedium
import onetap.ChannelType
import onetap.OneTapIdentity
import onetap.PriradorResponse
import onetap.ResponseType
import java.util.Locale

class SsoAuthFlowCoroutine(
    private val service: AuthFlowController,
    private val onStart: (Any?) -> Unit,
    private val request: AuthInput,
    private val onResult: (Any?) -> Unit,
    private val onError: (Any?) -> Unit,
) {
    suspend fun CoroutineScope.execute() {
        // Stored on the controller before any check runs, so it is already set whichever path
        // follows, including the early failures.
        service.sdkCallback = onStart
        val state = LongclawSdk.state
        val merchantConfig = LongclawSdk.merchantConfig
        // A blank state or a missing merchant config ends the flow with PriradorResponse.failure
        // before anything else runs.
        if (state.isBlank() || merchantConfig == null) {
            service.handleFlowResult(PriradorResponse.failure)
            return
        }
        // Only an explicit true stops the flow here; a null isMFAEnabled counts as disabled and
        // the flow goes on, while true ends it with code 4001.
        if (merchantConfig.isMFAEnabled == true) {
            service.handleFlowResult(
                PriradorResponse(
                    ResponseType.INITIATE,
                    ErrorResponses.errorJson("4001", "Longclaw headless SDK doesn't support 2FA as of now."),
                    4001
                )
            )
            return
        }
        // The phone check runs for every medium, so an EMAIL or OAUTH request is also rejected
        // when isPhoneValid is false.
        if (!request.isPhoneValid) {
            service.handleFlowResult(PriradorResponse.factory.invalidRequestResponse(request))
            return
        }
        when (request.authenticationMedium) {
            AuthMedium.PHONE -> {
                // The second argument is true for the mobile hint and false for the email hint in
                // the EMAIL branch below.
                if (!service.isChannelAvailable(LongclawSdk.mobileHint, true)) {
                    service.handleFlowResult(PriradorResponse.factory.invalidChannelResponse("phone"))
                    return
                }
            }
            AuthMedium.EMAIL -> {
                if (!service.isChannelAvailable(LongclawSdk.emailHint, false)) {
                    service.handleFlowResult(PriradorResponse.factory.invalidChannelResponse("email"))
                    return
                }
            }
            AuthMedium.OAUTH -> {
                if (!service.isChannelAvailable("", ChannelType.WHATSAPP == null || ChannelType.TRUECALLER == null)) {
                    service.handleFlowResult(PriradorResponse.factory.invalidChannelResponse(""))
                    return
                }
            }
            AuthMedium.WEB_AUTHN -> {
                // Only an explicit false rejects; a null anywhere along merchant, config or
                // isWebauthnEnabled lets WebAuthn continue.
                if (LongclawSdk.merchantConfig?.merchant?.config?.isWebauthnEnabled == false) {
                    service.handleFlowResult(PriradorResponse.factory.invalidChannelResponse("WebAuthn"))
                    return
                }
            }
            else -> {}
        }
        if (null == "4") {
            service.lastEventCode = 4
        } else if (null == "6") {
            service.lastEventCode = 6
        } else {
            // Take the OTP length from the merchant's OTP channels for the chosen identifier type
            val channelConfigList = LongclawSdk.merchantConfig?.channelConfig
            val authMedium = request.authenticationMedium
            // Only PHONE and EMAIL map to a channel name; every other medium gets "NONE" and
            // lastEventCode -1.
            val channelName = when (authMedium) {
                AuthMedium.PHONE -> "MOBILE"
                AuthMedium.EMAIL -> "EMAIL"
                else -> "NONE"
            }
            if (channelName == "NONE") {
                service.lastEventCode = -1
            } else {
                // Every matching OTP or OTP_LINK channel overwrites lastEventCode, so the last
                // match in list order wins. A match without otpLength gives -1. No match gives
                // -1.
                service.lastEventCode = -1
                val list = channelConfigList ?: emptyList()
                for (configEntry in list) {
                    // Locale.ROOT keeps the uppercasing independent of the device locale, so
                    // "mobile" matches "MOBILE" everywhere.
                    if ((configEntry.identifierType?.uppercase(Locale.ROOT)) == channelName) {
                        val channel = configEntry.channel ?: emptyList()
                        for (channelEntry in channel) {
                            if ((channelEntry.name?.uppercase(Locale.ROOT)) == "OTP" || (channelEntry.name?.uppercase(Locale.ROOT)) == "OTP_LINK") {
                                // For a MOBILE entry listing OTP with otpLength 4 and then
                                // OTP_LINK with otpLength 6, lastEventCode ends at 6.
                                service.lastEventCode = channelEntry.otpLength ?: -1
                            }
                        }
                    }
                }
            }
        }
        // After at least one resend with an OTP already requested, the account picker is skipped
        // and the intent flow starts again.
        if (service.resendCount > 0 && service.otpRequested) {
            service.startIntentFlow(request, null, onResult, onError)
        } else if (LongclawSdk.useSystemUi && request.otp == null) {
            // Offer the stored identities first; any miss falls back to a fresh session request
            suspendCancellableCoroutine { cont ->
                val onIdentitySelected = OneTapIdentityResultHandler(this@execute, service, onResult, onError, cont)
                val onFallback = SessionRequestLauncher(service, this@execute, request, onResult, onError, cont)
                service.let {
                    val config = LongclawSdk.merchantConfig
                    // The labelled return leaves only the lambda; execute still waits on cont
                    // after the fallback runs.
                    if (config == null) { onFallback.invoke(); return@suspendCancellableCoroutine }
                    val context = service.activity
                    // A request carrying both phone and countryCode takes the mobile path; the
                    // else branch works from stored email identities.
                    if ((request.phone != null && request.countryCode != null) || ChannelType.TRUECALLER == null || ChannelType.WHATSAPP == null) {
                        val mobiles = config.userDetails?.mobile
                        if (mobiles == null || mobiles.isEmpty()) {
                            onFallback.invoke()
                        } else if (request.isPhoneValid) {
                            // The "+" is dropped so the number matches the stored form, e.g.
                            // countryCode "+1" and phone "5550100" give "15550100".
                            val phoneNumber = request.countryCode?.removePrefix("+") + request.phone
                            val userDetails = config.userDetails
                            // find returns the first stored mobile whose value equals the number,
                            // and no match sends the flow to the fallback.
                            val identity = userDetails?.mobile?.find { it.value == phoneNumber }
                            if (identity != null) {
                                onIdentitySelected.invoke(identity.toOneTapIdentity())
                            } else {
                                onFallback.invoke()
                            }
                        } else {
                            val channelConfigList = config.channelConfig
                            val userDetails = config.userDetails
                            // With true, buildChannelOptions builds the mobile identity list; the
                            // email branch passes false.
                            val accounts: ArrayList<OneTapIdentity> = service.buildChannelOptions(channelConfigList, userDetails, true)
                            if (accounts.isEmpty()) {
                                onFallback.invoke()
                            } else {
                                // An entry with empty fields and the label "Use another account"
                                // is added last, so the picker lists it after every stored
                                // identity.
                                accounts.add(OneTapIdentity("", "Use another account", "", null))
                                // The picker receives both handlers, so a selection and a
                                // dismissal or other-account choice each lead to one of them.
                                AccountPickerSheet.DialogLauncher.show(context, onIdentitySelected, accounts, onFallback)
                            }
                        }
                    } else {
                        val userDetails = LongclawSdk.merchantConfig?.userDetails
                        val emails = userDetails?.email
                        // Without stored emails the picker is never shown and the fallback runs at
                        // once.
                        if (emails == null || emails.isEmpty()) {
                            onFallback.invoke()
                        } else {
                            val channelConfigList = config.channelConfig
                            val accounts: ArrayList<OneTapIdentity> = service.buildChannelOptions(channelConfigList, userDetails, false)
                            if (accounts.isEmpty()) {
                                onFallback.invoke()
                            } else {
                                accounts.add(OneTapIdentity("", "Use another account", "", null))
                                AccountPickerSheet.DialogLauncher.show(context, onIdentitySelected, accounts, onFallback)
                            }
                        }
                    }
                }
            }
        } else {
            // Reached when system UI is off or the request already holds an OTP.
            service.startIntentFlow(request, null, onResult, onError)
        }
    }
}
