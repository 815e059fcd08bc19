/*
 * Shows one fixed list of cards and plan offers, taken at construction from freeItems or, when
 * that is empty, from seriesItems. Series and FreeItems of type series fill a card grid layout,
 * and FreeItems of type plan fill a plan layout. Taps go to a PremiumSeriesListener, either as the
 * base onItemClick chain or as onSeriesSelected and onPlanSelected. Bind sets some card views only
 * to visible, so onViewRecycled resets them before a holder is reused.
 */
package com.elsator.android.views.commonAdapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.elsator.android.R
import com.elsator.android.data.model.FreeItem
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.Series
import app.databinding.CardGridBinding
import app.databinding.ItemPlanBinding
import app.databinding.ItemSeriesBinding
import app.tracking.ImageLoader

class MixedItemAdapter(
    val context: Context,
    val freeItems: List<Any>,
    val seriesItems: List<Any>,
    val listener: PremiumSeriesListener
) :
    BaseListAdapter<Any, MixedItemAdapter.ItemViewHolder>() {

    /**
     * Adds series and plan taps to the base callbacks; the Series image tap and both plan views
     * use these instead of onItemClick.
     */
    interface PremiumSeriesListener : OnItemActionListener {
        fun onSeriesSelected(dataItem: Series)
        fun onPlanSelected(plan: PremiumItemPlan)
    }

    /**
     * Items are copied once and the lists are never mixed: seriesItems is used only when freeItems
     * is empty, and later changes to either list are not reflected.
     */
    init {
        if (freeItems.isNotEmpty()) {
            items.addAll(freeItems)
        } else if (seriesItems.isNotEmpty()) {
            items.addAll(seriesItems)
        }
    }

    override fun getItemCount() = items!!.size

    /**
     * Only a FreeItem whose type is "plan" gets 9 and the plan layout; every other item, including
     * Series and other FreeItems, gets 1 and the card grid.
     */
    override fun getItemViewType(position: Int): Int {
        return if (items[position] is FreeItem) {
            if ((items[position] as FreeItem).type == "plan") 9 else 1
        } else {
            1
        }
    }

    override fun onLoadMore(size: Int, page: Int) {

    }

    override fun onPaginationChanged(isChanged: Boolean) {

    }

    /**
     * Any item that matches no branch, or whose binding has another type, is left unbound but
     * still reaches checkLoadMore.
     */
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val intPos = position
        val item = items[intPos]
        if (item is FreeItem && item.type == "series") {
            val binding = holder.binding
            if (binding is CardGridBinding) {
                binding.apply {
                    imageThree.visibility = View.GONE
                    // imageTwo is only ever shown here, never hidden; onViewRecycled hides it so a
                    // reused card does not keep an old badge.
                    if (item.series?.showBadge == true) {
                        imageTwo.visibility = View.VISIBLE
                    }
                    imageThree.setOnClickListener {
                        listener.onItemClick(0, item)
                    }
                    textTwo.visibility = View.GONE
                    item.series?.let {
                        if (it.showLabel)
                            textTwo.visibility = View.VISIBLE
                    }

                    container.setOnClickListener {
                        // absoluteAdapterPosition is -1, RecyclerView.NO_POSITION, when the holder
                        // no longer maps to a row, so such taps are dropped; otherwise the three
                        // callbacks fire in this order.
                        if (holder.absoluteAdapterPosition != -1 && holder.absoluteAdapterPosition < itemCount) {
                            listener.onItemClick(holder.absoluteAdapterPosition, item)
                            listener.onVisibilityChanged(false)
                            listener.onAction(holder.absoluteAdapterPosition)
                        }
                    }
                    val title = item.series?.title

                    textThree.text = title
                    val bg = item.series?.bgColor
                    // Cleared first so a reused holder does not keep the previous row's colour
                    // when bgColor is null or cannot be parsed.
                    textOne.setBackgroundColor(Color.TRANSPARENT)
                    bg?.let {
                        // Color.parseColor throws on a malformed colour string. When it does, the
                        // background stays cleared.
                        try {
                            textOne.setBackgroundColor(Color.parseColor(it))
                        } catch (ex: Exception) {

                        }
                    }
                    // textOne shows the creator's name and is hidden when there is no creator.
                    if (item.series?.creator != null) {
                        textOne.visibility = View.VISIBLE
                        textOne.text = item.series?.creator?.name
                    } else
                        textOne.visibility = View.GONE

                    ImageLoader.loadWithDrawable(
                        ivImage,
                        item.series?.imageUrl
                    )
                    // The return keeps this row from reaching the checkLoadMore at the end, so it
                    // runs once per bind.
                    checkLoadMore(holder, intPos)
                    return
                }
            }
        }
        if (item is Series) {
            val binding = holder.binding
            if (binding is CardGridBinding) {
                binding.imageThree.visibility = View.GONE
                if (item.showBadge) {
                    binding.imageTwo.visibility = View.VISIBLE
                }
                binding.imageThree.setOnClickListener {
                    // Unlike the FreeItem card, the Series card's image tap goes to
                    // onSeriesSelected.
                    listener.onSeriesSelected(item)
                }
                binding.textTwo.visibility = View.GONE
                if (item.showLabel) binding.textTwo.visibility = View.VISIBLE

                binding.container.setOnClickListener {
                    if (holder.absoluteAdapterPosition != -1 && holder.absoluteAdapterPosition < itemCount) {
                        listener.onItemClick(holder.absoluteAdapterPosition, item)
                        listener.onVisibilityChanged(false)
                        listener.onAction(holder.absoluteAdapterPosition)
                    }
                }
                val title = item.title
                binding.textThree.text = title
                val bg = item.bgColor
                binding.textOne.setBackgroundColor(Color.TRANSPARENT)
                // Same handling as the FreeItem card: a bad colour string leaves the background
                // transparent.
                bg?.let {
                    try {
                        binding.textOne.setBackgroundColor(Color.parseColor(it))
                    } catch (ex: Exception) {

                    }
                }
                if (item.creator != null) {
                    binding.textOne.visibility = View.VISIBLE
                    binding.textOne.text = item.creator?.name
                } else
                    binding.textOne.visibility = View.GONE

                ImageLoader.loadWithDrawable(
                    binding.ivImage,
                    item.imageUrl
                )
            }
        } else if (item is FreeItem && item.type == "plan") {
            val binding = holder.binding
            if (binding is ItemPlanBinding) {
                binding.run {
                    // A missing plan or price passes null as the format argument of
                    // R.string.string_rs.
                    tvPrice.text =
                        context.getString(R.string.string_rs, item.plan?.discountedPrice?.toString())
                    tvTitle.text = item.plan?.title
                    val label = item.plan?.cta
                    button.text = label
                    if (item.plan?.icBumperDiscount != null)
                        ImageLoader.loadWithDrawable(ivDisc, item.plan?.icBumperDiscount)
                    // Card and button act alike; a FreeItem without a plan ignores the tap.
                    card.setOnClickListener {
                        item.plan?.let { plan -> listener.onPlanSelected(plan) }
                    }
                    button.setOnClickListener {
                        item.plan?.let { plan -> listener.onPlanSelected(plan) }
                    }
                }
            }
        }
        // onLoadMore and onPaginationChanged are both empty in this adapter, so this call changes
        // nothing visible.
        checkLoadMore(holder, intPos)
    }

    /**
     * 9 inflates the plan layout; any other type inflates the card grid.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding: ViewBinding = when (viewType) {
            0 -> ItemSeriesBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            9 -> ItemPlanBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            else -> CardGridBinding.inflate(
                LayoutInflater.from(parent.context), parent
            )
        }
        return ItemViewHolder(binding)
    }

    class ItemViewHolder(binding: ViewBinding) : BindingViewHolder(binding)

    /**
     * Puts R.drawable.ic_internet in the image and hides textOne and imageTwo, since bind can show
     * imageTwo but never hides it.
     */
    override fun onViewRecycled(holder: ItemViewHolder) {
        holder.binding.also {
            if (it is CardGridBinding) {
                it.ivImage.setImageResource(R.drawable.ic_internet)
                it.textOne.visibility = View.GONE
                it.imageTwo.visibility = View.GONE
            }
        }
    }
}
