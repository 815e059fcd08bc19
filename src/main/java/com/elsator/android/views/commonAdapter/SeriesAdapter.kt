/*
 * Shows series cards in a RecyclerView, with an Int 0 item standing for an extra row.
 * getItemViewType separates that row from series rows, and onCreateViewHolder builds either the
 * extra view or a SeriesCreateResponse for show_series_item. onBindViewHolder fills the title, the
 * date and view count, the thumbnail, the badge and the trailer icon, then wires the card click.
 * onViewRecycled puts the badge, thumbnail and drawable back to defaults between uses. Load-more
 * requests go to the SeriesListener; progress changes are ignored.
 */
package com.elsator.android.views.commonAdapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import databinding.SeriesCreateResponse
import app.tracking.ImageLoader
import helpers.ExtraViews
import app.listeners.MultiTypeClickListener
import app.util.AppUtils
import app.util.DateUtils2
import com.google.android.material.card.MaterialCardView
import com.elsator.android.R
import com.elsator.android.data.model.Series
import java.text.SimpleDateFormat
import java.util.Locale

class SeriesAdapter(val context: Context, val listener: SeriesListener) :
    BaseListAdapter<Any, BaseListAdapter.BindingViewHolder>() {

    /**
     * Counts every item, extra row included.
     */
    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Only the Int value 0 gets type 0; any other item, other Ints included, is type 1 and
     * inflates a series row that onBindViewHolder then leaves unfilled.
     */
    override fun getItemViewType(i: Int): Int {
        val o = items[i]
        return if (o is Int && o == 0) {
            0
        } else {
            1
        }
    }

    override fun onLoadMore(page: Int, position: Int) {
        listener.onAction(position)
    }

    /**
     * Empty, so progress changes from the base adapter never reach the listener.
     */
    override fun onPaginationChanged(showProgress: Boolean) {
    }

    /**
     * Only Series items with a SeriesCreateResponse binding are filled; everything else goes
     * straight to the load-more check.
     */
    override fun onBindViewHolder(holder: BaseListAdapter.BindingViewHolder, i: Int) {
        val o = items[i]
        if (o is Series) {
            when (val binding =
                holder.binding) {
                is SeriesCreateResponse -> {
                    binding.title.setText(o.title)
                    var createdIn = ""
                    // A blank or null publishedOn leaves createdIn empty, so details starts with a
                    // space and the separator.
                    if (AppUtils.isNotBlank(o.publishedOn)) {
                        val publishedOn = o.publishedOn
                        if (publishedOn != null) {
                            // A fixed English locale keeps the abbreviated month name the same on
                            // every device language.
                            val locale = Locale("en")
                            val date = DateUtils2.parseDate(publishedOn)
                            createdIn = SimpleDateFormat("d MMM", locale).format(date)
                        }
                    }
                    // A null viewCount shows as 0.
                    val views = DateUtils2.formatShortCount( o.viewCount?.toInt() ?: 0)
                    binding.details.setText(
                        "$createdIn ${context.getString(R.string.str_point)} $views"
                    )

                    binding.subtitle.setText(o.description)
                    ImageLoader.loadWithDrawable(binding.thumbnail, o.thumbnailUrl)
                    // Locked wins over new, and a null isNew counts as not new, so only unlocked
                    // items marked new get the new badge.
                    if (o.isLocked) {
                        binding.badge.setImageResource(R.drawable.ic_badge_locked)
                    } else if (o.isNew == true) {
                        binding.badge.setImageResource(R.drawable.ic_badge_new)
                    } else {
                        binding.badge.setImageResource(R.drawable.ic_badge_default)
                    }
                    // The trailer icon sits at the end of the details text; the else branch clears
                    // it because holders are reused.
                    if (o.hasTrailer) {
                        binding.details.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            R.drawable.ic_trailer,
                            0
                        )
                    } else {
                        binding.details.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            0,
                            0
                        )
                    }
                    // The card click goes through MultiTypeClickListener with this adapter, the
                    // holder and the series.
                    binding.card.setOnClickListener(MultiTypeClickListener(this, 10, holder, o))
                }
            }
        }
        // Called for every row, extra row included.
        super.checkLoadMore(holder, i)
    }

    /**
     * Like the comment rows: missingId is set before each lookup, so the exception names the first
     * absent child. series_card_view and quality_title_row are only checked for presence, and the
     * root is passed to the binding twice.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseListAdapter.BindingViewHolder {
        if (viewType == 0) {
            return BaseListAdapter.BindingViewHolder(ExtraViews.getExtraView(parent, parent, "inflate(...)"))
        }
        // Bind the inflated series row, failing on the first missing child view
        val view = LayoutInflater.from(parent.context).inflate(R.layout.show_series_item, parent, false)
        var missingId = R.id.series_card_view
        if (ViewBindings.findChildViewById<MaterialCardView>(view, R.id.series_card_view) != null) {
            missingId = R.id.app_compat_image_view2
            val thumbnail = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.app_compat_image_view2)
            if (thumbnail != null) {
                missingId = R.id.iv_series_badge
                val badge = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_series_badge)
                if (badge != null) {
                    // The cast runs only after the first three views are found; a root that is not
                    // a ConstraintLayout throws here.
                    val layout = view as ConstraintLayout
                    missingId = R.id.quality_title_row
                    if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.quality_title_row) != null) {
                        missingId = R.id.tv_details
                        val details = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_details)
                        if (details != null) {
                            missingId = R.id.app_compat_text_view3
                            val title = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.app_compat_text_view3)
                            if (title != null) {
                                missingId = R.id.tv_subtitle
                                val subtitle = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_subtitle)
                                if (subtitle != null) {
                                    return BaseListAdapter.BindingViewHolder(
                                        SeriesCreateResponse(layout, thumbnail, badge, layout, details, title, subtitle)
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * The badge goes back to the locked icon, the thumbnail to the placeholder, and the trailer
     * drawable is cleared; onBindViewHolder sets all three again for the next series.
     */
    override fun onViewRecycled(holder: BaseListAdapter.BindingViewHolder) {
        val binding = holder.binding
        if (binding is SeriesCreateResponse) {
            binding.badge.setImageResource(R.drawable.ic_badge_locked)
            binding.thumbnail.setImageResource(R.drawable.ic_thumbnail_placeholder)
            binding.details.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                0,
                0
            )
        }
    }

    override fun checkLoadMore(holder: BaseListAdapter.BindingViewHolder, position: Int) {
        throw NullPointerException()
    }

    /**
     * Adds nothing to BaseAdapterListener; onAction receives the load-more position.
     */
    interface SeriesListener : BaseListAdapter.BaseAdapterListener
}
