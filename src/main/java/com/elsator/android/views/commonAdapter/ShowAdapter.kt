/*
 * Shows Show items, each in a ShowItemBinding row with a thumbnail, a premium lock icon and a
 * progress seekbar that appears only once progress is above zero. The list passed to the
 * constructor is added to the base adapter's items. Each row's root view forwards clicks through
 * MultiTypeClickListener with the holder, the adapter and the bound Show. Rows use ShowViewHolder,
 * and onViewRecycled hides the seekbar and lock and restores the placeholder image before reuse.
 */
package com.elsator.android.views.commonAdapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.elsator.android.R
import com.elsator.android.data.model.Show
import app.databinding.ShowItemBinding
import helpers.ExtraViews
import app.tracking.ImageLoader
import app.listeners.MultiTypeClickListener

class ShowAdapter(context: Context, list: List<Any>?, val listener: BaseListAdapter.OnItemActionListener) :
    BaseListAdapter<Any, RecyclerView.ViewHolder>() {

    init {
        // The !! throws NullPointerException when list is null, so a caller must pass a list, even
        // an empty one.
        items.addAll(list!!)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * A Show yields type 23 and anything else yields 1. Both are non-zero, so onCreateViewHolder
     * inflates ShowItemBinding for each of them.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is Show -> 23

            else -> 1
        }
    }

    override fun onPaginationChanged(hasNext: Boolean) {

    }

    override fun onLoadMore(page: Int, total: Int) {

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates ShowViewHolder.
        val viewHolder = holder as ShowViewHolder
        when (val data = items[position]) {
            is Show -> {
                with(viewHolder.binding) {
                    when (this) {
                        is ShowItemBinding -> {
                            with(this) {
                                clRoot.setOnClickListener(
                                    MultiTypeClickListener(
                                        viewHolder,
                                        4,
                                        this@ShowAdapter,
                                        data
                                    )
                                )
                                with(data) {
                                    // Null progress counts as 0. For example, progress 120 with
                                    // duration 600 shows the bar at 120 of 600, while progress 0
                                    // or null hides it. A null duration with positive progress
                                    // gives a max of 0.
                                    if((this.progress ?: 0) > 0){
                                        seekbar.max = this.duration ?: 0
                                        seekbar.progress = this.progress ?: 0
                                        seekbar.visibility = View.VISIBLE
                                    }else{
                                        seekbar.visibility = View.GONE
                                    }

                                    if (this.isPremium()) {
                                        ivIconLock.visibility = View.VISIBLE
                                    } else {
                                        ivIconLock.visibility = View.GONE
                                    }
                                    ImageLoader.loadWithDrawable(ivImage, this.thumbnail)

                                }
                            }
                        }
                    }
                }

            }
        }
        // This adapter has no override, so the call reaches the base class's load-more check for
        // each bound position, whether or not the item is a Show.
        checkLoadMore(viewHolder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, cardLayoutNoType: Int): RecyclerView.ViewHolder {
        val binding = when (cardLayoutNoType) {
            0 -> ExtraViews.getExtraView(parent, parent, "inflate(...)")
            else -> ShowItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        }
        return ShowViewHolder(binding)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        val viewHolder = holder as ShowViewHolder
        with(viewHolder.binding) {
            when (this) {
                is ShowItemBinding -> {
                    with(this) {
                        seekbar.visibility = View.GONE
                        ivIconLock.visibility = View.GONE
                        // Resetting to the placeholder keeps a reused row from showing the
                        // previous show's thumbnail while the new one loads.
                        ivImage.setImageResource(R.drawable.ic_show_placeholder)

                    }
                }

            }
        }
    }

    /**
     * Adds nothing to BindingViewHolder. onBindViewHolder and onViewRecycled cast holders to this
     * type, so every holder must come from onCreateViewHolder.
     */
    class ShowViewHolder(binding: ViewBinding) :
        BaseListAdapter.BindingViewHolder(binding) {

    }
}
