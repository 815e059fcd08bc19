package app.billing

/**
 * Base of the tab roots and list screens (home, explore, library, ...): a ContentFragment, so a
 * tab's ContainerFragment can hold it.
 */
open class BaseFragment : ContentFragment() {

    /** True while this screen is hidden (its tab not shown); lifecycle work that is about display skips then. */
    fun isHiddenCheck(): Boolean = isHidden

    /** The list's visible range as its scroll listener (PageScrollListener) last saw it. */
    var lastVisibleItemPosition: Int = 0
    var firstVisibleItemPosition: Int = 0
}
