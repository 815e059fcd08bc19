/*
 * Inflates the new_release layout into this frame and builds a NewReleaseBinding from its
 * ConstraintLayout root and the children NewReleaseModel needs. Every child ID in the layout is
 * checked, including ones the binding does not keep, and a missing one makes construction throw
 * NullPointerException naming that ID's resource.
 */
package com.elsator.android.views.mivaVik.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.google.android.material.card.MaterialCardView
import com.elsator.android.R
import app.databinding.NewReleaseBinding

class NewReleaseView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs, 0) {
    val binding: NewReleaseBinding

    init {
        val inflate =
            LayoutInflater
                .from(context)
                .inflate(R.layout.new_release, this, false)

        // inflate is called with attachToRoot false and the root is added here, so the lookups
        // below search the inflated root rather than this frame.
        addView(inflate)

        // Each required child is looked up in turn; missingId holds the one that was not found.
        var missingId = R.id.background_image
        // return@run null leaves the block early, so later IDs are never checked; for example a
        // missing iv_image is reported even when lock_icon is also missing.
        val bound =
            run {
                if (ViewBindings.findChildViewById<AppCompatImageView>(inflate, missingId) == null) return@run null
                missingId = R.id.bottom_gradient
                val bottomGradient = ViewBindings.findChildViewById<View>(inflate, missingId) ?: return@run null
                missingId = R.id.image_card
                if (ViewBindings.findChildViewById<MaterialCardView>(inflate, missingId) == null) return@run null
                missingId = R.id.iv_image
                val ivImage =
                    ViewBindings.findChildViewById<AppCompatImageView>(inflate, missingId) ?: return@run null
                missingId = R.id.lock_icon
                val lockIcon =
                    ViewBindings.findChildViewById<AppCompatImageView>(inflate, missingId) ?: return@run null
                missingId = R.id.released_today_badge
                val releasedTodayBadge =
                    ViewBindings.findChildViewById<AppCompatTextView>(inflate, missingId) ?: return@run null
                // The root must be a ConstraintLayout, or this cast throws ClassCastException
                // before the trailing_icon check runs.
                val layout = inflate as ConstraintLayout
                missingId = R.id.trailing_icon
                if (ViewBindings.findChildViewById<AppCompatImageView>(inflate, missingId) == null) return@run null
                NewReleaseBinding(layout, bottomGradient, ivImage, lockIcon, releasedTodayBadge)
            }

        this.binding = bound
            ?: throw NullPointerException(
                "Missing required view with ID: " + inflate.resources.getResourceName(missingId)
            )
    }
}
