/*
 * Reacts to the app bar's collapse offset, with the behavior picked by kind. Kind 0 treats owner
 * as a HomeFragment and extra as a list of strings, and starts or stops its item loading. Any
 * other kind treats owner as a dialog binding and extra as the show screen, and swaps the toolbar
 * title.
 */
package home.tabs

import android.util.Log
import app.databinding.FollowDialogBinding
import app.show.ShowDetailFragment
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

class AppBarOffsetListener(
    private val owner: Any,
    private val extra: Any,
    private val kind: Int
) : AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        when (kind) {
            0 -> {
                val fragment = owner as HomeFragment
                @Suppress("UNCHECKED_CAST")
                val items = extra as List<String>
                // This is zero only when the bar is fully collapsed (offset equals minus the
                // range). Any other position collects the items again.
                val seekBarHeight = abs(verticalOffset) - appBarLayout.totalScrollRange
                if (seekBarHeight == 0) {
                    fragment.loadJob?.cancel()
                } else {
                    fragment.collectItems(items)
                }
            }

            else -> {
                val binding = owner as FollowDialogBinding
                val showFragment = extra as ShowDetailFragment
                val offset = appBarLayout.totalScrollRange + verticalOffset
                // The ratio runs from 1.0 when fully expanded to 0.0 when collapsed. For example,
                // a range of 200 and an offset of -150 give 50/200 = 0.25, so the title is shown.
                val alpha = offset.toFloat() / appBarLayout.totalScrollRange.toFloat()
                Log.d("appBar alpha", "$alpha")
                if (alpha > 0.3) {
                    binding.toolbar.title = ""
                } else {
                    binding.toolbar.title = showFragment.show?.title
                }
            }
        }
    }
}
