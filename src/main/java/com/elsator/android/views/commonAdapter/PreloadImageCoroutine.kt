package com.elsator.android.views.commonAdapter

import com.bumptech.glide.Glide
import app.databinding.SeriesActionsBinding
import app.listeners.CompoundDrawableListener

internal suspend fun preloadImage(
    adapter: HomeItemAdapter2,
    imageUrl: String,
    imageBinding: SeriesActionsBinding
) {
    // get() blocks until the load ends, so this must run off the main thread. Failures are only
    // printed.
    try {
        Glide.with(adapter.context).b()
            .load(imageUrl)
            .set(M.a_2.b, 120000)
            .s(O.j_2.b, O.i())
            .v(CompoundDrawableListener(imageBinding, adapter))
            .submit()
            .get()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
