/*
 * Advances the bound view pager one page forward with smooth scrolling each time it runs, whatever
 * the type value, and never reschedules itself.
 */
package app.listeners

import app.databinding.PagerLayoutBinding

class AutoScrollRunnable(
    val binding: PagerLayoutBinding,
    val type: Int
) : Runnable {

    override fun run() {
        when (type) {
            0 -> {
                binding.viewpager.setCurrentItem(binding.viewpager.currentItem + 1, true)
            }
            else -> {
                binding.viewpager.setCurrentItem(binding.viewpager.currentItem + 1, true)
            }
        }
    }
}
