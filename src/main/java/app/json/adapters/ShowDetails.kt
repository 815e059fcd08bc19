/*
 * Pairs a Show with optional follow data, binding them to the Gson JSON names show and follow_cta.
 */
package app.json.adapters

import com.elsator.android.data.model.Show
import com.elsator.android.data.model.ShowFollowData
import com.google.gson.annotations.SerializedName

data class ShowDetails(
    @field:SerializedName("show")
    val show: Show,
    @field:SerializedName("follow_cta")
    var followCta: ShowFollowData? = null
)
