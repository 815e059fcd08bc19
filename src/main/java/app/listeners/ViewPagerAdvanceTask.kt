/*
 * Moves the bound pager one page forward with smooth scrolling; both clickType branches do the
 * same thing.
 */
package app.listeners

import app.databinding.PagerCardBinding

class ViewPagerAdvanceTask(private val binding: PagerCardBinding, private val clickType: Int) :
    Runnable {
    override fun run() {
        when (clickType) {
            0 -> binding.pager.setCurrentItem(binding.pager.currentItem + 1, true)
            else -> binding.pager.setCurrentItem(binding.pager.currentItem + 1, true)
        }
    }
}
