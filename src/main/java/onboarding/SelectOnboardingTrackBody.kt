/*
 * Request body with the chosen onboarding category ids, serialized by Gson under
 * onboarding_category_ids.
 */
package onboarding

import com.google.gson.annotations.SerializedName

 data class SelectOnboardingTrackBody(  @SerializedName("onboarding_category_ids") val itemIds: List<Int>)
