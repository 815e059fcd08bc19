package commonmodels

import android.view.View
import com.airbnb.epoxy.EpoxyModel
import com.elsator.android.R

/**
 * The error row of an epoxy list.
 */
class ErrorModel(id: Int) : EpoxyModel<View>(id.toLong()) {
    override fun getDefaultLayout(): Int = R.layout.v_list_error
}
