/*
 * Steps of the unlock screen in order: Initial renders nothing, UnlockAnimation carries the screen
 * model, and UnlockedAnimation carries the final texts.
 */
package premium.unlock

import com.elsator.android.data.model.PremiumBenefitsUnlockedScreen

sealed class UnlockState {
    object Initial : UnlockState()
    data class UnlockAnimation(val premiumBenefitsUnlockedScreen: PremiumBenefitsUnlockedScreen) :
        UnlockState()

    data class UnlockedAnimation(
        val headline: String,
        val headlineHighlight: String,
        val msg: String,
        val msgHighlight: String,
        val cta: String
    ) : UnlockState()
}
