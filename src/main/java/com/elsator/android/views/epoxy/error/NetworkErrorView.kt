/*
 * Inflates the network error layout into this ConstraintLayout during construction. It then checks
 * that the image, progress, subtitle and title views exist, throwing at once if any is missing.
 */
package com.elsator.android.views.epoxy.error

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.elsator.android.R

class NetworkErrorView : ConstraintLayout {

    /**
     * Init runs after the super constructor, so context and resources are set when the layout is
     * inflated and checked.
     */
    init {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.view_error_network, this)
        bindViews(view)
    }

    /**
     * Generates a one-argument constructor for creation in code and a two-argument one for XML
     * inflation; both pass 0 as the style attribute.
     */
    @JvmOverloads
    constructor(context: Context, attributeSet: AttributeSet? = null) : super(context,
        attributeSet, 0) {

    }

    // Fails fast when the layout lacks one of the required child views
    private fun bindViews(view: View) {
        // Each check moves id on only after the previous view is found, so when the chain breaks
        // id still holds the first missing view, and its resource name goes into the exception.
        var id = R.id.ivError
        if (ViewBindings.findChildViewById<AppCompatImageView>(view, id) != null) {
            id = R.id.retryProgress
            if (ViewBindings.findChildViewById<ProgressBar>(view, id) != null) {
                id = R.id.tvSubtitle
                if (ViewBindings.findChildViewById<AppCompatTextView>(view, id) != null) {
                    id = R.id.tvTitle
                    if (ViewBindings.findChildViewById<AppCompatTextView>(view, id) != null) {
                        return
                    }
                }
            }
        }
        val resourceName = resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

}
