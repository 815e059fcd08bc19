/*
 * Inflates the two_text layout with attachToRoot false, adds the returned root to this frame and
 * wraps it in a TwoTextBinding that uses it for both of its views; the root must be an
 * AppCompatTextView, or construction throws ClassCastException.
 */
package com.elsator.android.views.mivaVik.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import com.elsator.android.R
import app.databinding.TwoTextBinding

class NewReleaseTitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs, 0) {
    val binding: TwoTextBinding

    init {
        val inflate =
            LayoutInflater
                .from(context)
                .inflate(R.layout.two_text, this, false)

        addView(inflate)

        if (inflate == null) {
            throw NullPointerException("rootView")
        }
        val tvText2 = inflate as AppCompatTextView
        this.binding = TwoTextBinding(tvText2, tvText2)
    }
}
