package app.json.adapters

import com.elsator.android.data.model.PremiumItemCommon
import com.elsator.android.data.model.ReferAndEarnHelpNSupport
import com.elsator.android.data.model.ReferAndEarnPayout

/**
 * Every property defaults to null, so an absent key leaves it null. The private properties are not
 * visible outside the class. lifetimeEarning is a String, while profileEarning and currentBalance
 * are Int.
 */
data class ReferAndEarnApiResponse(val title: String? = null, val steps: ArrayList<ReferAndEarnStep>? = null, @field:J1.b("top_profile_earnings") private val topProfileEarnings: ArrayList<ReferAndEarnProfile>? = null, @field:J1.b("post_referral_steps") private val referAndEarnPostReferralSteps: ReferAndEarnPostReferralSteps? = null, val faq: PremiumItemCommon? = null, @field:J1.b("share_message") val shareMessage: String? = null, @field:J1.b("latest_payout") private val latestPayout: ReferAndEarnPayout? = null, @field:J1.b("rank_item") private val rankItem: ReferAndEarnProfile? = null, val payouts: ArrayList<ReferAndEarnPayout>? = null, val tracker: ReferAndEarnTracker? = null, @field:J1.b("profile_coupon") private val profileCoupon: String? = null, @field:J1.b("help_and_support") private val helpAndSupport: ReferAndEarnHelpNSupport? = null, @field:J1.b("profile_coupon_link") val profileCouponLink: String? = null, @field:J1.b("profile_earning") private var profileEarning: Int? = null, @field:J1.b("lifetime_earning") private var lifetimeEarning: String? = null, @field:J1.b("current_balance") private var currentBalance: Int? = null)
