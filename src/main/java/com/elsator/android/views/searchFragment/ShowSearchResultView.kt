/*
 * Shows one search result row. It inflates the search_result layout into itself, checks that each
 * required child view exists, and keeps four of them in a SearchResultBinding. setData then fills
 * the image, title, category name and episode count from the show inside the result's
 * HomeDataItem. When there is no show, the title and category texts are left empty. The category
 * listener can be set through the JvmField property or through setCategoryClickListener, and both
 * store the same callback.
 */
package com.elsator.android.views.searchFragment

import app.databinding.SearchResultBinding
import app.search.SearchResultUiModel
import app.tracking.ImageLoader

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.elsator.android.R
import com.elsator.android.data.model.HomeDataItem

@Suppress("unused")
class ShowSearchResultView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs, 0) {

    val binding: SearchResultBinding

    @JvmField
    var categoryClickListener: ((Int, HomeDataItem) -> Unit)? = null

    init {
        // Inflating with this as root attaches the layout's children directly to this
        // ConstraintLayout, which is where the lookups below search.
        LayoutInflater.from(context).inflate(R.layout.search_result, this)

        // Every view of the layout is required
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

        val categoryName = ViewBindings.findChildViewById<AppCompatTextView>(this, R.id.categoryName)
            ?: throw missingView(R.id.categoryName)
        val count = ViewBindings.findChildViewById<AppCompatTextView>(this, R.id.count)
            ?: throw missingView(R.id.count)
        val showImage = ViewBindings.findChildViewById<AppCompatImageView>(this, R.id.showImage)
            ?: throw missingView(R.id.showImage)
        // showImageOverlay is only checked for presence; the binding does not keep it.
        ViewBindings.findChildViewById<AppCompatImageView>(this, R.id.showImageOverlay)
            ?: throw missingView(R.id.showImageOverlay)
        val description = ViewBindings.findChildViewById<AppCompatTextView>(this, R.id.description)
            ?: throw missingView(R.id.description)
        // technical_info is also only checked for presence, so a layout without it throws here
        // even though nothing reads it later.
        ViewBindings.findChildViewById<AppCompatImageView>(this, R.id.technical_info)
            ?: throw missingView(R.id.technical_info)
        // The binding's root is this view itself rather than a separate inflated root.
        binding = SearchResultBinding(this, categoryName, count, showImage, description)
    }

    fun setCategoryClickListener(onClickListener: (Int, HomeDataItem) -> Unit) {
        categoryClickListener = onClickListener
    }

    fun setData(data: SearchResultUiModel) {

        // The current drawable of showImage is handed to placeholderOptions. MultiTransformation
        // applies CenterCrop first and then RoundedCorners with the dp_8 dimension in pixels, so
        // the corners are rounded on the cropped bitmap.
        ImageLoader.load(
            binding.showImage,
            data.homeDataItem.show?.image ?: "",
            ImageLoader.placeholderOptions(
                binding.showImage.drawable
            ).transform(
                MultiTransformation(
                    CenterCrop(),
                    RoundedCorners(resources.getDimensionPixelSize(R.dimen.dp_8))
                )
            ),
            null
        )

        binding.description.text = data.homeDataItem.show?.title
        binding.categoryName.text = data.homeDataItem.show?.category?.title
        // The episode count is formatted into the search_total_videos string; with no show, the
        // format argument is null.
        binding.count.text = resources.getString(
            R.string.search_total_videos,
            data.homeDataItem.show?.nEpisodes
        )
    }

}
