package app.json.adapters

import com.elsator.android.data.model.Show
import com.elsator.android.data.model.ShowFollowData

/**
 * followCta is the only mutable property and defaults to null.
 */
data class ShowDetails(
    @field:J1.b("show")
    val show: Show,
    @field:J1.b("follow_cta")
    var followCta: ShowFollowData? = null
)
