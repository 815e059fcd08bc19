package com.elsator.android.mylibrary.row

import app.emptystate.EmptySavedLikedModel
import app.library.LibraryRowListener
import app.library.LibraryState
import app.loadmore.LoadMoreModel
import app.model.LibraryRowItem
import app.series.ui.EmptyLibraryModel
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.TypedEpoxyController
import com.elsator.android.R
import com.elsator.android.views.mainActivity.MainActivity
import commonmodels.ErrorModel

/**
 * The library screen's rows. Before the first answer a loader shows; a library with nothing saved,
 * liked or watched (the view model's Loading) shows the start-watching state.
 */
class MyLibraryAdapter(val listener: LibraryRowListener) : TypedEpoxyController<LibraryState>() {

    /**
     * What a row's callbacks know: the adapter and the row's state.
     */
    interface RowCallback {
        val owner: MyLibraryAdapter
        val state: MyLibraryRowState
    }

    /**
     * Set on each row view as its clickListener; position is the row's index in the screen.
     */
    class RowClickListener(
        val outer: MyLibraryAdapter,
        val row: MyLibraryRowState,
        val position: Int
    ) : RowCallback {
        override val owner: MyLibraryAdapter get() = outer
        override val state: MyLibraryRowState get() = row
    }

    override fun buildModels(data: LibraryState) {
        when (data) {
            LibraryState.Idle -> add(LoadMoreModel(data.hashCode()))
            LibraryState.Loading -> add(EmptyLibraryModel(data.hashCode().toLong()) {
                (listener.fragment.activity as? MainActivity)?.openHomeTab()
            })
            is LibraryState.Error -> add(ErrorModel(data.hashCode()))
            is LibraryState.NoNetwork -> add(EmptySavedLikedModel(data.hashCode()))
            is LibraryState.Success -> data.rows.forEachIndexed { position, row ->
                add(RowModel(this, row, position))
            }
        }
    }

    private class RowModel(
        val adapter: MyLibraryAdapter,
        val row: LibraryRowItem,
        val position: Int
    ) : EpoxyModel<MyLibraryRowView>(row.type.hashCode().toLong()) {
        override fun getDefaultLayout(): Int = R.layout.v_my_library_row

        override fun bind(view: MyLibraryRowView) {
            view.render(row)
            view.clickListener = RowClickListener(adapter, view.adapter.currentData!!, position)
        }

        override fun equals(other: Any?): Boolean = other is RowModel && other.row == row && other.position == position

        override fun hashCode(): Int = row.hashCode() * 31 + position
    }
}
