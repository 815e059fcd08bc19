package com.elsator.android.views.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import com.elsator.android.R

/** The close (x) button of the sheets; mRootLyt is the tap target callers listen on. */
class UIComponentCloseBtn @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    @JvmField val mRootLyt: FrameLayout = this

    init {
        addView(ImageView(context).apply { setImageResource(R.drawable.placeholder_shape) })
    }
}
