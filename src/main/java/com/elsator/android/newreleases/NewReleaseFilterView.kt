package com.elsator.android.newreleases

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import app.newrelease.filter.Filter
import com.bumptech.glide.Glide

/**
 * One entry of the new-release filter sheet: its icon (a URL, or a drawable for "All") and title,
 * drawn selected when the filter is on.
 */
class NewReleaseFilterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val iconView = ImageView(context)
    private val titleView = AppCompatTextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(iconView)
        addView(titleView)
    }

    fun bind(filter: Filter) {
        titleView.text = filter.title
        when {
            filter.iconDrawable != null -> {
                Glide.with(this).clear(iconView)
                iconView.setImageResource(filter.iconDrawable)
            }
            else -> Glide.with(this).load(filter.icon).into(iconView)
        }
        isSelected = filter.isSelected
    }
}
