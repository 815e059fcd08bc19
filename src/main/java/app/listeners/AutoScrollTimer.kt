/*
 * Waits five seconds, ignoring the one-second ticks, then moves the bound pager to the next page.
 */
package app.listeners

import android.os.CountDownTimer
import app.databinding.PagerBinding

class AutoScrollTimer(private val pagerBinding: PagerBinding) : CountDownTimer(5000, 1000) {
    override fun onTick(millisUntilFinished: Long) {
    }

    override fun onFinish() {
        with(pagerBinding) {
            // With 4 pages, page 3 wraps back to 0.
            val nextPage =
                if (pager.currentItem == pager.adapter?.itemCount!!.minus(1)) 0 else pager.currentItem.plus(
                    1
                )
            pager.currentItem = nextPage
        }
    }
}
