package com.elsator.android.views.commonAdapter

import android.content.Context
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.tracking.ImageLoader
import com.elsator.android.data.model.Series
import com.elsator.android.mylibrary.epoxy.GridSeriesView

/**
 * A grid of series covers (the watch history's previously watched series); a tap reports the
 * series and its position to listener. type names the row for the listener's analytics.
 */
class ProgrammedSeriesAdapter(
    private val context: Context,
    series: List<Series>,
    val listener: OnItemClickListener,
    val type: String
) : BaseListAdapter<Any, BaseListAdapter.BindingViewHolder>() {

    interface OnItemClickListener {
        fun onItemClick(position: Int, item: Any)
    }

    init {
        items.addAll(series)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val view = GridSeriesView(context)
        return BindingViewHolder(object : ViewBinding {
            override fun getRoot() = view
        })
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        val series = items[position] as? Series ?: return
        val view = holder.binding.root as GridSeriesView
        ImageLoader.loadWithDrawable(view.binding.ivImage, series.imageUrl)
        view.setOnClickListener { listener.onItemClick(holder.absoluteAdapterPosition, series) }
    }

    override fun onLoadMore(size: Int, page: Int) {}

    override fun onPaginationChanged(isChanged: Boolean) {}
}
