package app.sheet

import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyModel
import com.elsator.android.shows.ShowUiModel
import com.elsator.android.shows.ui.ShowView
import premium.unlock.ClickHandler

/**
 * One show row of a category's show list (an Epoxy model of [ShowView]); a tap on the row runs
 * callback.
 */
class SheetCallbackHolder(val show: ShowUiModel, private val callback: () -> Unit) : EpoxyModel<ShowView>() {
    val onActionClick: () -> Unit get() = callback

    init {
        id("show", show.id.toLong())
    }

    override fun getDefaultLayout(): Int = 0

    override fun buildView(parent: ViewGroup): View = ShowView(parent.context)

    override fun bind(view: ShowView) {
        view.bind(show)
        view.setOnClickListener(ClickHandler(this, 9))
    }

    override fun equals(other: Any?) = other is SheetCallbackHolder && other.show == show

    override fun hashCode() = show.hashCode()
}
