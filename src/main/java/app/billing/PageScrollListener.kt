/*
 * Records on the given BaseFragment the last completely visible and first visible item positions
 * of a RecyclerView, updated on every scroll callback.
 */
package app.billing

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.Ref

internal class PageScrollListener(
    private val viewModel: BaseFragment, val recyclerView: RecyclerView?, val skipFlag: Ref.BooleanRef
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(view, dx, dy)
        viewModel.lastVisibleItemPosition =
            (recyclerView?.layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition()
        // A set skipFlag leaves firstVisibleItemPosition unchanged for exactly one callback,
        // because the flag is cleared at the end of every call.
        if (!skipFlag.element) {
            viewModel.firstVisibleItemPosition =
                (recyclerView?.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        }
        skipFlag.element = false
    }
}
