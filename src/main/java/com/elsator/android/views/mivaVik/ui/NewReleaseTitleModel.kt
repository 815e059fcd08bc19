package com.elsator.android.views.mivaVik.ui

import android.view.ViewGroup
import java.util.WeakHashMap
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyModel
import com.elsator.android.R

class NewReleaseTitleModel(
    val data: NewReleaseListItem.NewReleaseTitle,
    val isFirst: Boolean,
) : EpoxyModel<NewReleaseTitleView>(data.title.hashCode().toLong()) {
    override fun getDefaultLayout() = R.layout.view_new_release_title

    private companion object {
        val layoutTopMargins = WeakHashMap<NewReleaseTitleView, Int>()
    }

    override fun bind(view: NewReleaseTitleView) {
        // The view must already carry RecyclerView layout params, or this cast throws. The first
        // title gets no top margin; others get the margin the view had when first bound.
        val layoutTopMargin = layoutTopMargins.getOrPut(view) {
            (view.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
        }
        view.layoutParams = (view.layoutParams as RecyclerView.LayoutParams).apply {
            topMargin = if (isFirst) {
                0
            } else {
                layoutTopMargin
            }
        }
        view.binding.secondText.text = view.context.getString(data.title)
    }

    override fun unbind(view: NewReleaseTitleView) {
    }
}
