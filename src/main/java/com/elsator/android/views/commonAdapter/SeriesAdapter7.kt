/*
 * Binds a grid of series cards, while Int 0 entries are rendered by an extra view from ExtraViews.
 * Items are copied from the constructor list into the base adapter's list, so later adds or
 * removes on the caller's list are not seen. A card bind sets the lock icons, click listeners on
 * two views, the user name badge with an optionally parsed background color, and the image.
 * onViewRecycled undoes the parts that bind does not reset.
 */
package com.elsator.android.views.commonAdapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.databinding.CardGridBinding
import helpers.ExtraViews
import app.listeners.ShowAllClickListener
import app.tracking.ImageLoader
import com.elsator.android.R
import com.elsator.android.data.model.Series
import java.util.ArrayList

class SeriesAdapter7(context: Context,
                     items: ArrayList<Any>,
                     listener: SeriesClickHandler4
) :
    BaseListAdapter<Any, RecyclerView.ViewHolder>() {

    val listener: SeriesAdapterListener


    init {
        this.listener = listener
        this.items.addAll(items)
    }

    override fun getItemCount(): Int = items.size

    /**
     * Only an Int equal to 0 gets type 0. Other Ints and all other objects get the card layout,
     * and bind leaves the non-Series ones untouched.
     */
    override fun getItemViewType(position: Int): Int {
        when (val item = items[position]) {
            is Int -> {
                if (item == 0)
                    return 0
            }
        }
        return 1
    }


    override fun onLoadMore(start: Int, limit: Int) {

    }

    override fun onPaginationChanged(isPaginationEnable: Boolean) {

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as SeriesViewHolder

        when (val series = items[position]) {
            is Series -> {
                when (val binding = viewHolder.binding) {
                    is CardGridBinding -> {

                        binding.imageThree.visibility = View.GONE

                        // imageThree starts hidden. A locked series shows imageTwo only, and an
                        // unlocked one shows imageThree, with the gold drawable when premium.
                        // imageTwo is never hidden here, so onViewRecycled is what clears it
                        // before the next series.
                        if (series.isLocked) {
                            binding.imageTwo?.visibility = View.VISIBLE
                        } else {
                            binding.imageThree.visibility = View.VISIBLE
                            if (series.isPremium)
                                binding.imageThree.setImageResource(R.drawable.ic_lock_filled_gold_24dp)
                            else
                                binding.imageThree.setImageResource(R.drawable.ic_lock_filled_24dp)
                        }

                        binding.imageThree.setOnClickListener(
                            ShowAllClickListener(this@SeriesAdapter7,series,17)
                        )

                        // This listener takes the holder rather than the series, unlike the one
                        // above.
                        binding.divider.setOnClickListener(ShowAllClickListener(viewHolder,this@SeriesAdapter7,18))

                        binding.textThree.text = series.name

                        // Color.parseColor accepts forms like "#FF5722". An invalid string throws
                        // IllegalArgumentException, which is swallowed, leaving the background
                        // cleared.
                        binding.textOne.setBackgroundColor(Color.TRANSPARENT)
                        series.color?.let {
                            try {
                                binding.textOne.setBackgroundColor(Color.parseColor(it))
                            } catch (e: java.lang.Exception) {
                            }
                        }
                        // textOne shows the user's name only when a user is attached; otherwise it
                        // is hidden, along with any color set above.
                        if (series.user != null) {
                            binding.textOne.visibility = View.VISIBLE
                            binding.textOne.text = series.user?.name
                        } else
                            binding.textOne.visibility = View.GONE



                        ImageLoader.loadWithDrawable(binding.ivImage, series.image)

                    }
                }

            }

        }

        // Called for every position, extra rows included.
        checkLoadMore(viewHolder, position)

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return if (viewType == 0) {
            // Type 0 rows use the same holder class as cards, so the casts in bind and
            // onViewRecycled hold for them too.
            val view = ExtraViews.getExtraView(parent, parent, "inflate(...)")
            SeriesViewHolder(view)
        } else {
            val inflater = LayoutInflater.from(parent.context)
            val binding = CardGridBinding.inflate(inflater, parent)
            SeriesViewHolder(binding)
        }
    }

    /**
     * Restores the default image and hides textOne and imageTwo, so a reused card starts blank
     * before its next bind.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        val binding = (holder as SeriesViewHolder).binding

        when(binding){
            is CardGridBinding ->{
                binding.ivImage?.setImageResource(R.drawable.defaultimage)
                binding.textOne?.visibility = View.GONE
                binding.imageTwo?.visibility = View.GONE
            }
        }
    }

    class SeriesViewHolder(binding: ViewBinding) : BaseListAdapter.BindingViewHolder(binding)
    interface SeriesAdapterListener : OnItemActionListener
}
