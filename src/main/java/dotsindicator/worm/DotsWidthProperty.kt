/*
 * Exposes the layout width of indicator.h as a float property for dynamicanimation, ignoring the
 * view argument.
 */
package dotsindicator.worm

import android.view.View
import androidx.dynamicanimation.animation.FloatPropertyCompat
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator

class DotsWidthProperty(private val indicator: WormDotsIndicator) :
    FloatPropertyCompat<View>("DotsWidth") {

    override fun getValue(view: View): Float {
        return indicator.h!!.layoutParams.width.toFloat()
    }

    override fun setValue(view: View, value: Float) {
        // The float is truncated to an int, and requestLayout applies the change.
        indicator.h!!.layoutParams.width = value.toInt()
        indicator.h!!.requestLayout()
    }
}
