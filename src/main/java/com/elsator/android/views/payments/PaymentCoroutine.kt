/*
 * Suspends while every preference in the application's preferences data store is reset.
 */
package com.elsator.android.views.payments

import com.elsator.android.ElsatorApplication

suspend fun paymentCoroutine() {
        ElsatorApplication.getInstance().preferencesDataStore
            .resetAll()
}
