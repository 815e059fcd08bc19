/*
 * Holds the app's remote configuration. Gson fills each field from the JSON key named in its
 * SerializedName, and Android passes the same object between components as a Parcelable.
 * writeToParcel and the Parcel constructor flatten and rebuild it field by field in one fixed
 * order: the primary-constructor properties first, then the four body properties. Both go through
 * the private Parcel extensions at the bottom for nullable Booleans, Ints, Floats and the language
 * list. The two methods share no state but must stay in step, because a field added, removed or
 * moved in one and not the other shifts every later read.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every primary-constructor parameter has a default, so Kotlin also generates a no-argument
 * constructor. An instance made through it has isBottomPlayerEnabled, isPipAllowed and showNewTab
 * true and every other property false or null. As a data class, equals, hashCode, componentN and
 * copy cover only these parameters. The four properties declared in the body are left out, and
 * copy() gives them their initializer values again instead of carrying them over.
 */
data class Config(
    @SerializedName("app_url") val appUrl: String? = null,
    @SerializedName("show_premium_tab") val showPremiumTab: Boolean? = false,
    @SerializedName("show_explore_tab") val showExploreTab: Boolean = false,
    @SerializedName("show_signup_paywall") val showSignupPaywall: Boolean? = false,
    @SerializedName("hide_home_tabs") var hideHomeTabs: Boolean? = false,
    @SerializedName("default_coupon_code") val defaultCouponCode: String? = null,
    @SerializedName("new_tab_count") val newTabCount: Int? = null,
    @SerializedName("group_tab_count") val groupTabCount: Int? = null,
    @SerializedName("default_discount_percentage") val defaultDiscountPercentage: Int? = null,
    @SerializedName("app_language") val appLanguage: String? = null,
    @SerializedName("show_premium_discount_strip") var showPremiumDiscountStrip: Boolean = false,
    @SerializedName("show_content_preview_paywall") var showContentPreviewPaywall : Boolean = false,
    @SerializedName("show_app_paywalls") var showAppPaywalls : Boolean = false,
    @SerializedName("current_plan_type") var currentPlanType: String? = null,
    @SerializedName("languages") var languages: List<Language>? = null,
    @SerializedName("campaign_uri") var campaignUri: String? = null,
    @SerializedName("show_in_app_rating_popup") var showInAppRatingPopup: Boolean? = null,
    @SerializedName("enable_freshchat") var enableFreshchat: Boolean? = null,
    @SerializedName("default_home_bottom_tab") var defaultTab: String? = null,
    @SerializedName("hide_signup_paywall") var hideSignupPaywall: Boolean = false,
    @SerializedName("user_preferred_billing") var userPreferredBilling: Boolean = false,
    @SerializedName("for_you_tab_with_thumbnail_trailer") var forYouTabWithThumbnailTrailer: Boolean = false,
    @SerializedName("enable_show_on_series_play") var enableShowOnSeriesPlay: Boolean = false,
    @SerializedName("is_bottom_player_enabled") val isBottomPlayerEnabled: Boolean = true,
    @SerializedName("is_pip_allowed") var isPipAllowed: Boolean = true,
    @SerializedName("hide_like_dislike") var hideLikeDislike: Boolean = false,
    @SerializedName("videoplayer_height") var playerHeight: Float? = null,
    @SerializedName("show_feedback_on_like") var showFeedbackOnLike: Boolean = false,
    @SerializedName("disable_series_popup") var hideSeriesBottomSheet : Boolean = false,
    @SerializedName("show_feedback_button") var showFeebackButton : Boolean = false,
    @SerializedName("show_search_bar_in_home") var showSearchBarInHome : Boolean = false,
    @SerializedName("show_search_bar_in_home_and_category") var showSearchBarInHomeAndCategory : Boolean = false,
    @SerializedName("show_page_with_content_rows") var showNewShowScreen: Boolean = false,
    @SerializedName("show_popup_paywall_on_series") var showPaymentPopupPaywall: Boolean = false,
    @SerializedName("autoplay_skip_on_dialog_close") var autoPlaySkipOnDialogClose: Boolean = false,
    @SerializedName("show_search_in_category") var showSearchInCategory: Boolean = false,
    @SerializedName("show_categories_in_new_tab") var showCategoriesInNewTab: Boolean = false,
    @SerializedName("show_notification_media_player") var showNotificationMediaPlayer: Boolean = false,
    @SerializedName("enable_home_load_optimizations") var enableHomeLoadOptimizations: Boolean = false,
    @SerializedName("freshchat_bot_tag") var freshchatBotTag: String? = null,
    @SerializedName("explore_tab_with_new_tab") var exploreTabWithNewTab: Boolean? = null,
    @SerializedName("explore_tab_without_new_tab") var exploreTabWithoutNewTab: Boolean? = null,
    @SerializedName("enable_autoplay_revamp") var showAutoplayV3: Boolean = false,
    @SerializedName("remove_category_icon_tiles") var removeCategoryIconTiles: Boolean = false,
    @SerializedName("remove_section_icons") var removeSectionIcons: Boolean = false,
    @SerializedName("show_user_library_tab") var showLibrary: Boolean = false,
    @SerializedName("show_premium_user_onboarding") var showPremiumUserOnboarding: Boolean = false,
    @SerializedName("enable_dorvador") var showDorvadorAd: Boolean = false,
    @SerializedName("show_new_series_popup") val showNewSeriesPopup: Boolean? = null,
    @SerializedName("enable_experts_chat") val enableIxteRen: Boolean = false,
    @SerializedName("enable_user_streak") val enableUserStreak: Boolean = false,
    @SerializedName("show_trial_plan_paywall") val showTrialPlanPaywall: Boolean = false,
    @SerializedName("enable_category_new_tab") val showCategoryNewTab: Boolean = false,
    @SerializedName("default_track_onboarding") val showDefaultTrackOnboarding: Boolean = false,
    @SerializedName("default_track_onboarding_skip_cta") val showDefaultTrackOnboardingSkipCta: Boolean = false,
    @SerializedName("show_new_tab") val showNewTab: Boolean = true,
    @SerializedName("show_chat_widget") val showChatWidget: Boolean = false,
    @SerializedName("show_explore_bottom_tab") val showExploreBottomTab: Boolean = false,
    @SerializedName("free_trial_paywall") val freeTrialPaywall: Boolean = false,
    @SerializedName("payment_app_name_in_buy_now_cta") val showUpiCta: Boolean = false,
    @SerializedName("enable_optimized_series_loading") val videoLoadOptimizationEnabled: Boolean = false,
    @SerializedName("show_age_consent_popup") var takeAgeConsentPopup: Boolean = false,
    @SerializedName("trial_user_recommendation_refresh") var lowerP0ChurnHomeRefresh: Boolean? = null,
    @SerializedName("view_more_show_chips") val showViewMore: Boolean = false,
    @SerializedName("show_gender_selection") val showGenderSelectionOnSignup: Boolean = false,
    @SerializedName("show_explore_in_category_search") val showExploreInCategorySearch: Boolean = false,
    @SerializedName("show_explore_in_search") var showExploreInHomeSearch: Boolean = false,
    @SerializedName("is_category_page_redesign_enabled") var isCategoryPageRedesignEnabled: Boolean = false,
    @SerializedName("show_category_filters_in_new_tab") var showCategoryFiltersInNewTab: Boolean = false,
    @SerializedName("open_player_on_notification_click") var openPlayerOnNotificationClick: Boolean = false
): Parcelable {
    /** The link the settings screen shares; the store page when absent. */
    @SerializedName("share_link")
    var shareLink: String? = null

    /** Set once the user has confirmed their age on the edit-profile screen. */
    @SerializedName("user_age_confirmed")
    var userAgeConfirmed: Boolean = false

    /** Orders go through Play Billing when set; else the payment screen takes them. */
    @SerializedName("is_play_billing_enabled")
    var isPlayBillingEnabled: Boolean = false

    /** Set when the plan screen comes with its plans, so the payment screen does not fetch them. */
    @SerializedName("skip_plan_fetch")
    var skipPlanFetch: Boolean? = null

    // Sets the flag on this instance only, and nothing in this class sets it back to false.
    // Because it lives in the body, copy() returns a Config where it is false again, while
    // writeToParcel does carry it.
    fun confirmUserAge() {
        userAgeConfirmed = true
    }

    // The home, explore and new-releases screens read these flags under these names.
    val isShowNewShowScreen: Boolean get() = showNewShowScreen
    // Each of these is a getter with no backing field, so it always returns the current value of
    // the property it wraps. It is neither a JSON field nor a parcel entry of its own.
    val isShowExploreTab: Boolean get() = showExploreTab
    val isShowSearchBarInHomeAndCategory: Boolean get() = showSearchBarInHomeAndCategory
    // The naming is crossed here: enableCategoryNewTab returns showCategoryNewTab, which is filled
    // from the enable_category_new_tab key.
    val enableCategoryNewTab: Boolean get() = showCategoryNewTab

    // Rebuilds a Config in exactly the order writeToParcel wrote it, one argument per
    // primary-constructor parameter. Non-null Booleans come from a single int where any nonzero
    // value means true, and Boolean?, Int? and Float? come from the flagged helpers. Strings come
    // from readString, which gives back null for a null that writeString wrote. Reading a value
    // with the wrong helper, such as readInt() != 0 for a Boolean? that was written as two ints,
    // consumes the wrong number of ints and shifts every field after it.
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readNullableBoolean(),
        parcel.readInt() != 0,
        parcel.readNullableBoolean(),
        parcel.readNullableBoolean(),
        parcel.readString(),
        parcel.readNullableInt(),
        parcel.readNullableInt(),
        parcel.readNullableInt(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readLanguages(),
        parcel.readString(),
        parcel.readNullableBoolean(),
        parcel.readNullableBoolean(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readNullableFloat(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readNullableBoolean(),
        parcel.readNullableBoolean(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readNullableBoolean(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readNullableBoolean(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
    ) {
        // The body properties are read only after this(...) has consumed all constructor fields,
        // matching writeToParcel, which writes them last, so this order must not change.
        shareLink = parcel.readString()
        userAgeConfirmed = parcel.readInt() != 0
        isPlayBillingEnabled = parcel.readInt() != 0
        // skipPlanFetch keeps all three states across the parcel: null is a single 0, false is 1
        // then 0, and true is 1 then 1.
        skipPlanFetch = parcel.readNullableBoolean()
    }

    // True when either onboarding flag is on. With showDefaultTrackOnboarding false and
    // showDefaultTrackOnboardingSkipCta true it returns true; only both false gives false.
    fun isDefaultTrackOnboardingEnabled(): Boolean {
        return showDefaultTrackOnboarding || showDefaultTrackOnboardingSkipCta
    }

    // Turns the popup flag off on this instance only. Because takeAgeConsentPopup is a
    // primary-constructor property, copy() keeps the cleared value and writeToParcel writes it,
    // but a Config parsed anew from JSON holds whatever that JSON says.
    fun clearAgeConsentPopup() {
        takeAgeConsentPopup = false
    }

    /** Whether a show's chips row ends in a "view more" chip: showViewMore, under the name the show page reads. */
    val viewMoreShowChips: Boolean get() = showViewMore

    // Replaces the data-class toString with a hand-written list of the primary-constructor
    // properties in declaration order. shareLink, userAgeConfirmed, isPlayBillingEnabled and
    // skipPlanFetch do not appear, and a new constructor field shows up here only if it is added
    // to this string.
    override fun toString(): String {
        return "Config(appUrl=$appUrl, showPremiumTab=$showPremiumTab, " +
                "showExploreTab=$showExploreTab, showSignupPaywall=$showSignupPaywall, " +
                "hideHomeTabs=$hideHomeTabs, defaultCouponCode=$defaultCouponCode, " +
                "newTabCount=$newTabCount, groupTabCount=$groupTabCount, " +
                "defaultDiscountPercentage=$defaultDiscountPercentage, " +
                "appLanguage=$appLanguage, showPremiumDiscountStrip=$showPremiumDiscountStrip, " +
                "showContentPreviewPaywall=$showContentPreviewPaywall, " +
                "showAppPaywalls=$showAppPaywalls, currentPlanType=$currentPlanType, " +
                "languages=$languages, campaignUri=$campaignUri, " +
                "showInAppRatingPopup=$showInAppRatingPopup, " +
                "enableFreshchat=$enableFreshchat, defaultTab=$defaultTab, " +
                "hideSignupPaywall=$hideSignupPaywall, " +
                "userPreferredBilling=$userPreferredBilling, " +
                "forYouTabWithThumbnailTrailer=$forYouTabWithThumbnailTrailer, " +
                "enableShowOnSeriesPlay=$enableShowOnSeriesPlay, " +
                "isBottomPlayerEnabled=$isBottomPlayerEnabled, isPipAllowed=$isPipAllowed, " +
                "hideLikeDislike=$hideLikeDislike, playerHeight=$playerHeight, " +
                "showFeedbackOnLike=$showFeedbackOnLike, " +
                "hideSeriesBottomSheet=$hideSeriesBottomSheet, " +
                "showFeebackButton=$showFeebackButton, " +
                "showSearchBarInHome=$showSearchBarInHome, " +
                "showSearchBarInHomeAndCategory=$showSearchBarInHomeAndCategory, " +
                "showNewShowScreen=$showNewShowScreen, " +
                "showPaymentPopupPaywall=$showPaymentPopupPaywall, " +
                "autoPlaySkipOnDialogClose=$autoPlaySkipOnDialogClose, " +
                "showSearchInCategory=$showSearchInCategory, " +
                "showCategoriesInNewTab=$showCategoriesInNewTab, " +
                "showNotificationMediaPlayer=$showNotificationMediaPlayer, " +
                "enableHomeLoadOptimizations=$enableHomeLoadOptimizations, " +
                "freshchatBotTag=$freshchatBotTag, " +
                "exploreTabWithNewTab=$exploreTabWithNewTab, " +
                "exploreTabWithoutNewTab=$exploreTabWithoutNewTab, " +
                "showAutoplayV3=$showAutoplayV3, " +
                "removeCategoryIconTiles=$removeCategoryIconTiles, " +
                "removeSectionIcons=$removeSectionIcons, " +
                "showLibrary=$showLibrary, " +
                "showPremiumUserOnboarding=$showPremiumUserOnboarding, " +
                "showDorvadorAd=$showDorvadorAd, " +
                "showNewSeriesPopup=$showNewSeriesPopup, " +
                "enableIxteRen=$enableIxteRen, " +
                "enableUserStreak=$enableUserStreak, " +
                "showTrialPlanPaywall=$showTrialPlanPaywall, " +
                "showCategoryNewTab=$showCategoryNewTab, " +
                "showDefaultTrackOnboarding=$showDefaultTrackOnboarding, " +
                "showDefaultTrackOnboardingSkipCta=$showDefaultTrackOnboardingSkipCta, " +
                "showNewTab=$showNewTab, " +
                "showChatWidget=$showChatWidget, " +
                "showExploreBottomTab=$showExploreBottomTab, " +
                "freeTrialPaywall=$freeTrialPaywall, " +
                "showUpiCta=$showUpiCta, " +
                "videoLoadOptimizationEnabled=$videoLoadOptimizationEnabled, " +
                "takeAgeConsentPopup=$takeAgeConsentPopup, " +
                "lowerP0ChurnHomeRefresh=$lowerP0ChurnHomeRefresh, " +
                "showViewMore=$showViewMore, " +
                "showGenderSelectionOnSignup=$showGenderSelectionOnSignup, " +
                "showExploreInCategorySearch=$showExploreInCategorySearch, " +
                "showExploreInHomeSearch=$showExploreInHomeSearch, " +
                "isCategoryPageRedesignEnabled=$isCategoryPageRedesignEnabled, " +
                "showCategoryFiltersInNewTab=$showCategoryFiltersInNewTab, " +
                "openPlayerOnNotificationClick=$openPlayerOnNotificationClick)"
    }

    // Writes every primary-constructor property in declaration order, then the four body
    // properties. A non-null Boolean takes one int (1 or 0), and a nullable Boolean, Int or Float
    // takes a presence int plus its value. Strings use writeString, and the language list goes
    // through writeLanguages. A new field must be written here and read at the same position in
    // the Parcel constructor.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(appUrl)
        parcel.writeNullableBoolean(showPremiumTab)
        // Among the first four flags, showExploreTab is the only non-null Boolean, so it alone
        // takes a single int, while its neighbours take one or two.
        parcel.writeInt(if (showExploreTab) 1 else 0)
        parcel.writeNullableBoolean(showSignupPaywall)
        parcel.writeNullableBoolean(hideHomeTabs)
        parcel.writeString(defaultCouponCode)
        parcel.writeNullableInt(newTabCount)
        parcel.writeNullableInt(groupTabCount)
        parcel.writeNullableInt(defaultDiscountPercentage)
        parcel.writeString(appLanguage)
        parcel.writeInt(if (showPremiumDiscountStrip) 1 else 0)
        parcel.writeInt(if (showContentPreviewPaywall) 1 else 0)
        parcel.writeInt(if (showAppPaywalls) 1 else 0)
        parcel.writeString(currentPlanType)
        // The write flags are passed on so that each nested Language is written with the same
        // flags as this Config.
        parcel.writeLanguages(languages, flags)
        parcel.writeString(campaignUri)
        parcel.writeNullableBoolean(showInAppRatingPopup)
        parcel.writeNullableBoolean(enableFreshchat)
        parcel.writeString(defaultTab)
        parcel.writeInt(if (hideSignupPaywall) 1 else 0)
        parcel.writeInt(if (userPreferredBilling) 1 else 0)
        parcel.writeInt(if (forYouTabWithThumbnailTrailer) 1 else 0)
        parcel.writeInt(if (enableShowOnSeriesPlay) 1 else 0)
        parcel.writeInt(if (isBottomPlayerEnabled) 1 else 0)
        parcel.writeInt(if (isPipAllowed) 1 else 0)
        parcel.writeInt(if (hideLikeDislike) 1 else 0)
        // A null playerHeight writes just 0, while a height of 240.5 writes 1 and then the float
        // 240.5.
        parcel.writeNullableFloat(playerHeight)
        parcel.writeInt(if (showFeedbackOnLike) 1 else 0)
        parcel.writeInt(if (hideSeriesBottomSheet) 1 else 0)
        parcel.writeInt(if (showFeebackButton) 1 else 0)
        parcel.writeInt(if (showSearchBarInHome) 1 else 0)
        parcel.writeInt(if (showSearchBarInHomeAndCategory) 1 else 0)
        parcel.writeInt(if (showNewShowScreen) 1 else 0)
        parcel.writeInt(if (showPaymentPopupPaywall) 1 else 0)
        parcel.writeInt(if (autoPlaySkipOnDialogClose) 1 else 0)
        parcel.writeInt(if (showSearchInCategory) 1 else 0)
        parcel.writeInt(if (showCategoriesInNewTab) 1 else 0)
        parcel.writeInt(if (showNotificationMediaPlayer) 1 else 0)
        parcel.writeInt(if (enableHomeLoadOptimizations) 1 else 0)
        parcel.writeString(freshchatBotTag)
        parcel.writeNullableBoolean(exploreTabWithNewTab)
        parcel.writeNullableBoolean(exploreTabWithoutNewTab)
        parcel.writeInt(if (showAutoplayV3) 1 else 0)
        parcel.writeInt(if (removeCategoryIconTiles) 1 else 0)
        parcel.writeInt(if (removeSectionIcons) 1 else 0)
        parcel.writeInt(if (showLibrary) 1 else 0)
        parcel.writeInt(if (showPremiumUserOnboarding) 1 else 0)
        parcel.writeInt(if (showDorvadorAd) 1 else 0)
        parcel.writeNullableBoolean(showNewSeriesPopup)
        parcel.writeInt(if (enableIxteRen) 1 else 0)
        parcel.writeInt(if (enableUserStreak) 1 else 0)
        parcel.writeInt(if (showTrialPlanPaywall) 1 else 0)
        parcel.writeInt(if (showCategoryNewTab) 1 else 0)
        parcel.writeInt(if (showDefaultTrackOnboarding) 1 else 0)
        parcel.writeInt(if (showDefaultTrackOnboardingSkipCta) 1 else 0)
        parcel.writeInt(if (showNewTab) 1 else 0)
        parcel.writeInt(if (showChatWidget) 1 else 0)
        parcel.writeInt(if (showExploreBottomTab) 1 else 0)
        parcel.writeInt(if (freeTrialPaywall) 1 else 0)
        parcel.writeInt(if (showUpiCta) 1 else 0)
        parcel.writeInt(if (videoLoadOptimizationEnabled) 1 else 0)
        parcel.writeInt(if (takeAgeConsentPopup) 1 else 0)
        parcel.writeNullableBoolean(lowerP0ChurnHomeRefresh)
        parcel.writeInt(if (showViewMore) 1 else 0)
        parcel.writeInt(if (showGenderSelectionOnSignup) 1 else 0)
        parcel.writeInt(if (showExploreInCategorySearch) 1 else 0)
        parcel.writeInt(if (showExploreInHomeSearch) 1 else 0)
        parcel.writeInt(if (isCategoryPageRedesignEnabled) 1 else 0)
        parcel.writeInt(if (showCategoryFiltersInNewTab) 1 else 0)
        parcel.writeInt(if (openPlayerOnNotificationClick) 1 else 0)
        // These four come after every constructor field and mirror the reads at the end of the
        // Parcel constructor body.
        parcel.writeString(shareLink)
        parcel.writeInt(if (userAgeConfirmed) 1 else 0)
        parcel.writeInt(if (isPlayBillingEnabled) 1 else 0)
        parcel.writeNullableBoolean(skipPlanFetch)
    }

    // Returning 0 declares no special contents, such as file descriptors, for this object.
    override fun describeContents(): Int {
        return 0
    }

    // Naming the companion object CREATOR makes Kotlin emit a static CREATOR field on Config.
    // Android's Parcelable machinery looks up that field to rebuild instances, so the name must
    // stay.
    companion object CREATOR : Parcelable.Creator<Config> {
        override fun createFromParcel(parcel: Parcel): Config {
            // Delegates to the Parcel constructor, which reads the fields in writeToParcel's
            // order.
            return Config(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null, for unparcelling code that
         * fills it in afterwards.
         */
        override fun newArray(size: Int): Array<Config?> {
            return arrayOfNulls(size)
        }
    }
}

// Nullable values are written with a leading presence flag: 0 for null, 1 followed by the value.

private fun Parcel.readNullableBoolean(): Boolean? =
    if (readInt() == 0) null else readInt() != 0

/**
 * Consumes one int when the flag is 0 and two when it is 1. For example, the pair 1, 5 reads back
 * as 5, and a lone 0 reads back as null.
 */
private fun Parcel.readNullableInt(): Int? =
    if (readInt() == 0) null else readInt()

/**
 * Same flag layout, but the value after a 1 is read with readFloat to match writeNullableFloat.
 */
private fun Parcel.readNullableFloat(): Float? =
    if (readInt() == 0) null else readFloat()

/**
 * Reads the layout writeLanguages produces: a presence int, then the count, then that many
 * Language payloads in list order.
 */
private fun Parcel.readLanguages(): List<Language>? {
    // A 0 flag means the list was null, and no count follows it.
    if (readInt() == 0) {
        return null
    }
    // A flag of 1 with a count of 0 returns an empty list, not null, so an empty list and a
    // missing one stay distinct after unparcelling.
    val size = readInt()
    val list = ArrayList<Language>(size)
    for (index in 0 until size) {
        // Each element is rebuilt through Language's own CREATOR. Language's createFromParcel must
        // therefore read exactly what its writeToParcel writes, or every later Config field is
        // read from the wrong position.
        list.add(Language.CREATOR.createFromParcel(this))
    }
    return list
}

/**
 * Writes a Boolean? as one int for null or two ints otherwise: null becomes 0, false becomes 1, 0
 * and true becomes 1, 1. readNullableBoolean reverses this.
 */
private fun Parcel.writeNullableBoolean(value: Boolean?) {
    if (value == null) {
        writeInt(0)
    } else {
        writeInt(1)
        writeInt(if (value) 1 else 0)
    }
}

/**
 * An Int? is written as a lone 0 for null, or as 1 and then the value, so 7 becomes 1, 7. The
 * presence int is needed because every int, 0 included, is a valid value.
 */
private fun Parcel.writeNullableInt(value: Int?) {
    if (value == null) {
        writeInt(0)
    } else {
        writeInt(1)
        writeInt(value)
    }
}

/**
 * A Float? uses the same presence int, followed by writeFloat, and readNullableFloat reads it
 * back.
 */
private fun Parcel.writeNullableFloat(value: Float?) {
    if (value == null) {
        writeInt(0)
    } else {
        writeInt(1)
        writeFloat(value)
    }
}

/**
 * Writes null as a single 0. Otherwise it writes 1, the size, then each Language's own payload in
 * list order, so a two-item list gives 1, 2, the first language, then the second.
 */
private fun Parcel.writeLanguages(value: List<Language>?, flags: Int) {
    if (value == null) {
        writeInt(0)
    } else {
        writeInt(1)
        writeInt(value.size)
        for (language in value) {
            // The flags from Config's writeToParcel are forwarded unchanged.
            language.writeToParcel(this, flags)
        }
    }
}
