/*
 * Card view that inflates the expert layout into itself through view binding, as an attached
 * child; it adds no other behaviour.
 */
package com.elsator.android.ixteren.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.databinding.ExpertViewBinding

/**
 * The default style attribute is always 0.
 */
class ExpertView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs, 0) {

    private val binding: ExpertViewBinding

    init {
        binding = ExpertViewBinding.inflate(LayoutInflater.from(context), this, true)
    }
}
