/*
 * Shows an OpenGraph link preview in one of two card layouts that come from a single inflated
 * ProfileCardBinding. The constructor takes references to the views of both cards once, and every
 * later call only writes into them. setPreview looks at the site name and hands the result to
 * setYoutubeView or setNormalView. Each of those shows its own container and hides the other, so
 * after any call only one card is visible.
 */
package com.elsator.android.views.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.ProfileCardBinding
import app.tracking.ImageLoader
import app.opengraph.OpenGraphResult
import com.elsator.android.R
import app.util.AppUtils

class UIComponentPreviewLink : FrameLayout {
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
        // The binding is inflated without a parent and its root is added as this view's child
        // below; all ten view fields point into this one hierarchy.
        val binding = ProfileCardBinding.inflate(LayoutInflater.from(getContext()))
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

        // The TypedArray is recycled right after it is obtained, as a TypedArray must be once it
        // is done with.
        val a = context.obtainStyledAttributes(attrs, R.styleable.UIComponentView)
        a.recycle()
    }

    fun setPreview(it: OpenGraphResult) {
        // Lowercasing makes the match ignore case, so "YouTube" becomes "youtube" and matches; a
        // null site name becomes an empty string and falls through to the normal card.
        val siteName = it.siteName?.lowercase() ?: ""
        // This is a substring test, so a site name such as "m.youtube.com" also picks the YouTube
        // card.
        if (siteName.contains("youtube") || siteName.contains("youtu.be")) {
            setYoutubeView(it)
        } else {
            setNormalView(it)
        }
    }

    fun setNormalView(it: OpenGraphResult) {
        val subtitle = normalSubtitle
        val thumbnail = normalThumbnail
        // Both containers are set on every call, so a view that is bound again with a different
        // kind of link still ends with exactly one card shown.
        normalContainer?.visibility = VISIBLE
        youtubeContainer?.visibility = GONE
        normalTitle?.text = it.title ?: ""
        // When the image text is blank per AppUtils, the thumbnail is hidden instead of loaded;
        // when it is not blank, it is loaded through ImageLoader and made visible.
        if (AppUtils.isNotBlank(it.image)) {
            ImageLoader.loadWithDrawable(thumbnail!!, it.image)
            thumbnail?.visibility = VISIBLE
        } else {
            thumbnail?.visibility = GONE
        }
        // The normal card puts the site name in its description field, and here a null site name
        // is assigned as is rather than replaced by an empty string.
        normalDescription?.text = it.siteName
        // The subtitle carries the OpenGraph description and collapses (GONE) when that
        // description is blank.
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
        // The YouTube card fills all three text fields, turns nulls into empty strings, and never
        // hides its subtitle.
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

    fun setListener(listener: PreviewListener) {
    }

    interface PreviewListener
}
