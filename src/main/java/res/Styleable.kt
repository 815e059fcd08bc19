package res

import com.elsator.android.R

/** The app's styleables under the names the list and player views read them by. */
object Styleable {
    @JvmField val customRecyclerView: IntArray = R.styleable.CustomRecyclerView
    @JvmField val videoPlayerAttrs: IntArray = R.styleable.UIComponentVideoPlayerView
}
