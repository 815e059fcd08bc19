package app.sectionheader

import android.view.View
import com.airbnb.epoxy.EpoxyModel
import com.elsator.android.R

/**
 * A section header row of an epoxy list; the lists also show it while loading or offline.
 */
class SectionHeaderModel(id: Int) : EpoxyModel<View>(id.toLong()) {
    override fun getDefaultLayout(): Int = R.layout.v_section_header
}
