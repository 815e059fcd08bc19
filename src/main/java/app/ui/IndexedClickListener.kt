package app.ui

import android.view.View

/**
 * Passes every click to the listener with the clicked view. Every type value, listed or not, takes
 * the same path, so type never changes the call. A null view throws.
 */
class IndexedClickListener(private val type: Int, val listener: (p0: View) -> Any) :
    View.OnClickListener {

    override fun onClick(p0: View?) {

        when (type) {
            0 -> {
                listener(p0!!)
            }
            1 -> {
                listener(p0!!)
            }
            2 -> {
                listener(p0!!)
            }
            3 -> {
                listener(p0!!)
            }
            4 -> {
                listener(p0!!)
            }
            5 -> {
                listener(p0!!)
            }
            6 -> {
                listener(p0!!)
            }
            else -> {
                listener(p0!!)
            }
        }
    }
}
