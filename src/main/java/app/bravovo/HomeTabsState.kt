/*
 * Home tab states: initial, no tabs at all, or a loaded tab list.
 */
package app.bravovo

import com.elsator.android.data.model.ElsatorTab

sealed class HomeTabsState {
    object Initial : HomeTabsState()

    object Empty : HomeTabsState()

    data class TabsLoaded(val tabs: List<ElsatorTab>) : HomeTabsState()
}
