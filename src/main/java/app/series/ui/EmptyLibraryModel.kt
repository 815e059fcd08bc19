package app.series.ui

import com.airbnb.epoxy.p_2
import com.elsator.android.R
import com.elsator.android.mylibrary.epoxy.EmptyLibraryView

class EmptyLibraryModel(
    id: Long,
    val startWatchingListener: () -> Unit
):p_2<EmptyLibraryView>(id){
    override fun b(): Int {
        return R.layout.v_empty_library
    }


    override fun a(view: EmptyLibraryView) {
        // Each call gives the view a new forwarder, so the view never holds the listener directly.
        view.startWatchingListener = StartWatchingLambda(this)
    }
}
