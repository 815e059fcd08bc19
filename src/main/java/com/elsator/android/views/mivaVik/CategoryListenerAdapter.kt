/*
 * Bundles a callback interface for home, category-series, message and error results, held by an
 * AppSettings subclass that exposes it to response callbacks.
 */
package com.elsator.android.views.mivaVik

import app.billing.AppSettings
import com.elsator.android.data.model.CategorySeriesApiResponse
import com.elsator.android.data.model.HomeAllResponse

/**
 * Public so that callbacks can reach it as listener.listener.
 */
class CategoryListenerAdapter(val listener: CategoryListener) : AppSettings() {

    interface CategoryListener {

        fun onMessage(message: String, dialog: String)
        fun onError(code: Int, message: String)
        fun onNetworkError(code: Int, message: String)
        fun onHomeLoaded(data: HomeAllResponse)
        fun onItemUpdated(state: Int, message: String, key: String)

        fun onCategorySeriesLoaded(data: CategorySeriesApiResponse)

    }


}
