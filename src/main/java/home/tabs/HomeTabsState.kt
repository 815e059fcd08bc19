/*
 * Home tab screen states: Idle until tabs exist, then TabsLoaded carrying tabs, tab type and an
 * optional premium screen.
 */
package home.tabs

import com.elsator.android.data.model.PremiumBenefitsUnlockedScreen
import com.elsator.android.data.model.ElsatorTab

sealed class HomeTabsState {
    object Idle : HomeTabsState()

    data class TabsLoaded(
        val tabs: List<ElsatorTab>,
        val tabType: String,
        val premiumBenefitsUnlockedScreen: PremiumBenefitsUnlockedScreen?
    ) : HomeTabsState()
}
