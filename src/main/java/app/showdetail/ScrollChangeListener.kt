/*
 * Asks the fragment's view model for the next page of the show list once the recycler view's last
 * child scrolls into view.
 */
package app.showdetail

import android.view.View
import android.view.ViewTreeObserver
import app.databinding.FragmentShowDetailBinding

class ScrollChangeListener(private val binding: FragmentShowDetailBinding, private val fragment: ShowDetailFragment) : ViewTreeObserver.OnScrollChangedListener{
    override fun onScrollChanged() {
        binding.recyclerView.apply {
            if (adapter != null && adapter!!.itemCount > 0) {
                try {
                    // Load the next page once the last item is visible above the CTA container
                    val ctaHeight = if (binding.ctaCont.visibility == View.VISIBLE) binding.ctaCont.height else 0
                    val lastChild = getChildAt(childCount - 1)
                    // Gives the visible bottom edge; for example, 1000 + 0 - 120 = 880, so a last
                    // child ending at 870 gives diffY -10 and triggers loading.
                    val totalY = height + scrollY - ctaHeight
                    val diffY = lastChild.bottom - totalY
                    if (diffY <= 0 && fragment.adapter?.shouldPaginate == true && !fragment.isFirstLoad) {
                        // Set before the request, so later scroll events do not request again
                        // until isFirstLoad is cleared.
                        fragment.isFirstLoad = true
                        fragment.viewModel.loadShow(fragment.adapter?.totalCount ?: 1,fragment.showData?.showSlug!!,fragment.adapter?.sourceSection)
                    }
                } catch (_: Exception) {
                }
            }
        }
    }
}
