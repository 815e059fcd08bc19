package app.auth

import app.network.retry.PostIntentUseCaseResponse
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import onetap.ChannelType
import onetap.PriradorResponse

/**
 * Runs the native sign-in that fits the channel type of the auth params.
 * Unsupported channel types are reported back as a flow result.
 */
internal class LoginCoroutineLambda(
    public val session: AuthFlowController,
    public val providerHolder: PostIntentUseCaseResponse,
    public val callback: (Any?) -> Unit
) {
    internal suspend fun invoke() {
        coroutineScope<Unit> {
            val sdkAuthParams = providerHolder.sdkAuthParams ?: return@coroutineScope
            // The SDK and plain variant of each provider share one branch, so both fire the same
            // event.
            when (sdkAuthParams.channelType) {
                ChannelType.FACEBOOK_SDK, ChannelType.FACEBOOK -> {
                    // The event is sent before suspending, so it is recorded even when the branch
                    // then fails.
                    session.trackEvent("native_facebook_sdk_android_headless_sdk")
                    suspendCancellableCoroutine<Unit> {
                        // No SDK client is available to take the request, so this branch fails with a NullPointerException.
                        throw NullPointerException()
                    }
                }

                ChannelType.GOOGLE_SDK, ChannelType.GMAIL -> {
                    session.trackEvent("native_google_sdk_android_headless_sdk")
                    suspendCancellableCoroutine<Unit> {
                        // No SDK client is available to take the request, so this branch fails with a NullPointerException.
                        throw NullPointerException()
                    }
                }

                else -> {
                    // Any other channel type ends the flow with an invalid-channel response
                    // carrying the enum name.
                    session.handleFlowResult(
                        PriradorResponse.factory.invalidChannelResponse(
                            sdkAuthParams.channelType
                                .name
                        )
                    )
                }
            }
        }
        return
    }
}
