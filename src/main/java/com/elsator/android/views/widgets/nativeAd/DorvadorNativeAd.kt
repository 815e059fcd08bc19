package com.elsator.android.views.widgets.nativeAd

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The player screen's native-ad slot: the ad's view is added into it when an ad loads. */
class DorvadorNativeAd @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs)
