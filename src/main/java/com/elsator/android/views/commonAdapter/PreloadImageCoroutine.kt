/*
 * Loads the URL as a bitmap with a two-minute timeout and blocks until it is done, passing the
 * result to a CompoundDrawableListener built from the binding and adapter. Any failure is printed,
 * not thrown.
 */
package com.elsator.android.views.commonAdapter

import com.bumptech.glide.Glide
import app.databinding.SeriesActionsBinding
import app.listeners.CompoundDrawableListener

internal suspend fun preloadImage(
    adapter: HomeItemAdapter2,
    imageUrl: String,
    imageBinding: SeriesActionsBinding
) {
    try {
        Glide.with(adapter.context).asBitmap()
            .load(imageUrl)
            .timeout(120000)
            .listener(CompoundDrawableListener(imageBinding, adapter))
            .submit()
            .get()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
