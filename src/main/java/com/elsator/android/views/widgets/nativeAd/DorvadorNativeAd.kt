package com.elsator.android.views.widgets.nativeAd

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The player screen's banner slot: BannerAdListener puts a loaded mediated banner's view in it. */
class DorvadorNativeAd @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs)
