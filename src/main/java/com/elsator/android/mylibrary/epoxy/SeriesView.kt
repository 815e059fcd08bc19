/*
 * Built the same way as GridSeriesView but inflates series_content. binding holds its cover image
 * and highlight badge.
 */
package com.elsator.android.mylibrary.epoxy

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import com.elsator.android.R

/**
 * One series cover of a library list, with its highlight badge.
 */
class SeriesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    class Binding(val ivImage: AppCompatImageView, val highlightBadge: View)

    val binding: Binding

    init {
        LayoutInflater.from(context).inflate(R.layout.series_content, this, true)
        // Looked up once after inflation. Both ids must be in series_content or construction
        // throws.
        binding = Binding(findViewById(R.id.iv_image), findViewById(R.id.highlight_badge))
    }
}
