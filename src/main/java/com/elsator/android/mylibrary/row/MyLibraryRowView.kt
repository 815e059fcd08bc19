/*
 * Renders one library row from a LibraryRowItem. render fills the title and call-to-action text,
 * then either shows the empty message or hands the row's series, wrapped as SeriesUiState, to a
 * nested Epoxy controller that feeds the horizontal RecyclerView. MyLibraryAdapter binds a row by
 * calling render and then reading this controller's currentData to build its click listener, so
 * render must run first.
 */
package com.elsator.android.mylibrary.row

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listeners.ViewClickListener
import app.model.LibraryRowItem
import app.series.ui.SeriesModel
import app.series.ui.SeriesUiState
import com.airbnb.epoxy.TypedEpoxyController
import com.elsator.android.R

/**
 * One row of the library (saved, liked, watched): its title, a view-all link when the row has a
 * call to action, and its series in a horizontal list, or its empty message.
 */
class MyLibraryRowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    class Binding(
        val title: AppCompatTextView,
        val viewAll: AppCompatTextView,
        val emptyMessage: AppCompatTextView,
        val recyclerView: RecyclerView
    )

    val binding: Binding

    /**
     * The row's adapter callback, set by MyLibraryAdapter when the row is bound.
     */
    var clickListener: Any? = null

    /**
     * This inner controller drives the row's horizontal list and is rebuilt on each setData call
     * from render.
     */
    val adapter = object : TypedEpoxyController<MyLibraryRowState>() {
        override fun buildModels(data: MyLibraryRowState) {
            // EmptyState builds no models, so the list stays empty while the empty message shows.
            if (data is MyLibraryRowState.SeriesListState) {
                // One handler serves the whole build. Each model passes it the item's index within
                // this row and the item.
                val onClick = SeriesClickHandler(this@MyLibraryRowView)
                data.series.forEachIndexed { index, item ->
                    add(SeriesModel(item) { onClick(index, item) })
                }
            }
        }
    }

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.my_library_row, this, true)
        binding = Binding(
            findViewById(R.id.row_title),
            findViewById(R.id.row_view_all),
            findViewById(R.id.row_empty_message),
            findViewById(R.id.row_recycler_view)
        )
        binding.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.recyclerView.adapter = adapter.adapter
        binding.recyclerView.addOnScrollListener(RowScrollTracker(this))
        binding.viewAll.setOnClickListener(ViewClickListener(this, 21))
    }

    fun render(row: LibraryRowItem) {
        binding.title.text = row.title
        binding.viewAll.text = row.cta
        // GONE rather than INVISIBLE, so a row without a call to action gives up the link's space.
        binding.viewAll.visibility = if (row.showCta) View.VISIBLE else View.GONE
        if (row.series.isEmpty()) {
            binding.emptyMessage.text = row.emptyMessage
            binding.emptyMessage.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.GONE
            adapter.setData(MyLibraryRowState.EmptyState(row.type, row.emptyMessage))
        } else {
            binding.emptyMessage.visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE
            // section is filled with row.type as well, so it equals rowType. rowIndex comes from
            // row.index.
            adapter.setData(
                MyLibraryRowState.SeriesListState(row.type, row.index, row.type, row.series.map { SeriesUiState(it) })
            )
        }
    }
}
