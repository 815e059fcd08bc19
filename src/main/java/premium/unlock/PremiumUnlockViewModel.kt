/*
 * Holds the unlock sequence as a StateFlow. startUnlockAnimation stores the screen model and emits
 * UnlockAnimation. unlockComplete later builds UnlockedAnimation from that stored model, so it
 * must be called second.
 */
package premium.unlock

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elsator.android.data.model.PremiumBenefitsUnlockedScreen
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class PremiumUnlockViewModel : ViewModel() {
    /**
     * Read by unlockComplete, which throws if called before startUnlockAnimation has set this.
     */
    lateinit var premiumBenefitsUnlockedScreen: PremiumBenefitsUnlockedScreen
    private val mutableState = MutableStateFlow<UnlockState>(UnlockState.Initial)
    val state = mutableState

    fun startUnlockAnimation(premiumBenefitsUnlockedScreen: PremiumBenefitsUnlockedScreen) {
        this.premiumBenefitsUnlockedScreen = premiumBenefitsUnlockedScreen
        mutableState.value = UnlockState.UnlockAnimation(premiumBenefitsUnlockedScreen)
    }

    fun unlockComplete() = viewModelScope.launch {
        // Copies the headline and description texts with their highlights, plus the CTA label.
        mutableState.value = UnlockState.UnlockedAnimation(
            headline = premiumBenefitsUnlockedScreen.headline.text,
            headlineHighlight = premiumBenefitsUnlockedScreen.headline.highlight,
            msg = premiumBenefitsUnlockedScreen.descriptionText.text,
            msgHighlight = premiumBenefitsUnlockedScreen.descriptionText.highlight,
            cta = premiumBenefitsUnlockedScreen.ctaLabel
        )
    }
}
