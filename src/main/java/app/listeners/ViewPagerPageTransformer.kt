/*
 * Shifts each ViewPager2 page along the pager's axis in proportion to its position, which pulls
 * neighbouring pages toward the current one. Both clickType branches compute and apply the same
 * offset.
 */
package app.listeners

import android.util.Log
import android.view.View
import androidx.core.view.ViewCompat
import androidx.viewpager2.widget.ViewPager2
import app.databinding.PagerCardBinding
import app.util.AppUtils

class ViewPagerPageTransformer(private val binding: PagerCardBinding, private val clickType: Int) :
    ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        when (clickType) {
            0 -> {
                val itemWidth = AppUtils.dpToPx(70)
                val peekWidth = 2 * AppUtils.dpToPx(68)
                // The offset is minus the sum of dpToPx(70) and twice dpToPx(68), times position.
                // At position 1 a page moves back by the full sum, at 0.5 by half of it, and the
                // centred page at 0 stays put.
                val offset = -(itemWidth + peekWidth).toFloat() * position

                Log.d("transformerOffset", "$offset, $position")
                // Offset the page along the pager's orientation
                with(binding) {
                    if (pager.orientation == ViewPager2.ORIENTATION_HORIZONTAL) {
                        // In right-to-left layouts the sign is flipped because page order runs the
                        // other way along X.
                        if (ViewCompat.getLayoutDirection(pager) == View.LAYOUT_DIRECTION_RTL) page.translationX =
                            -offset else page.translationX = offset
                    } else {
                        // Vertical pagers apply the same offset on Y, with no direction flip.
                        page.translationY = offset
                    }
                }
            }

            else -> {
                val itemWidth = AppUtils.dpToPx(70)
                val peekWidth = 2 * AppUtils.dpToPx(68)
                val offset = -(itemWidth + peekWidth).toFloat() * position

                Log.d("transformerOffset", "$offset, $position")
                // Offset the page along the pager's orientation
                with(binding) {
                    if (pager.orientation == ViewPager2.ORIENTATION_HORIZONTAL) {
                        if (ViewCompat.getLayoutDirection(pager) == View.LAYOUT_DIRECTION_RTL) page.translationX =
                            -offset else page.translationX = offset
                    } else {
                        page.translationY = offset
                    }
                }
            }
        }
    }
}
