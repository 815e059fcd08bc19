/*
 * Holds a Gson-mapped response with a page of items, a has_more flag, show details, a plan, a
 * restart popup and a list-plans flag, all exposed only through getter methods.
 */
package app.json.adapters

import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.SubsRestartPopup
import com.google.gson.annotations.SerializedName

data class ShowDetailsResponse(

    @field:SerializedName("items")
    private val items: List<HomeDataItem>? = null,

    @field:SerializedName("has_more")
    private val hasMore: Boolean = false,

    @field:SerializedName("show_details")
    private val showDetails: ShowDetails? = null,

    @field:SerializedName("plan")
    private val plan: PremiumItemPlan? = null,

    @field:SerializedName("restart_mandate_popup")
    private var restartMandatePopup: SubsRestartPopup? = null,

    @field:SerializedName("list_plans_on_cta")
    private var listPlansOnCta: Boolean? = null,
) {

	fun getHasMore(): Boolean{
		return hasMore
	}

	fun getItems(): List<HomeDataItem>? {
		return items
	}

	fun getPlan(): PremiumItemPlan?{
		return plan
	}

	fun getRestartMandatePopup(): SubsRestartPopup? {
		return restartMandatePopup
	}

	fun getShowDetails(): ShowDetails?{
		return showDetails
	}

    fun getListPlansOnCta(): Boolean? {
        return listPlansOnCta
    }
}
