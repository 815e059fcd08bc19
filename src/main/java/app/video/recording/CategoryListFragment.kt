package app.video.recording

import android.view.View
import androidx.fragment.app.Fragment

/**
 * The video form's category list. ViewStateUpdater enables its submit button (tvSubmit) once a
 * category is picked.
 */
class CategoryListFragment : Fragment() {
    /** The fragment's view, which holds the submit button. */
    val root: View
        get() = requireView()
}
