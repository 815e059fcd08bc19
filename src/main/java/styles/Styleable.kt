package styles

import com.elsator.android.R

/** The app's component styleable under the name the preview and player views read it by. */
object Styleable {
    @JvmField val componentAttrs: IntArray = R.styleable.UIComponentView
}
