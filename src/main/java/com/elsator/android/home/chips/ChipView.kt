/*
 * A frame view that inflates a title layout into itself and shows a chip's title and selection
 * state.
 */
package com.elsator.android.home.chips

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.databinding.FrameTitleBinding
import app.home.model.Chip

class ChipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    val binding = FrameTitleBinding.inflate(LayoutInflater.from(context), this, true)

    fun bind(chip: Chip) {
        binding.infoRoot.text = chip.title
        // bind can be called again to reuse the view, because it overwrites both values each time.
        binding.infoRoot.isSelected = chip.isSelected
    }
}
