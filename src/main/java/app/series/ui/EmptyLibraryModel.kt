/*
 * Epoxy model that inflates the empty-library layout and, on bind, gives the view a
 * StartWatchingLambda that calls startWatchingListener.
 */
package app.series.ui

import com.airbnb.epoxy.EpoxyModel
import com.elsator.android.R
import com.elsator.android.mylibrary.epoxy.EmptyLibraryView

class EmptyLibraryModel(
    id: Long,
    val startWatchingListener: () -> Unit
):EpoxyModel<EmptyLibraryView>(id){
    override fun getDefaultLayout(): Int {
        return R.layout.v_empty_library
    }


    override fun bind(view: EmptyLibraryView) {
        view.startWatchingListener = StartWatchingLambda(this)
    }
}
