package app.newrelease.filter

import com.airbnb.epoxy.p_2
import com.elsator.android.newreleases.NewReleaseFilterView

// Epoxy model for NewReleaseFilterView
class NewReleaseFilterEpoxyModel(
    private val filter: Filter,
    val onClickListener: () -> Unit
) : p_2<NewReleaseFilterView>(filter.hashCode().toLong()) {

    override fun a(view: NewReleaseFilterView) {
        view.bind(filter)
        view.setOnClickListener { onClickListener() }
    }

    override fun b() = 2131559156
}
