/*
 * Shows a horizontal list of series, each with a rank number, a lock overlay and an image, mixed
 * with frame placeholder rows. Items come from the base adapter's items list: an Int 0 marks a
 * placeholder, and anything else gets the numbered series layout. Views are filled only when the
 * item is a Series and the holder holds the numbered binding. Recycling restores the placeholder
 * image and hides the lock. Every bind then hands the holder and position to the base class's
 * load-more check.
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
import databinding.NumberedSeriesItemBinding
import app.home.top10.Top10HorizontalItemClickListener
import app.tracking.ImageLoader

class NumberedSeriesAdapter(
    context: Context, listener: Top10HorizontalItemClickListener
) :
    BaseListAdapter<Any, RecyclerView.ViewHolder>() {

    private val context: Context
    val listener: NumberedSeriesListener

    interface NumberedSeriesListener : OnItemActionListener {

    }

    init {
        this.context = context
        this.listener = listener
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Only an Int equal to 0 gives type 0; other Ints, Series and any other object map to 1. For
     * example, items [0, s1, 5] give types 0, 1, 1.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return if (item is Int && item == 0) 0 else 1
    }

    override fun onPaginationChanged(paginationEnabled: Boolean) {}

    override fun onLoadMore(page: Int, totalPages: Int) {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 0) {
            val binding: ViewBinding = FrameBinding.inflate(LayoutInflater.from(context), parent)
            return BindingViewHolder(binding)
        } else {
            val view: View =
                LayoutInflater.from(context).inflate(R.layout.numbered_series_item, parent, false)
            return BindingViewHolder(
                NumberedSeriesItemBinding.bind(
                    view
                )
            )
        }
    }

    /**
     * Resetting here keeps a reused holder from showing the previous series' image or lock icon
     * until the new image loads; frame holders return early.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        val h: BindingViewHolder = holder as BindingViewHolder
        val binding: ViewBinding = h.binding
        if (binding !is NumberedSeriesItemBinding) return
        binding.ivImage.setImageResource(R.drawable.placeholder_image)
        binding.ivLocked.visibility = View.GONE
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val h: BindingViewHolder = holder as BindingViewHolder
        val item = items[position]
        when (item) {
            is Series -> {
                when (val binding = h.binding) {
                    is NumberedSeriesItemBinding -> {
                        if (item.isLocked) binding.ivLocked.visibility = View.VISIBLE
                        else binding.ivLocked.visibility = View.GONE
                        binding.clContainer.setOnClickListener {
                        }
                        binding.tvTitle.text = item.title
                        // The rank counts every list slot, placeholders included, so with items
                        // [0, s1] the series s1 shows 2.
                        binding.tvNumber.text = (position + 1).toString()
                        ImageLoader.loadWithDrawable(
                            binding.ivImage,
                            item.imageUrl
                        )
                    }
                }
            }
        }

        // This sits outside the when, so placeholder and non-Series items also reach the load-more
        // check.
        super.checkLoadMore(h, position)
    }

    override fun checkLoadMore(holder: BindingViewHolder, position: Int) {
        super.checkLoadMore(holder, position)
    }
}
