/*
 * Holds the HomeView listener that the request callbacks report to. HomeViewDelegate reads api,
 * cache, appContext and contentLanguage from it, none of which are declared here.
 */
package com.elsator.android.views.homeFragment

import app.billing.AppSettings
import com.elsator.android.data.model.HomeAllResponse

class HomePresenter(internal val listener: HomeView) : AppSettings() {

    /**
     * Each request has one error method and one success method; the series pair also carries the
     * action string, so the receiver knows which request finished.
     */
    interface HomeView {

        fun onHomeDataError(code: Int, message: String)

        fun onHomeDataLoaded(response: HomeAllResponse)

        fun onSeriesSaveError(code: Int, message: String, action: String)

        fun onSeriesSaved(action: String)

        fun onCategoryError(code: Int, message: String)

        fun onCategoryLoaded(response: HomeAllResponse)

    }

}
