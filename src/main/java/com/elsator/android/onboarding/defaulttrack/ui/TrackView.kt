/*
 * Looks up its card, image and title views on first use of binding and keeps them.
 */
package com.elsator.android.onboarding.defaulttrack.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.elsator.android.R
import com.google.android.material.card.MaterialCardView

/** One track card of the default track list (layout ui_track_item): its image and title. */
class TrackView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    class Binding(val cardView: MaterialCardView, val ivTrackImage: AppCompatImageView, val tvTitle: AppCompatTextView)

    /**
     * The view inflates nothing itself, so binding must first be read after its children are
     * attached. lazy caches that first lookup, and a missing id makes the Binding constructor
     * throw.
     */
    val binding: Binding by lazy {
        Binding(findViewById(R.id.track_card), findViewById(R.id.iv_track_image), findViewById(R.id.tv_track_title))
    }
}
