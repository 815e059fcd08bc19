/*
 * Shows series as image-and-title cells, with an Int 0 item standing for a frame placeholder row.
 * It takes its data in the constructor and copies it into the base items list once. The view type
 * picks the layout. Cells are filled only for a Series held in an image binding, and recycling
 * puts the placeholder image back.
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
import databinding.SeriesImageItemBinding
import app.tracking.ImageLoader

class SeriesImageListAdapter(
    private val context: Context,
    private val mData: MutableList<Any>
) : BaseListAdapter<Any, RecyclerView.ViewHolder>() {
    /**
     * addAll copies only the elements present now; anything added to mData afterwards does not
     * appear unless items itself is updated.
     */
    init {
        this.items.addAll(mData)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        // Int 0 maps to 0 (frame) and anything else maps to 1, so a list [s1, 0] yields types 1,
        // 0.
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
                LayoutInflater.from(context).inflate(R.layout.series_image_item, parent, false)
            return BindingViewHolder(SeriesImageItemBinding.bind(view))
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        val h: BindingViewHolder = holder as BindingViewHolder
        val binding: ViewBinding = h.binding
        if (binding !is SeriesImageItemBinding) return
        binding.ivImage.setImageResource(R.drawable.placeholder_image)
    }

    public override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val h: BindingViewHolder = holder as BindingViewHolder
        val item = items[position]
        when (item) {
            is Series -> {
                when (val binding = h.binding) {
                    is SeriesImageItemBinding -> {
                        // The image load starts before the title is set; this layout binds no
                        // number and no lock state.
                        ImageLoader.loadWithDrawable(
                            binding.ivImage,
                            item.imageUrl
                        )
                        binding.tvTitle.text = item.title
                    }
                }
            }
        }

        // Every bind, placeholders included, goes through the base class's load-more check.
        super.checkLoadMore(h, position)
    }

    override fun checkLoadMore(holder: BindingViewHolder, position: Int) {
        super.checkLoadMore(holder, position)
    }
}
