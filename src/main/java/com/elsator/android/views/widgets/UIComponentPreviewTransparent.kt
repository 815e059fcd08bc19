/*
 * Renders the same two-way OpenGraph preview as UIComponentPreviewLink, but inflates its views
 * from SummaryCardBinding. The constructor keeps the views of both the YouTube and the normal
 * card. setPreview routes by the lowercased site name to one of the two fill methods. Each fill
 * method toggles container visibility so that one card stays on screen, sets the texts and shows
 * or hides the thumbnail based on whether the image is blank.
 */
package com.elsator.android.views.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.SummaryCardBinding
import app.tracking.ImageLoader
import app.opengraph.OpenGraphResult
import com.elsator.android.R
import app.util.AppUtils

class UIComponentPreviewTransparent : FrameLayout {
    val youtubeContainer: ConstraintLayout?
    val normalContainer: ConstraintLayout?
    val youtubeTitle: AppCompatTextView?
    val youtubeSubtitle: AppCompatTextView?
    val normalSubtitle: AppCompatTextView?
    val youtubeThumbnail: AppCompatImageView?
    val youtubeDescription: AppCompatTextView?
    val normalThumbnail: AppCompatImageView?
    val normalTitle: AppCompatTextView?
    val normalDescription: AppCompatTextView?

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // The inflated root becomes the only child added here, and every view field is read from
        // this binding before that.
        val binding = SummaryCardBinding.inflate(LayoutInflater.from(getContext()))
        youtubeContainer = binding.youtubeCardContainer
        normalContainer = binding.normalCardContainer
        youtubeTitle = binding.youtubeCardTitle
        youtubeSubtitle = binding.youtubeCardSubtitle
        normalSubtitle = binding.normalCardSubtitle
        youtubeThumbnail = binding.youtubeCardThumbnail
        youtubeDescription = binding.youtubeCardDescription
        normalThumbnail = binding.normalCardThumbnail
        normalTitle = binding.normalCardTitle
        normalDescription = binding.normalCardDescription
        addView(binding.root)

        // The attributes are obtained and recycled straight away, which frees the TypedArray.
        val a = context.obtainStyledAttributes(attrs, R.styleable.UIComponentView)
        a.recycle()
    }

    fun setPreview(it: OpenGraphResult) {
        // A null site name maps to "", which matches neither token and so selects the normal
        // layout; "YouTube" lowercases to "youtube" and selects the YouTube layout.
        val siteName = it.siteName?.lowercase() ?: ""
        if (siteName.contains("youtube") || siteName.contains("youtu.be")) {
            setYoutubeView(it)
        } else {
            setNormalView(it)
        }
    }

    fun setNormalView(it: OpenGraphResult) {
        val subtitle = normalSubtitle
        val thumbnail = normalThumbnail
        // Setting both containers every time keeps one card visible even when the same view is
        // reused for different links.
        normalContainer?.visibility = VISIBLE
        youtubeContainer?.visibility = GONE
        normalTitle?.text = it.title ?: ""
        // A blank image hides the thumbnail; otherwise ImageLoader fills it and it is shown.
        if (AppUtils.isNotBlank(it.image)) {
            ImageLoader.loadWithDrawable(thumbnail!!, it.image)
            thumbnail?.visibility = VISIBLE
        } else {
            thumbnail?.visibility = GONE
        }
        // The site name is shown in the description field without a null fallback, unlike the
        // YouTube card's handling.
        normalDescription?.text = it.siteName
        // The subtitle shows the description only when it is not blank, and is GONE otherwise.
        if (AppUtils.isNotBlank(it.description)) {
            subtitle?.text = it.description
            subtitle?.visibility = VISIBLE
        } else {
            subtitle?.visibility = GONE
        }
    }

    fun setYoutubeView(it: OpenGraphResult) {
        val thumbnail = youtubeThumbnail
        youtubeContainer?.visibility = VISIBLE
        normalContainer?.visibility = GONE
        // All YouTube texts fall back to "" for null values, and this card's subtitle stays
        // visible even when it is empty.
        youtubeTitle?.text = it.title ?: ""
        youtubeSubtitle?.text = it.description ?: ""
        youtubeDescription?.text = it.siteName ?: ""
        if (AppUtils.isNotBlank(it.image)) {
            ImageLoader.loadWithDrawable(thumbnail!!, it.image)
            thumbnail?.visibility = VISIBLE
        } else {
            thumbnail?.visibility = GONE
        }
    }

    fun setListener(listener: TransparentPreviewListener) {
    }

    interface TransparentPreviewListener
}
