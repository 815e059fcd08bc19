/*
 * Inflates small_loading straight into this frame, which inflate then returns, and only checks
 * that a progress_bar child exists, throwing NullPointerException with that ID's resource name
 * when it does not; no binding is kept.
 */
package com.elsator.android.views.mivaVik.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.viewbinding.ViewBindings
import com.elsator.android.R

class SmallLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs, 0) {
    init {
        val inflate =
            LayoutInflater.from(context)
                .inflate(R.layout.small_loading, this)

        if (ViewBindings.findChildViewById<ProgressBar>(inflate, R.id.progress_bar) == null) {
            val resourceName = resources.getResourceName(R.id.progress_bar)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }
}
