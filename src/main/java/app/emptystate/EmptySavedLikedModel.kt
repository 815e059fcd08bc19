package app.emptystate

import android.view.View
import com.airbnb.epoxy.EpoxyModel
import com.elsator.android.R

/**
 * The empty state of a saved, liked or experts list: one full-width row with nothing to bind.
 */
class EmptySavedLikedModel(id: Int) : EpoxyModel<View>(id.toLong()) {
    override fun getDefaultLayout(): Int = R.layout.v_empty_saved_liked
}
