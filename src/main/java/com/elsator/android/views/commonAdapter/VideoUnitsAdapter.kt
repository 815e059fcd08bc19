/*
 * Shows a paginated list of video units in a RecyclerView. Int entries are drawn as a shared extra
 * view, and every other entry uses the video_units_item layout. Binding styles each
 * VideoContentUnit by its selection flag and then lets the base adapter check whether to load
 * more; load-more and pagination events go on to the listener. selectUnit moves the single
 * selection and refreshes only the rows whose state changed.
 */
package com.elsator.android.views.commonAdapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import helpers.ExtraViews
import com.google.android.material.card.MaterialCardView
import com.elsator.android.R
import com.elsator.android.data.model.VideoContentUnit
import databinding.QualityRateBody
import app.listeners.ShowAllClickListener
import app.tracking.ImageLoader

class VideoUnitsAdapter (
    val context: Context,
    list: MutableList<Any>,
    listener: EmptyPlanListener
) :  BaseListAdapter<Any, RecyclerView.ViewHolder>() {

    val listener: VideoUnitsListener

    init {
        this.listener = listener
        items.addAll(list)
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        // Int entries get type 0, which is the extra view, and anything else gets type 1;
        // onCreateViewHolder depends on this split.
        return if (items[position] !is Int)
            1
        else
            0
    }

    override fun checkLoadMore(holder: BindingViewHolder, position: Int) {
        super.checkLoadMore(holder, position)
    }

    override fun onLoadMore(page: Int, count: Int) {
        // Only the page number reaches the listener; count is not passed on.
        listener.onAction(page)
    }

    override fun onPaginationChanged(flag: Boolean) {
        listener.onVisibilityChanged(flag)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast assumes every holder was built by onCreateViewHolder, which only returns
        // BindingViewHolder.
        val holder = holder as BindingViewHolder
        val value = items[position]
        if (value is VideoContentUnit) {
            val listBinding = holder.binding
            if (listBinding is QualityRateBody) {
                value.also {
                    listBinding.apply {
                        // A new click listener is attached on every bind, replacing the one left
                        // by the view's previous bind; 21 is passed through unchanged.
                        clickArea?.setOnClickListener(ShowAllClickListener(
                                holder, this@VideoUnitsAdapter, 21
                        ))
                        ImageLoader.loadWithDrawable(ivImage, it.image)
                        val isSelected = it.isSelected

                        tvTitle.apply {
                            // A selected unit is fully opaque and uses the semibold font; the
                            // others are dimmed to 70% and use the regular font.
                            if (isSelected) {
                                alpha = 1f
                                typeface = ResourcesCompat.getFont(this@VideoUnitsAdapter.context, R.font.poppins_semi_bold)
                            } else {
                                alpha = 0.7f
                                typeface = ResourcesCompat.getFont(this@VideoUnitsAdapter.context, R.font.poppins_regular)
                            }
                            text = it.title

                        }
                    }
                }
            }
        }
        // Runs for every position, including Int entries and bindings that are not
        // QualityRateBody, so the load-more check also sees rows that are not units.
        super.checkLoadMore(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any nonzero type inflates the unit layout and returns early once all three views are
        // found; type 0 falls through to the shared return at the end.
        val binding: ViewBinding = when {
            viewType != 0 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.video_units_item, parent, false)
                val layout = view as ConstraintLayout
                // Id of the first child view that could not be found
                var missingId = R.id.image_card
                val clickArea = ViewBindings.findChildViewById<MaterialCardView>(view, R.id.image_card)
                // missingId moves forward just before each next lookup, so when a lookup fails it
                // still holds the id that was not found.
                if (clickArea != null) {
                    missingId = R.id.app_compat_image_view3
                    val ivImage = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.app_compat_image_view3)
                    if (ivImage != null) {
                        missingId = R.id.title_view
                        val tvTitle = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.title_view)
                        if (tvTitle != null) {
                            return BindingViewHolder(QualityRateBody(layout, clickArea, ivImage, tvTitle))
                        }
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                // A missing view stops holder creation here, so no binding is ever built with a
                // view absent.
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            else -> {
                val binding = ExtraViews.getExtraView(parent, parent, "inflate(...)")
                binding
            }
        }
        return BindingViewHolder(binding)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        val holder = holder as BindingViewHolder
        val holderBinding = holder.binding
        when (holderBinding) {
            is QualityRateBody -> {
                // Puts the placeholder drawable back, so a recycled row does not keep the previous
                // unit's image until the next load finishes.
                holderBinding.ivImage.setImageResource(R.drawable.rounded_corner_ractanglur)
            }
        }
    }

    /**
     * Clears every selected unit and notifies only the rows that were selected, then selects the
     * unit at position. Example: with unit 2 selected, selectUnit(4) notifies 2, then 4. With 4
     * already selected, row 4 is notified twice. If position holds an Int entry, every unit ends
     * up unselected.
     */
    fun selectUnit(position: Int) {
        val size = items.size
        for (index in 0 until size) {
            if (items[index] is VideoContentUnit) {
                val unit = items[index] as VideoContentUnit
                if (unit.isSelected) {
                    unit.isSelected = false
                    notifyItemChanged(index)
                } else {
                    unit.isSelected = false
                }
            }
        }
        if (items[position] is VideoContentUnit) {
            val unit = items[position] as VideoContentUnit
            unit.isSelected = true
            notifyItemChanged(position)
        }
    }

    interface VideoUnitsListener: BaseListAdapter.BaseAdapterListener

}
