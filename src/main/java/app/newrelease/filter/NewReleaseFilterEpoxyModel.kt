/*
 * Shows one Filter in the epoxy_new_release_filter layout and forwards taps to a callback. The id
 * comes from the data class hashCode, so any changed field, including the selection, gives a new
 * id.
 */
package app.newrelease.filter

import com.airbnb.epoxy.EpoxyModel
import com.elsator.android.R
import com.elsator.android.newreleases.NewReleaseFilterView

// Epoxy model for NewReleaseFilterView
class NewReleaseFilterEpoxyModel(
    private val filter: Filter,
    val onClickListener: () -> Unit
) : EpoxyModel<NewReleaseFilterView>(filter.hashCode().toLong()) {

    override fun bind(view: NewReleaseFilterView) {
        view.bind(filter)
        view.setOnClickListener { onClickListener() }
    }

    override fun getDefaultLayout() = R.layout.epoxy_new_release_filter
}
