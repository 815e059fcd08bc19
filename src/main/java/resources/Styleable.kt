package resources

import com.elsator.android.R

/** The app's styleables under the names the slide and photo views read them by. */
object Styleable {
    @JvmField val SlideViewLayout: IntArray = R.styleable.SlideViewLayout
    @JvmField val AddPhoto: IntArray = R.styleable.AddPhoto
}
