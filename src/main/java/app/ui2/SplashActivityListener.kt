/*
 * Holds the splash activity and overrides nothing, so each SplashCallback member keeps its
 * interface body.
 */
package app.ui2

import app.util.SplashCallback
import com.elsator.android.views.SplashActivityOld

class SplashActivityListener(private val activity: SplashActivityOld) : SplashCallback {

}
