/*
 * Scales and shifts every page of a ViewPager2 so that neighbouring pages shrink and peek in
 * around the centred one, like a carousel. The type decides what binding is: type 0 treats it as a
 * PagerTabsBinding, and any other value treats it as a HomeFeedAdapter.BannerViewHolder. A binding
 * of the wrong kind throws ClassCastException on the first transform.
 */
package app.listeners

import android.view.View
import androidx.core.view.ViewCompat
import androidx.viewpager2.widget.ViewPager2
import app.databinding.PagerTabsBinding
import app.util.AppUtils
import com.elsator.android.views.commonAdapter.HomeFeedAdapter
import kotlin.math.abs

class CarouselPageTransformer(
  val binding: Any,
  val type: Int
) : ViewPager2.PageTransformer {

  override fun transformPage(
    page: View,
    position: Float
  ) {
    when (type) {
      0 -> {
        val pagerBinding = binding as PagerTabsBinding
        val offsetPx = AppUtils.dpToPx(70)
        val pageMarginPx: Int = AppUtils.dpToPx(70 - 2)
        // Position is the page's distance from the centre in pages, so the shift grows linearly
        // with it. If the two dpToPx calls return 70 and 68, position 0.5 gives -(70 + 136) * 0.5
        // = -103.
        val pagerOffset = -(offsetPx + (pageMarginPx * 2)) * position
        // The centred page gets 0.99, a page one step away gets 0.85 and a page two steps away
        // gets 0.71. Only the height is scaled.
        val scaleFactor = 0.85f + (1 - abs(position)) * 0.14f
        page.scaleY = scaleFactor

        if (pagerBinding.viewPager.orientation == ViewPager2.ORIENTATION_HORIZONTAL) {
          // In right-to-left layouts the pages run the other way, so the shift is mirrored.
          if (ViewCompat.getLayoutDirection(pagerBinding.viewPager) == View.LAYOUT_DIRECTION_RTL) {
            page.translationX = -pagerOffset
          } else
            page.translationX = pagerOffset
        } else
          page.translationY = pagerOffset
      }
      else -> {
        val holder = binding as HomeFeedAdapter.BannerViewHolder
        val offsetPx = AppUtils.dpToPx(70)
        val pageMarginPx: Int = AppUtils.dpToPx(70 - 2)
        val pagerOffset = -(offsetPx + (pageMarginPx * 2)) * position
        val scaleFactor = 0.85f + (1 - abs(position)) * 0.14f
        page.scaleY = scaleFactor

        if (holder.bannerBinding.pager.orientation == ViewPager2.ORIENTATION_HORIZONTAL) {
          if (ViewCompat.getLayoutDirection(holder.bannerBinding.pager) == View.LAYOUT_DIRECTION_RTL) {
            page.translationX = -pagerOffset
          } else
            page.translationX = pagerOffset
        } else
          page.translationY = pagerOffset
      }
    }
  }
}
