package app.mandate

import androidx.fragment.app.Fragment

/**
 * The mandate start popup with a video, added over the home screen. Its arguments hold the
 * SubsRestartPopup under "data".
 */
class MandateStartPopupFragment : Fragment()
