/*
 * Full-screen FrameLayout that inflates the loading layout when constructed and throws at once if
 * that layout has no progressCircular ProgressBar.
 */
package com.elsator.android.views.epoxy.loading

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.viewbinding.ViewBindings
import com.elsator.android.R

class FullScreenLoadingView : FrameLayout {

    /**
     * Inflating in init means both the one- and two-argument constructors yield an inflated view,
     * after the super constructor has set the context.
     */
    init {
        inflate()
    }

    @JvmOverloads
    constructor(context: Context, attributeSet: AttributeSet? = null) : super(context,
        attributeSet, 0) {

    }

    private fun inflate() {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.view_full_screen_loading, this)
        bindView(view)
    }

    // Fails fast when the layout lacks the progress view
    private fun bindView(view: View) {
        if (ViewBindings.findChildViewById<ProgressBar>(view, R.id.progressCircular) == null) {
            val resourceName = resources.getResourceName(R.id.progressCircular)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }
}
