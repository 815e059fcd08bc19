package app.loadmore

import android.view.View
import com.airbnb.epoxy.EpoxyModel
import com.elsator.android.R

/**
 * The progress footer shown under a paged grid while more pages remain.
 */
class LoadMoreModel(id: Int) : EpoxyModel<View>(id.toLong()) {
    override fun getDefaultLayout(): Int = R.layout.v_load_more
}
