/*
 * Holds one user profile as Gson reads it through the @SerializedName keys, and passes it between
 * components as a Parcelable. writeToParcel writes the thirty-eight constructor fields and then
 * seven body fields. createFromParcel reads them back in the same order: first into the
 * constructor, then into the body through apply. Most of the remaining properties and functions
 * are aliases that read, and in some cases write, those same stored fields, so several names can
 * change one value. index and position are neither parceled nor part of equality.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/** A profile: the signed-in user, a creator or a commenter. */
data class User(
    @SerializedName("id") var id: Int = 0,
    @SerializedName("name") var name: String? = null,
    @SerializedName("first_name") var firstName: String? = null,
    @SerializedName("last_name") var lastName: String? = null,
    @SerializedName("avatar") var avatar: String? = null,
    @SerializedName("status") var status: String? = null,
    @SerializedName("n_units") var nUnits: Int? = null,
    @SerializedName("n_series") var nSeries: Int? = null,
    @SerializedName("n_videos") var nVideos: Int? = null,
    @SerializedName("n_views") var nViews: Int? = null,
    @SerializedName("phone") var phone: String? = null,
    @SerializedName("new_user") var newUser: Boolean? = null,
    @SerializedName("pos") var pos: Int = 0,
    @SerializedName("is_quality_approved") var isQualityApproved: Boolean = false,
    @SerializedName("is_admin") var isAdmin: Boolean? = null,
    @SerializedName("email") var email: String? = null,
    @SerializedName("n_likes") var nLikes: Int? = null,
    @SerializedName("n_followers") var nFollowers: Int? = null,
    @SerializedName("n_following") var nFollowing: Int? = null,
    @SerializedName("is_followed") var isFollowed: Boolean? = null,
    @SerializedName("is_self") var isSelf: Boolean? = null,
    @SerializedName("category") var category: Category? = null,
    @SerializedName("short_link") var shortLink: String? = null,
    @SerializedName("app_language") var appLanguage: String? = null,
    @SerializedName("share_message") var shareMessage: String? = null,
    @SerializedName("is_premium") var isPremium: Boolean = false,
    @SerializedName("user_persona") var userPersona: String? = null,
    @SerializedName("current_plan_type") var currentPlanType: String? = null,
    @SerializedName("n_coins") var nCoins: Int? = null,
    @SerializedName("review") var review: String? = null,
    @SerializedName("profession") var profession: String? = null,
    @SerializedName("bio") var bio: String? = null,
    @SerializedName("analytics_link_v2") var analyticsLinkV2: String? = null,
    @SerializedName("onboarding_pending") var onboardingPending: Boolean? = null,
    @SerializedName("verified_icon") var verifiedIcon: String? = null,
    @SerializedName("user_age_info") var userAge: UserAge? = null,
    @SerializedName("whatsapp_allowed") var whatsappAllowed: Boolean? = null,
    @SerializedName("gender") var gender: String? = null,
) : Parcelable {
    // Read by Gson only: the generated UserJsonAdapter knows the constructor's keys alone.
    @SerializedName("username") var username: String? = null

    // Like username above, these body properties stay out of the data class's equals, hashCode,
    // toString and copy. copy() resets them to null or false.
    @SerializedName("user_consent") var userConsent: Boolean? = null

    @SerializedName("is_blocked") var isBlocked: Boolean = false

    @SerializedName("remember_me") var rememberMe: Boolean? = null

    @SerializedName("performance_dashboard_url") var performanceDashboardUrl: String? = null

    @SerializedName("is_experiment_user") var isExperimentUser: Boolean = false

    @SerializedName("is_upgrade_eligible") var upgradeEligible: Boolean = false

    /** Positions of the user in the list that shows it; not part of the JSON. */
    @Transient var index: Int = 0

    // Like index, this is not in writeToParcel, so an unparceled user has 0 here.
    @Transient var position: Int = 0

    // From here on the vals and vars add no state. Each one reads a single stored field, and the
    // vars also write it. For example, title, displayName and name are the same value, and detail,
    // about and intro all return bio.
    val displayName: String? get() = name

    val image: String? get() = avatar

    val title: String? get() = name

    val subtitle: String? get() = profession

    val detail: String? get() = bio

    val about: String? get() = bio

    val intro: String? get() = bio

    val smallImg: String? get() = avatar

    // uId and userId both return id, which is 0 when unset.
    val uId: Int get() = id

    val userId: Int get() = id

    val avatarUrl: String? get() = avatar

    /** Users with an odd id make one arm of the app's experiments. */
    val isOddUser: Boolean get() = id % 2 == 1

    // Writes go through to isPremium, so setting isSubscribed also changes hasSubscriptionPlan(),
    // the parcel and equality.
    var isSubscribed: Boolean
        get() = isPremium
        set(value) { isPremium = value }

    var followerCount: Int?
        get() = nFollowers
        set(value) { nFollowers = value }

    val favoriteCategory: Category? get() = category

    val isFollowing: Boolean? get() = isFollowed

    var seriesCount: Int?
        get() = nSeries
        set(value) { nSeries = value }

    var videoCount: Int?
        get() = nVideos
        set(value) { nVideos = value }

    // videoCount and videosCount are the same field: a write through either one is seen by the
    // other and by nVideos.
    var videosCount: Int?
        get() = nVideos
        set(value) { nVideos = value }

    val followersCount: Int? get() = nFollowers

    // This is the same field as setFollowing(count) and nFollowing. followerCount and
    // followersCount read nFollowers instead.
    var followingCount: Int?
        get() = nFollowing
        set(value) { nFollowing = value }

    /** A premium user holds a subscription plan. */
    fun hasSubscriptionPlan(): Boolean = isPremium

    // isNullOrBlank means null, "" and "   " all give false, so canRate() is false for each of
    // them.
    fun hasName(): Boolean = !name.isNullOrBlank()

    /** A user rated for quality carries the quality tag. */
    fun hasQualityRating(): Boolean = isQualityApproved

    // hasQualityRating, hasQualityTag, hasRating and qualityRated all return isQualityApproved.
    fun hasQualityTag(): Boolean = isQualityApproved

    fun hasRating(): Boolean = isQualityApproved

    /** A user can be rated by name only when it has one. */
    fun canRate(): Boolean = hasName()

    // What the profile screen reads of the user it shows.
    val userImage: String? get() = avatar

    /** A verified creator carries the verified icon. */
    val verified: Boolean get() = !verifiedIcon.isNullOrEmpty()

    val qualityRated: Boolean get() = isQualityApproved

    // A null name gives an empty string, not null.
    fun getDisplayName(context: android.content.Context): String = name ?: ""

    /** A creator has made series or videos. */
    fun hasCreator(): Boolean = (nSeries ?: 0) > 0 || (nVideos ?: 0) > 0

    /** A creator profile has the bio that introduces the creator. */
    fun hasCreatorProfile(): Boolean = !bio.isNullOrBlank()

    // Sets the count of users followed, nFollowing, not the isFollowed flag.
    fun setFollowing(count: Int) {
        nFollowing = count
    }

    fun isUpgradeEligible(): Boolean = upgradeEligible

    /** Every field in constructor order, then the body's; createFromParcel reads them in the same order. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // This follows the same contract as Show's. category and userAge must be types writeValue
        // supports, and index and position are not listed.
        listOf(
            id, name, firstName, lastName, avatar, status, nUnits, nSeries, nVideos, nViews,
            phone, newUser, pos, isQualityApproved, isAdmin, email, nLikes, nFollowers, nFollowing, isFollowed,
            isSelf, category, shortLink, appLanguage, shareMessage, isPremium, userPersona, currentPlanType, nCoins, review,
            profession, bio, analyticsLinkV2, onboardingPending, verifiedIcon, userAge, whatsappAllowed, gender,
            username, userConsent, isBlocked, rememberMe, performanceDashboardUrl, isExperimentUser, upgradeEligible,
        ).forEach(parcel::writeValue)
    }

    override fun describeContents(): Int = 0

    // Named CREATOR so Android's Parcel finds it as the static CREATOR field.
    companion object CREATOR : Parcelable.Creator<User> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): User {
            val loader = User::class.java.classLoader
            // Each call consumes one value in written order. The cast is unchecked, so a shifted
            // order fails only where a type is enforced, for example at the non-null id, pos,
            // isQualityApproved or isPremium.
            fun <T> next(): T = parcel.readValue(loader) as T
            // Thirty-eight reads for the constructor parameters, id through gender, ten to a line.
            return User(
                next(), next(), next(), next(), next(), next(), next(), next(), next(), next(),
                next(), next(), next(), next(), next(), next(), next(), next(), next(), next(),
                next(), next(), next(), next(), next(), next(), next(), next(), next(), next(),
                next(), next(), next(), next(), next(), next(), next(), next(),
            ).apply {
                // The seven body fields, username through upgradeEligible, in write order.
                username = next()
                userConsent = next()
                isBlocked = next()
                rememberMe = next()
                performanceDashboardUrl = next()
                isExperimentUser = next()
                upgradeEligible = next()
            }
        }

        override fun newArray(size: Int): Array<User?> = arrayOfNulls(size)
    }
}
