/*
 * Shows one of four states inside a single container from the loading_item layout: a spinner, a
 * two-line message, an error with an icon and fixed text, or nothing. Each show method makes the
 * container visible and sets the visibility of all four children itself, so the methods can be
 * called in any order.
 */
package com.elsator.android.views.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.elsator.android.R
import app.databinding.LoadingItemBinding

class UIEmptyState(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val binding: LoadingItemBinding =
        LoadingItemBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.loading_item, null, false)
        )


    init {
        addView(binding.root)
        // The attributes are obtained and recycled without reading any value.
        context.obtainStyledAttributes(attrs, R.styleable.UIComponentView).recycle()
    }

    /**
     * Only the container is hidden; the children keep their last visibility, which the next show
     * call overwrites.
     */
    fun hide() {
        binding.let {
            visibility = GONE
        }
    }

    fun showMessage(title: String, subtitle: String) {
        binding.let {
            visibility = VISIBLE
            it.primaryText.visibility = VISIBLE
            it.secondaryText.visibility = VISIBLE
            it.imageView.visibility = GONE
            it.progressBar.visibility = GONE
            it.primaryText.text = title
            it.secondaryText.text = subtitle
        }
    }

    /**
     * Sets the same visibility and text as showMessage.
     */
    fun showFallbackMessage(title: String, subtitle: String) {
        binding.let {
            visibility = VISIBLE
            it.primaryText.visibility = VISIBLE
            it.secondaryText.visibility = VISIBLE
            it.imageView.visibility = GONE
            it.progressBar.visibility = GONE
            it.primaryText.text = title
            it.secondaryText.text = subtitle
        }
    }

    fun showError() {
        binding.let {
            visibility = VISIBLE
            it.primaryText.visibility = VISIBLE
            it.secondaryText.visibility = VISIBLE
            it.imageView.visibility = VISIBLE
            it.progressBar.visibility = GONE
            it.imageView.setImageResource(R.drawable.ic_error_outline)
            it.primaryText.text = "Unable to load data"
            it.secondaryText.text = "Please check your internet connection or try again later"
        }
    }

    /**
     * The text views keep their previous content while hidden, and showMessage or showError
     * replace it.
     */
    fun showLoading() {
        binding.let {
            visibility = VISIBLE
            it.primaryText.visibility = GONE
            it.secondaryText.visibility = GONE
            it.imageView.visibility = GONE
            it.progressBar.visibility = VISIBLE
        }
    }
}
