package app.library

import com.elsator.android.mylibrary.row.MyLibraryRowView

internal class DataCollector(private val fragment: MyLibraryFragment) {
    internal var collectedValue: Any? = null

    fun collect() {
        // collectedValue must hold a LibraryState here; null or any other type makes the cast
        // throw.
        val data = collectedValue as LibraryState
        when {
            // When both states are Success, visible rows are re-rendered in place and the
            // adapter data is then updated. Positions that are not laid out give null and are skipped.
            fragment.adapter.currentData is LibraryState.Success && data is LibraryState.Success -> {
                val rv = fragment.binding.list
                val lm = rv.layoutManager
                data.rows.forEachIndexed { index, row ->
                    val holder = lm?.findViewByPosition(index) as? MyLibraryRowView
                    holder?.render(row)
                }
                fragment.adapter.setData(data)
            }
            else -> fragment.adapter.setData(data)
        }
    }
}
