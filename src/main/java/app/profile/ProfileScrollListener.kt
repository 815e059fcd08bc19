/*
 * Records scroll positions of the profile videos list. Every scroll callback stores the last fully
 * visible item index in the fragment's pageNumber. It stores the first visible index only when the
 * shared userScrolled flag is false, then clears the flag.
 */
package app.profile

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.Ref

class ProfileScrollListener(
    private val fragment: SelfProfileVideosFragment,
    private val userScrolled: Ref.BooleanRef) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        var value: Int
        super.onScrolled(recyclerView, dx, dy)
        val layoutManager = fragment.binding.recyclerView?.layoutManager as LinearLayoutManager
        fragment.pageNumber = layoutManager.findLastCompletelyVisibleItemPosition()
        if (!userScrolled.element) {
            value = (fragment.binding.recyclerView?.layoutManager as LinearLayoutManager)
            .findFirstVisibleItemPosition()
                fragment.apply {
                firstVisiblePosition = value
            }
                   }
        // Because the flag is cleared here, a set flag skips only one callback: true, then two
        // scrolls, means the first skips and the second records.
        userScrolled.element = false
    }
}
