package app.prebook

import app.databinding.FragmentWelcomeIntroVideoBinding
import com.elsator.android.views.widgets.UIComponentVideoPlayer4

/**
 * Overrides no callbacks, so every VideoComponentListener default applies.
 */
class VideoPlayerListener(
    private val host: WelcomeIntroVideoFragment,
    private val binding: FragmentWelcomeIntroVideoBinding,
) :
    UIComponentVideoPlayer4.VideoComponentListener {

}
