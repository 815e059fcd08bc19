/*
 * Header view that shows a title above a wrapping row of category chips. setData turns each
 * category into a chip model that carries the section's HomeDataItem and hands the list to a
 * ChipsAdapter, whose clicks go to a CategoryChipsClickHandler built around this view.
 */
package com.elsator.android.home

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.flexbox.FlexboxLayoutManager
import com.elsator.android.R
import com.elsator.android.data.model.HomeDataItem
import app.databinding.RecyclerHeaderBinding2
import app.home.chips.CategoryChipsHomeUiModel
import app.home.chips.ChipsUiModel

class CategoryChipsHomeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: RecyclerHeaderBinding2

    private val adapter: ChipsAdapter

    init {
        // Must run before bind, which looks up child views that only exist once the layout has
        // been inflated into this view.
        inflate(context, R.layout.recycler_header, this)
        binding = RecyclerHeaderBinding2.bind(this)
        // FlexboxLayoutManager wraps chips onto new lines instead of scrolling.
        binding.recyclerView.layoutManager = FlexboxLayoutManager(getContext())
        adapter = ChipsAdapter(CategoryChipsClickHandler(this))
        binding.recyclerView.adapter = adapter.adapter
    }

    fun setData(data: CategoryChipsHomeUiModel) {
        binding.titleText.text = data.title
        adapter.setData(
            data.categories.map {
                // Any category with a null id or title throws a NullPointerException here, and
                // every chip carries the same section-level homeDataItem.
                ChipsUiModel(
                    id = it.id!!.toLong(),
                    title = it.title!!,
                    homeDataItem = data.homeDataItem
                )
            }
        )
    }

    /**
     * Stays null until setCategoryClickListener is called, because the setter is private.
     */
    var onCategoryClick: ((Int, HomeDataItem) -> Unit)? = null
        private set

    fun setCategoryClickListener(onClickListener: (Int, HomeDataItem) -> Unit) {
        onCategoryClick = onClickListener
    }
}
