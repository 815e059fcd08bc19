/*
 * Listener for the intro video player that holds the fragment and its binding; it overrides no
 * callbacks, so the interface's default methods apply.
 */
package app.prebook

import app.databinding.FragmentWelcomeIntroVideoBinding
import com.elsator.android.views.widgets.UIComponentVideoPlayer4

class VideoPlayerListener(
    val host: WelcomeIntroVideoFragment,
    val binding: FragmentWelcomeIntroVideoBinding,
) :
    UIComponentVideoPlayer4.VideoComponentListener {

}
