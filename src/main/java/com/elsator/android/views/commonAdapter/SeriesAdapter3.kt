/*
 * Lists Series items, with Int entries shown as frame rows, inside a FragmentActivity and forwards
 * taps and load-more requests to a SeriesFeedCallback. The constructor copies the non-null items
 * into the base class's items list, which then drives the item count, the view type and binding.
 * onCreateViewHolder builds a FrameBinding or a hand-built SeriesItemBinding, each wrapped in a
 * BindingViewHolder. onBindViewHolder fills Series rows and then calls the base checkLoadMore for
 * every row.
 */
package com.elsator.android.views.commonAdapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.card.MaterialCardView
import com.elsator.android.R
import com.elsator.android.data.model.Series
import app.databinding.FrameBinding
import databinding.SeriesItemBinding
import app.series.dialog.SeriesFeedCallback
import app.tracking.ImageLoader

class SeriesAdapter3(
    context: FragmentActivity,
    items: ArrayList<*>,
    listener: SeriesFeedCallback
) : BaseListAdapter<Any, RecyclerView.ViewHolder>() {

    private val context: Context = context

    val listener: SeriesFeedCallback = listener

    init {
        // Nulls are dropped, so positions refer to the filtered list: passing [s1, null, s2] gives
        // two rows, with s2 at position 1.
        this.items.addAll(items.filterNotNull())
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        // Any Int, whatever its value, maps to type 0 (frame row), and every other item maps to
        // type 1 (series row). For example, [0, s1, 7] gives the types 0, 1, 0.
        return when (item) {
            is Int -> {
                0
            }

            else -> {
                1
            }
        }
    }

    /**
     * Only maxPage is passed on, and currentPage is ignored.
     */
    override fun onLoadMore(currentPage: Int, maxPage: Int) {
        (listener as SeriesFeedCallback).onLoadMore(maxPage)
    }

    override fun onPaginationChanged(isAppending: Boolean) {
    }

    // Bound rows call the base implementation through super.
    override fun checkLoadMore(holder: BaseListAdapter.BindingViewHolder, position: Int) {
        throw NullPointerException()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as BaseListAdapter.BindingViewHolder
        // Only Series items get content; an Int frame row goes straight to the load-more check
        // below.
        when (val item = items[position]) {

            is Series -> {

                when (val binding = holder.binding) {
                    is SeriesItemBinding -> {
                        binding.clickArea.setOnClickListener {
                            listener.onItemClick(holder.bindingAdapterPosition, item)
                        }

                        val lesson = binding.lesson
                        lesson.text = item.title
                        ImageLoader.loadWithDrawable(binding.ivImage, item.image)
                    }
                }
            }


        }
        // This calls the BaseListAdapter implementation directly, skipping this class's override,
        // and it runs for every position after the row's content is set.
        super.checkLoadMore(holder, position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {

        return when (viewType) {
            0 -> {
                val binding = FrameBinding.inflate(LayoutInflater.from(context), parent)
                BaseListAdapter.BindingViewHolder(binding)
            }


            else -> {
                val view = LayoutInflater.from(context).inflate(R.layout.series_feed_item, parent, false)
                val root = view as ConstraintLayout
                // missingId tracks the lookup in progress so the exception names the first absent
                // view. image_card is only checked for presence. The binding keeps
                // app_compat_image_view3 as ivImage, content_layout as clickArea and title_view as
                // lesson.
                var missingId = R.id.image_card
                if (ViewBindings.findChildViewById<MaterialCardView>(view, R.id.image_card) != null) {
                    missingId = R.id.app_compat_image_view3
                    val ivImage = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.app_compat_image_view3)
                    if (ivImage != null) {
                        missingId = R.id.content_layout
                        val clickArea = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.content_layout)
                        if (clickArea != null) {
                            missingId = R.id.title_view
                            val lesson = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.title_view)
                            if (lesson != null) {
                                val binding = SeriesItemBinding(ivImage, lesson, root, clickArea)
                                return BaseListAdapter.BindingViewHolder(binding)
                            }
                        }
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        holder as BaseListAdapter.BindingViewHolder
        when (val binding = holder.binding) {


            is SeriesItemBinding -> {
                // Frame rows are left as they are. Series rows get the vertical placeholder back
                // so that a reused row does not show the old image.
                binding.ivImage.setImageResource(R.drawable.image_place_vertical)
            }
        }
    }



    interface SeriesClickListener : BaseListAdapter.BaseAdapterListener {

    }
}
