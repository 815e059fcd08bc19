/*
 * Inflates the show_item layout into a FrameLayout and fills it from a ShowUiModel. Construction
 * checks each required child view in turn and builds a ShowItemBinding only if all of them are
 * found. Otherwise it throws an exception naming the first missing ID. bind can be called
 * repeatedly to reuse the same view for other rows.
 */
package com.elsator.android.shows.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import app.tracking.ImageLoader
import com.elsator.android.R
import com.elsator.android.shows.ShowUiModel
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.databinding.ShowItemBinding
import com.google.android.material.card.MaterialCardView

class ShowView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs, 0) {

    private val binding: ShowItemBinding

    init {
        // The layout is inflated with attachToRoot false and then added by hand, so its root
        // becomes the only child of this FrameLayout.
        val root = LayoutInflater.from(context).inflate(R.layout.show_item, this, false)
        addView(root)
        // Every child view is required; report the first one that is missing.
        binding = run {
            // id is reassigned before each lookup, so when a check fails it still holds the
            // missing ID. For example, if title_text is absent, id equals R.id.title_text when the
            // exception is thrown.
            var id = R.id.show_item_icon
            if (ViewBindings.findChildViewById<AppCompatImageView>(root, id) != null) {
                id = R.id.description_div
                val divider = ViewBindings.findChildViewById<View>(root, id)
                if (divider != null) {
                    id = R.id.show_item_image
                    val image = ViewBindings.findChildViewById<AppCompatImageView>(root, id)
                    if (image != null) {
                        id = R.id.show_item_image_card
                        if (ViewBindings.findChildViewById<MaterialCardView>(root, id) != null) {
                            id = R.id.title_text
                            val title = ViewBindings.findChildViewById<AppCompatTextView>(root, id)
                            if (title != null) {
                                // The cast requires the layout's root to be a ConstraintLayout,
                                // and any other root type throws ClassCastException here.
                                return@run ShowItemBinding(divider, image, title, root as ConstraintLayout)
                            }
                        }
                    }
                }
            }
            val resourceName = root.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }


    /** Shows a show's name and image, with the divider under every row but the last. */
    fun bind(show: ShowUiModel) {
        binding.title.text = show.name
        ImageLoader.loadIfValid(binding.image, show.imageUrl)
        // GONE rather than INVISIBLE, so the hidden view takes no space in the list.
        binding.rootView.visibility = if (show.showDivider) View.VISIBLE else View.GONE
    }
}
