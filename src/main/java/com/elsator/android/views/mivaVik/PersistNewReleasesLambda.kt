/*
 * Saves the given filters to the application's preferences data store, suspending until that call
 * returns.
 */
package com.elsator.android.views.mivaVik

import com.elsator.android.ElsatorApplication
import app.newrelease.filter.NewReleaseFilter

internal val persistNewReleases: suspend (List<NewReleaseFilter>) -> Unit = { models ->
    ElsatorApplication.getInstance().preferencesDataStore.saveNewReleaseFilters(models)
}
