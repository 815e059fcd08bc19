/*
 * Shows a bottom sheet that lists the given items in a vertical RecyclerView, with a divider drawn
 * under every row. Each FloatingBottomDialogItem becomes a CommonListItem with the same text and
 * selected flag, and these feed a SeriesListAdapter. That adapter's item listener is a
 * BankItemClickAdapterListener holding this dialog. Everything is built once in init, so the list
 * shows mData as it was at construction.
 */
package app.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listeners.CommonListItem
import app.listeners.SeriesListAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elsator.android.R

class BankSelectionDialog(
    mData: ArrayList<FloatingBottomDialogItem>,
    inflater: LayoutInflater,
    ct: Context,
    val listener: (Any, Any) -> Unit
) : BottomSheetDialog(ct, R.style.ThemeBottomSheetDialog) {

    private val dialogContext: Context = ct

    /**
     * Draws the drawable under each visible child, spanning the parent's width inside its left and
     * right padding. A null drawable throws on the first child.
     */
    inner class DividerItemDecoration(private val divider: Drawable?) :
        RecyclerView.ItemDecoration() {
        override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            val left = parent.paddingLeft
            val right = parent.width - parent.paddingRight

            val childCount = parent.childCount
            for (i in 0 until childCount) {
                val child = parent.getChildAt(i)

                val params = child.layoutParams as RecyclerView.LayoutParams

                // The divider starts just past the child's bottom margin, so it fills the gap
                // below the row. For example, child bottom 200, margin 2 and height 1 give bounds
                // 202 to 203.
                val top = child.bottom + params.bottomMargin
                val bottom = top + divider!!.intrinsicHeight

                divider.setBounds(left, top, right, bottom)
                divider.draw(canvas)
            }
        }
    }

    init {
        val layout = inflater.inflate(R.layout.dual_recycler, null)

        val list = arrayListOf<CommonListItem>()
        mData.forEach { dialogItem ->
            run {
                list.add(
                    CommonListItem(
                        dialogItem.text,
                        dialogItem.selected
                    )
                )
            }
        }
        val adapter = SeriesListAdapter(
            dialogContext,
            list
        )
        val dividerItemDecoration = DividerItemDecoration(
            ContextCompat.getDrawable(
                context,
                R.drawable.horizontal_divider_partial
            )
        )
        // If the layout has no second_recyclerView, the list is never set up, yet the layout still
        // becomes the content view.
        val recyclerView = layout?.findViewById<RecyclerView?>(R.id.second_recyclerView)
        recyclerView?.layoutManager = LinearLayoutManager(context)
        recyclerView?.addItemDecoration(dividerItemDecoration)
        recyclerView?.adapter = adapter
        adapter.itemListener = BankItemClickAdapterListener(this)
        setContentView(layout)
    }
}
