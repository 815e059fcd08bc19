package com.elsator.android.views.commonAdapter

import com.elsator.android.ElsatorApplication

/**
 * Clears stored coach marks. It suspends, so it must be called from a coroutine.
 */
internal class PrefetchSuspendAction {
    suspend fun run() {
        ElsatorApplication.getInstance().preferencesDataStore.clearCoachMarks()
    }
}
