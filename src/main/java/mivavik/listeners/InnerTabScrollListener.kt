/*
 * Inspects the fragment's list layout manager on every scroll and reads the first visible position
 * when it is a LinearLayoutManager.
 */
package mivavik.listeners

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elsator.android.views.mivaVik.MivaVikInnerTabFragment

class InnerTabScrollListener(val fragment: MivaVikInnerTabFragment) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Reads the fragment's binding rather than the recyclerView argument; any other layout
        // manager, or a null one, does nothing.
        when (val layoutManager = fragment.binding.recyclerView?.layoutManager) {
            is LinearLayoutManager -> {
                val visibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                if (visibleItemPosition <= 0) {
                    layoutManager.findFirstCompletelyVisibleItemPosition()
                }
            }
        }
    }
}
