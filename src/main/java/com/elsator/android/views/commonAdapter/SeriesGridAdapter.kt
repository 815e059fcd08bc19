/*
 * Shows series as grid cells with a title, a position number and an image. Like the other list
 * adapters, it uses two view types: an Int 0 item becomes a frame placeholder row, and everything
 * else uses the grid item layout. The caller's context inflates the views, and the listener stays
 * public for callers. A cell is filled only for a Series paired with a grid binding. Each bind
 * then passes through the base class's load-more check.
 */
package com.elsator.android.views.commonAdapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.elsator.android.R
import com.elsator.android.data.model.Series
import app.databinding.FrameBinding
import databinding.SeriesGridItemBinding
import app.tracking.ImageLoader

class SeriesGridAdapter(context: Context, listener: SeriesGridListener) : BaseListAdapter<Any, RecyclerView.ViewHolder>() {
    private val context: Context

    val listener: SeriesGridListener

    interface SeriesGridListener : OnItemActionListener {
    }

    init {
        this.context = context
        this.listener = listener
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        val item = items.get(position)
        // An Int 0 gives type 0 (frame); for example 0 maps to 0, 3 maps to 1 and a Series maps to
        // 1.
        return if (item is Int && item == 0) 0 else 1
    }

    override fun onPaginationChanged(paginationEnabled: Boolean) {}

    override fun onLoadMore(page: Int, totalPages: Int) {}

    public override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        if (viewType == 0) {
            val binding: ViewBinding = FrameBinding.inflate(LayoutInflater.from(context), parent)
            return BindingViewHolder(binding)
        } else {
            val view: View =
                LayoutInflater.from(context).inflate(R.layout.series_grid_item, parent, false)
            return BindingViewHolder(SeriesGridItemBinding.bind(view))
        }
    }

    /**
     * Only grid cells are reset, swapping the last image back to the placeholder before the holder
     * is reused.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        val h: BindingViewHolder = holder as BindingViewHolder
        val binding: ViewBinding = h.binding
        if (binding !is SeriesGridItemBinding) return
        binding.ivImage.setImageResource(R.drawable.placeholder_image)
    }

    public override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val h: BindingViewHolder = holder as BindingViewHolder
        val item = items.get(position)
        when (item) {
            is Series -> {
                when (val binding = h.binding) {
                    is SeriesGridItemBinding -> {
                        binding.clContainer.setOnClickListener {
                        }
                        binding.tvTitle.text = item.title
                        // The number is position + 1 over the whole list, so a leading placeholder
                        // shifts it: with [0, s1], s1 shows 2.
                        binding.tvNumber.text = (position + 1).toString()
                        ImageLoader.loadWithDrawable(
                            binding.ivImage,
                            item.imageUrl
                        )
                    }
                }
            }
        }

        // This runs for placeholder and unmatched items too, since it sits outside the when.
        super.checkLoadMore(h, position)
    }

    override fun checkLoadMore(holder: BindingViewHolder, position: Int) {
        super.checkLoadMore(holder, position)
    }
}
