/*
 * Holds a refer-and-earn response whose properties are all nullable and default to null, so any
 * key absent from the JSON leaves its property null. Snake_case keys are mapped through Gson's
 * SerializedName on the backing fields. Properties without that annotation, such as title, steps,
 * faq, payouts and tracker, match keys spelled exactly like the property.
 */
package app.json.adapters

import com.elsator.android.data.model.PremiumItemCommon
import com.elsator.android.data.model.ReferAndEarnHelpNSupport
import com.elsator.android.data.model.ReferAndEarnPayout
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor for this
 * class.
 */
data class ReferAndEarnApiResponse(val title: String? = null, val steps: ArrayList<ReferAndEarnStep>? = null, @field:SerializedName("top_profile_earnings") private val topProfileEarnings: ArrayList<ReferAndEarnProfile>? = null, @field:SerializedName("post_referral_steps") private val referAndEarnPostReferralSteps: ReferAndEarnPostReferralSteps? = null, val faq: PremiumItemCommon? = null, @field:SerializedName("share_message") val shareMessage: String? = null, @field:SerializedName("latest_payout") private val latestPayout: ReferAndEarnPayout? = null, @field:SerializedName("rank_item") private val rankItem: ReferAndEarnProfile? = null, val payouts: ArrayList<ReferAndEarnPayout>? = null, val tracker: ReferAndEarnTracker? = null, @field:SerializedName("profile_coupon") private val profileCoupon: String? = null, @field:SerializedName("help_and_support") private val helpAndSupport: ReferAndEarnHelpNSupport? = null, @field:SerializedName("profile_coupon_link") val profileCouponLink: String? = null, @field:SerializedName("profile_earning") private var profileEarning: Int? = null, @field:SerializedName("lifetime_earning") private var lifetimeEarning: String? = null, @field:SerializedName("current_balance") private var currentBalance: Int? = null)
