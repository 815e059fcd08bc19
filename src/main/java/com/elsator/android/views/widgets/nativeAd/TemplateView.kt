package com.elsator.android.views.widgets.nativeAd

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The player screen's native-ad slot; it stays hidden while no native ad is shown in it. */
class TemplateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs)
