/*
 * Binds one NewRelease item into a NewReleaseView as an Epoxy model keyed by the item's id: bind
 * switches the lock icon and released-today badge between VISIBLE and GONE, loads the image and
 * attaches the click callback.
 */
package com.elsator.android.views.mivaVik.ui

import android.view.View
import com.airbnb.epoxy.EpoxyModel
import com.elsator.android.R
import app.tracking.ImageLoader

class NewReleaseModel(
    val data: NewReleaseListItem.NewRelease,
    val clickListener: () -> Unit,
) : EpoxyModel<NewReleaseView>(data.id.toLong()) {
    override fun getDefaultLayout() = R.layout.new_release_view

    override fun bind(view: NewReleaseView) {
        val binding = view.binding
        if (data.isLocked) {
            binding.lockIcon.visibility = View.VISIBLE
        } else {
            binding.lockIcon.visibility = View.GONE
        }

        if (data.releasedToday) {
            binding.releasedTodayBadge.visibility = View.VISIBLE
        } else {
            binding.releasedTodayBadge.visibility = View.GONE
        }

        ImageLoader.loadWithDrawable(binding.ivImage, data.image)

        view.setOnClickListener { clickListener() }
    }

    /**
     * Leaves the view untouched; the next bind replaces the listener.
     */
    override fun unbind(view: NewReleaseView) {
    }
}
