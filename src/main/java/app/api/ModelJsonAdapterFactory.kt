/*
 * Supplies Moshi with hand-written JSON adapters for the app's request and response models. When
 * Moshi needs an adapter for a type, it calls create. That method reduces the type to its raw
 * class and gives up at once if any qualifier annotation came with the request. Otherwise it walks
 * one when expression that compares the class against every listed model. A match builds a new
 * adapter, handing over the requesting Moshi instance wherever the adapter's constructor takes
 * one. No match returns null, so Moshi moves on to its other factories and built-in adapters; the
 * object itself holds no fields, so one instance can serve any number of Moshi instances.
 */
package app.api

import app.json.adapters.AWSConfigJsonAdapter
import app.json.adapters.AlarmNotificationResponseJsonAdapter
import app.json.adapters.AnswerJsonAdapter
import app.json.adapters.AppUpdateAdapter
import app.json.adapters.AskGurujiVideoAdapter
import app.json.adapters.AuthRequestBodyJsonAdapter
import app.json.adapters.AuthResponseBody
import app.json.adapters.AuthResponseBodyJsonAdapter
import app.json.adapters.AutopayConsentPopupJsonAdapter
import app.json.adapters.AutoplaySeriesJsonAdapter
import app.json.adapters.BannerDataJsonAdapter
import app.json.adapters.BasicResponseJsonAdapter
import app.json.adapters.BottomPlayerDataAdapter
import app.json.adapters.BrandCTAAdapter
import app.json.adapters.BulkDeleteRequest
import app.json.adapters.BulkDeleteRequestJsonAdapter
import app.json.adapters.CategoriesApiResponseJsonAdapter
import app.json.adapters.CategoryApiResponseJsonAdapter
import app.json.adapters.CategoryItemsResponseJsonAdapter
import app.json.adapters.CategoryJsonAdapter
import app.json.adapters.CategorySeriesApiResponseAdapter
import app.json.adapters.CategoryTabsApiResponseJsonAdapter
import app.json.adapters.CategoryVideosJsonAdapter
import app.json.adapters.ChannelAdapter
import app.json.adapters.ChannelsApiResponseJsonAdapter
import app.json.adapters.CoinsApiResponseJsonAdapter
import app.json.adapters.CommentJsonAdapter
import app.json.adapters.CommentReplyBodyJsonAdapter
import app.json.adapters.CommentRequestBodyJsonAdapter
import app.json.adapters.CommentsApiResponseJsonAdapter
import app.json.adapters.CommonDataItemJsonAdapter
import app.json.adapters.CommunityPostApiResponseJsonAdapter
import app.json.adapters.CommunityPostJsonAdapter
import app.json.adapters.ConfigJsonAdapter
import app.json.adapters.ContentItemResponse
import app.json.adapters.CountdownTimerJsonAdapter
import app.json.adapters.CouponJsonAdapter
import app.json.adapters.CouponTimerJsonAdapter
import app.json.adapters.CourseSyllabusPaywallDataJsonAdapter
import app.json.adapters.CreateOrderRequestBodyAdapter
import app.json.adapters.CreateOrderResponseAdapter
import app.json.adapters.CreateSeriesJsonAdapter
import app.json.adapters.CreateVideoContentUnitJsonAdapter
import app.json.adapters.EmptyResponseAdapter
import app.json.adapters.ExploreApiResponseAdapter
import app.json.adapters.FeedbackApiResponseAdapter
import app.json.adapters.FilterData
import app.json.adapters.FilterDataAdapter
import app.json.adapters.FollowUnfollowResponse
import app.json.adapters.FollowUnfollowResponseJsonAdapter
import app.json.adapters.FreeItemJsonAdapter
import app.json.adapters.GroupJsonAdapter
import app.json.adapters.HighlightedTextJsonAdapter
import app.json.adapters.HomeAllResponseJsonAdapter
import app.json.adapters.HomeDataItemJsonAdapter
import app.json.adapters.HomeFeedDataItemJsonAdapter
import app.json.adapters.HomeFeedResponseJsonAdapter
import app.json.adapters.InitiatePaymentRequestJsonAdapter
import app.json.adapters.InitiatePaymentResponse
import app.json.adapters.InitiatePaymentResponseJsonAdapter
import app.json.adapters.InitiatePayoutRequestBodyAdapter
import app.json.adapters.InstallReferrerBody
import app.json.adapters.InstallReferrerBodyAdapter
import app.json.adapters.JoinWhatsappGroupAPIResponseAdapter
import app.json.adapters.JoinWhatsappGroupJsonAdapter
import app.json.adapters.LanguageJsonAdapter
import app.json.adapters.LatestVersionInfoJsonAdapter
import app.json.adapters.Learning7DayJsonAdapter
import app.json.adapters.LessonItemJsonAdapter
import app.json.adapters.LikeDislikeRequestBodyJsonAdapter
import app.json.adapters.LikeDislikeRequestBodyV1Adapter
import app.json.adapters.LiveChatStripJsonAdapter
import app.json.adapters.LocalVideoJsonAdapter
import app.json.adapters.LockedSeriesPaywallJsonAdapter
import app.json.adapters.MediaDetailsJsonAdapter
import app.json.adapters.MinimumVersionInfoJsonAdapter
import app.json.adapters.NewThisWeekTabJsonAdapter
import app.json.adapters.NonPremiumItemJsonAdapter
import app.json.adapters.NotificationCentreApiResponseJsonAdapter
import app.json.adapters.NotificationCentreJsonAdapter
import app.json.adapters.NotificationRequestBodyAdapter
import app.json.adapters.NotificationTimerDataJsonAdapter
import app.json.adapters.OccupationJsonAdapter
import app.json.adapters.OnboardingChannelRequestBodyJsonAdapter
import app.json.adapters.OnboardingRequestBodyJsonAdapter
import app.json.adapters.OptionJsonAdapter
import app.json.adapters.OrderJsonAdapter
import app.json.adapters.PaywallVideoJsonAdapter
import app.json.adapters.PhonePeInitiateDataJsonAdapter
import app.json.adapters.PhonePeInstrumentJsonAdapter
import app.json.adapters.PlanFeatureJsonAdapter
import app.json.adapters.PlanPopupInfoJsonAdapter
import app.json.adapters.PlansDataJsonAdapter
import app.json.adapters.PlayBillingDialogDataJsonAdapter
import app.json.adapters.PlayBillingDialogModelJsonAdapter
import app.json.adapters.PostCreateResponse
import app.json.adapters.PostCreateResponseJsonAdapter
import app.json.adapters.PostLanguageBody
import app.json.adapters.PostLanguageBodyAdapter
import app.json.adapters.PostPreExpiryBannerAdapter
import app.json.adapters.PostPreExpiryBenefitsJsonAdapter
import app.json.adapters.PostPreExpiryLearningAdapter
import app.json.adapters.PostPremiumUserOnboardRequestBodyAdapter
import app.json.adapters.PostWatchedStoryRequestBody
import app.json.adapters.PostWatchedStoryRequestBodyAdapter
import app.json.adapters.PreBookPlanRequestBody
import app.json.adapters.PreBookPlanRequestBodyAdapter
import app.json.adapters.PremiumBenefitsJsonAdapter
import app.json.adapters.PremiumBenefitsUnlockedScreenJsonAdapter
import app.json.adapters.PremiumCoinJsonAdapter
import app.json.adapters.PremiumCtaJsonAdapter
import app.json.adapters.PremiumHomeApiResponseJsonAdapter
import app.json.adapters.PremiumHomeItemJsonAdapter
import app.json.adapters.PremiumItemCommonJsonAdapter
import app.json.adapters.PremiumItemJsonAdapter
import app.json.adapters.PremiumItemPlanJsonAdapter
import app.json.adapters.PremiumItemPlanRequestJsonAdapter
import app.json.adapters.PremiumOnboardingApiResponseAdapter
import app.json.adapters.PremiumOnboardingRequestBody
import app.json.adapters.PremiumOnboardingRequestBodyAdapter
import app.json.adapters.PremiumPlanInfoAdapter
import app.json.adapters.PremiumPlansDurationDataJsonAdapter
import app.json.adapters.PremiumPlansResponseAdapter
import app.json.adapters.PremiumQnAJsonAdapter
import app.json.adapters.PurchasePriceJsonAdapter
import app.json.adapters.QualityRateBody
import app.json.adapters.QualityRateBodyJsonAdapter
import app.json.adapters.QuestionAnswersApiResponseJsonAdapter
import app.json.adapters.QuestionJsonAdapter
import app.json.adapters.QuizBannerJsonAdapter
import app.json.adapters.QuizJsonAdapter
import app.json.adapters.QuizOptionJsonAdapter
import app.json.adapters.QuizResultJsonAdapter
import app.json.adapters.RazorPayNetBankingBank
import app.json.adapters.RazorPayNetBankingBankJsonAdapter
import app.json.adapters.ReferAndEarnPayoutAdapter
import app.json.adapters.RejectionJsonAdapter
import app.json.adapters.RemainingSeriesStripJsonAdapter
import app.json.adapters.RenewSubscriptionInfoAdapter
import app.json.adapters.RenewalJsonAdapter
import app.json.adapters.ReportIssueJsonAdapter
import app.json.adapters.ReportIssueRequestBodyJsonAdapter
import app.json.adapters.ReportSeriesIssueRequestBodyJsonAdapter
import app.json.adapters.RestError
import app.json.adapters.RestErrorJsonAdapter
import app.json.adapters.ScrollingBannerDataJsonAdapter
import app.json.adapters.SeeAllCreatorsResponse
import app.json.adapters.SeeAllCreatorsResponseJsonAdapter
import app.json.adapters.ElsatorBiteJsonAdapter
import app.json.adapters.ElsatorCommunityJsonAdapter
import app.json.adapters.ElsatorNotificationJsonAdapter
import app.json.adapters.ElsatorTabJsonAdapter
import app.json.adapters.ElsatorUpdateConfigJsonAdapter
import app.json.adapters.SeriesApiResponseJsonAdapter
import app.json.adapters.SeriesCreateResponse
import app.json.adapters.SeriesCreateResponseJsonAdapter
import app.json.adapters.SeriesFeedbackRequestBodyJsonAdapter
import app.json.adapters.SeriesJsonAdapter
import app.json.adapters.SeriesPlayerCommentAdapter
import app.json.adapters.SeriesRatingOptions
import app.json.adapters.SeriesRatingApiResponse
import app.json.adapters.SeriesRatingApiResponseAdapter
import app.json.adapters.SeriesRatingOptionsJsonAdapter
import app.json.adapters.SeriesRejectionApiResponseAdapter
import app.json.adapters.SeriesReviewRequestBodyAdapter
import app.json.adapters.SeriesSaveUnSaveRequestBodyAdapter
import app.json.adapters.SeriesTagAdapter
import app.json.adapters.ShareRequestBodyJsonAdapter
import app.json.adapters.ShowApiResponseJsonAdapter
import app.json.adapters.ShowDetails
import app.json.adapters.ShowDetailsJsonAdapter
import app.json.adapters.ShowDetailsResponse
import app.json.adapters.ShowDetailsResponseJsonAdapter
import app.json.adapters.ShowFollowDataJsonAdapter
import app.json.adapters.ShowJsonAdapter
import app.json.adapters.StepsToAccessJsonAdapter
import app.json.adapters.StoriesApiResponseJsonAdapter
import app.json.adapters.StoryJsonAdapter
import app.json.adapters.StreakBannerJsonAdapter
import app.json.adapters.StreakStripAdapter
import app.json.adapters.StreaksApiResponseAdapter
import app.json.adapters.SubmitFeedbackRequestBodyJsonAdapter
import app.json.adapters.SubsRestartPopupJsonAdapter
import app.json.adapters.SubscribeNowAdapter
import app.json.adapters.SubscriptionBreakdownJsonAdapter
import app.json.adapters.SubscriptionCancelFlowStateJsonAdapter
import app.json.adapters.SubscriptionCancelRequestBodyJsonAdapter
import app.json.adapters.SubscriptionDetailApiResponseAdapter
import app.json.adapters.SubscriptionDetailJsonAdapter
import app.json.adapters.SyllabusItemJsonAdapter
import app.json.adapters.SyllabusJsonAdapter
import app.json.adapters.TabsApiResponseJsonAdapter
import app.json.adapters.ThirdPartyAppJsonAdapter
import app.json.adapters.TopicJsonAdapter
import app.json.adapters.TrailerJsonAdapter
import app.json.adapters.TrialDataJsonAdapter
import app.json.adapters.TrialPremiumPlanResponseJsonAdapter
import app.json.adapters.TrueCallerUserAdapter
import app.json.adapters.UpiAppDetailJsonAdapter
import app.json.adapters.UpdateBulkCategoryRequestBodyJsonAdapter
import app.json.adapters.UpdateOnboardingCategoryRequestBodyJsonAdapter
import app.json.adapters.UpdateOnboardingSeriesRequestBodyJsonAdapter
import app.json.adapters.UpdateSequenceRequestBodyJsonAdapter
import app.json.adapters.UpgradePlanDataJsonAdapter
import app.json.adapters.UpgradePlanPopUpJsonAdapter
import app.json.adapters.UploadMetaFieldsJsonAdapter
import app.json.adapters.UploadMetaInfoJsonAdapter
import app.json.adapters.UserAgeJsonAdapter
import app.json.adapters.UserJsonAdapter
import app.json.adapters.UserResponse
import app.json.adapters.UserResponseJsonAdapter
import app.json.adapters.UserSubmittedActivityJsonAdapter
import app.json.adapters.VerifyPaymentRequestBodyJsonAdapter
import app.json.adapters.VideoActivityTypeJsonAdapter
import app.json.adapters.VideoContentUnitActivityAdapter
import app.json.adapters.VideoContentUnitJsonAdapter
import app.json.adapters.VideoContentUnitsApiResponseAdapter
import app.json.adapters.VideoContentUnitsV1ApiResponseJsonAdapter
import app.json.adapters.VideoCreateResponse
import app.json.adapters.VideoCreateResponseAdapter
import app.json.adapters.VideoCtaAdapter
import app.json.adapters.VideoItemAdapter
import app.json.adapters.VideoUrlJsonAdapter
import app.json.adapters.WebViewDataJsonAdapter

import player.events.PlayerEventsEntityForRequest
import player.events.PlayerEventsEntityForRequestAdapter
import player.events.PlayerEventsEntityWrapper
import player.events.PlayerEventsEntityWrapperAdapter

import app.model.UploadState
import app.model.VideoStatusJsonAdapter

import app.ixteren.ChatExpertsResponse
import app.ixteren.ChatExpertsResponseJsonAdapter
import app.ixteren.ExpertDataModelJsonAdapter
import app.ixteren.ExpertInfoJsonAdapter
import app.ixteren.ExpertJsonAdapter

import app.history.WatchHistoryResponse
import app.history.WatchHistoryResponseAdapter

import app.library.model.LikedVideosResponse
import app.library.model.LikedVideosResponseJsonAdapter
import app.library.model.MyLibraryResponse
import app.library.model.MyLibraryResponseJsonAdapter
import app.library.model.MyLibraryRow
import app.library.model.MyLibraryRowJsonAdapter

import app.newrelease.filter.NewReleaseFilter
import app.newrelease.filter.NewReleaseFilterJsonAdapter

import onboarding.GetDefaultTracksResponse
import onboarding.GetDefaultTracksResponseJsonAdapter
import onboarding.SelectOnboardingTrackBody
import onboarding.SelectOnboardingTrackBodyJsonAdapter
import onboarding.SelectOnboardingTrackResponse
import onboarding.SelectOnboardingTrackResponseJsonAdapter
import onboarding.TrackDataModel
import onboarding.TrackDataModelJsonAdapter

import app.search.filters.FilterDataModelJsonAdapter
import app.search.filters.FiltersDataModelJsonAdapter
import app.search.filters.SortKeyDataModelJsonAdapter

import com.elsator.android.data.model.AWSConfig
import com.elsator.android.data.model.AlarmNotificationResponse
import com.elsator.android.data.model.Answer
import com.elsator.android.data.model.AppUpdate
import com.elsator.android.data.model.AskGurujiVideo
import com.elsator.android.data.model.AuthRequestBody
import com.elsator.android.data.model.AutopayConsentPopup
import com.elsator.android.data.model.AutoplaySeries
import com.elsator.android.data.model.BannerData
import com.elsator.android.data.model.BasicResponse
import com.elsator.android.data.model.BottomPlayerData
import com.elsator.android.data.model.BrandCTA
import com.elsator.android.data.model.CategoriesApiResponse
import com.elsator.android.data.model.Category
import com.elsator.android.data.model.CategoryApiResponse
import com.elsator.android.data.model.CategoryItemsResponse
import com.elsator.android.data.model.CategorySeriesApiResponse
import com.elsator.android.data.model.CategoryTabsApiResponse
import com.elsator.android.data.model.CategoryVideos
import com.elsator.android.data.model.Channel
import com.elsator.android.data.model.ChannelsApiResponse
import com.elsator.android.data.model.CoinsApiResponse
import com.elsator.android.data.model.Comment
import com.elsator.android.data.model.CommentReplyBody
import com.elsator.android.data.model.CommentRequestBody
import com.elsator.android.data.model.CommentsApiResopnse
import com.elsator.android.data.model.CommonDataItem
import com.elsator.android.data.model.CommunityPost
import com.elsator.android.data.model.CommunityPostApiResponse
import com.elsator.android.data.model.Config
import com.elsator.android.data.model.CountdownTimer
import com.elsator.android.data.model.Coupon
import com.elsator.android.data.model.CouponTimer
import com.elsator.android.data.model.Course
import com.elsator.android.data.model.CourseColorsJsonAdapter
import com.elsator.android.data.model.CourseJsonAdapter
import com.elsator.android.data.model.CourseSyllabusPaywallData
import com.elsator.android.data.model.CreateOrderRequestBody
import com.elsator.android.data.model.CreateOrderResponse
import com.elsator.android.data.model.CreateSeries
import com.elsator.android.data.model.CreateVideoContentUnit
import com.elsator.android.data.model.ExploreApiResponse
import com.elsator.android.data.model.FeedbackApiResponse
import com.elsator.android.data.model.FreeItem
import com.elsator.android.data.model.Group
import com.elsator.android.data.model.HighLightedText
import com.elsator.android.data.model.HomeAllResponse
import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.data.model.HomeFeedDataItem
import com.elsator.android.data.model.HomeFeedResponse
import com.elsator.android.data.model.InitiatePaymentRequestBody
import com.elsator.android.data.model.InitiatePayoutRequestBody
import com.elsator.android.data.model.JoinWhatsappGroup
import com.elsator.android.data.model.JoinWhatsappGroupAPIResponse
import com.elsator.android.data.model.Language
import com.elsator.android.data.model.LatestVersionInfo
import com.elsator.android.data.model.Learning7Day
import com.elsator.android.data.model.LessonItem
import com.elsator.android.data.model.LikeDislikeRequestBody
import com.elsator.android.data.model.LikeDislikeRequestBodyV1
import com.elsator.android.data.model.LiveChatStrip
import com.elsator.android.data.model.LocalVideo
import com.elsator.android.data.model.LockedSeriesPaywall
import com.elsator.android.data.model.MediaDetails
import com.elsator.android.data.model.MinimumVersionInfo
import com.elsator.android.data.model.NewThisWeekTab
import com.elsator.android.data.model.NonPremiumItem
import com.elsator.android.data.model.NotificationCentre
import com.elsator.android.data.model.NotificationCentreApiResponse
import com.elsator.android.data.model.NotificationRequestBody
import com.elsator.android.data.model.NotificationTimerData
import com.elsator.android.data.model.Occupation
import com.elsator.android.data.model.OnboardingChannelRequestBody
import com.elsator.android.data.model.OnboardingRequestBody
import com.elsator.android.data.model.Option
import com.elsator.android.data.model.Order
import com.elsator.android.data.model.PaywallVideo
import com.elsator.android.data.model.PhonePeInitiateData
import com.elsator.android.data.model.PhonePeInstrument
import com.elsator.android.data.model.PlanFeature
import com.elsator.android.data.model.PlanPopupInfo
import com.elsator.android.data.model.PlansData
import com.elsator.android.data.model.PlayBillingDialogData
import com.elsator.android.data.model.PlayBillingDialogModel
import com.elsator.android.data.model.PostPreExpiryBanner
import com.elsator.android.data.model.PostPreExpiryBenefits
import com.elsator.android.data.model.PostPreExpiryLearning
import com.elsator.android.data.model.PostPremiumUserOnboardRequestBody
import com.elsator.android.data.model.PremiumBenefits
import com.elsator.android.data.model.PremiumBenefitsUnlockedScreen
import com.elsator.android.data.model.PremiumCoin
import com.elsator.android.data.model.PremiumCta
import com.elsator.android.data.model.PremiumHomeApiResponse
import com.elsator.android.data.model.PremiumHomeItem
import com.elsator.android.data.model.PremiumItem
import com.elsator.android.data.model.PremiumItemCommon
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.PremiumItemPlanRequest
import com.elsator.android.data.model.PremiumOnboardingApiResponse
import com.elsator.android.data.model.PremiumPlanInfo
import com.elsator.android.data.model.PremiumPlansDurationData
import com.elsator.android.data.model.PremiumPlansResponse
import com.elsator.android.data.model.PremiumQnA
import com.elsator.android.data.model.PurchasePrice
import com.elsator.android.data.model.Question
import com.elsator.android.data.model.QuestionAnswersApiResponse
import com.elsator.android.data.model.Quiz
import com.elsator.android.data.model.QuizBanner
import com.elsator.android.data.model.QuizOption
import com.elsator.android.data.model.QuizResult
import com.elsator.android.data.model.ReferAndEarnPayout
import com.elsator.android.data.model.Rejection
import com.elsator.android.data.model.RemainingSeriesStrip
import com.elsator.android.data.model.RenewSubscriptionInfo
import com.elsator.android.data.model.Renewal
import com.elsator.android.data.model.ReportIssue
import com.elsator.android.data.model.ReportIssueRequestBody
import com.elsator.android.data.model.ReportSeriesIssueRequestBody
import com.elsator.android.data.model.ScrollingBannerData
import com.elsator.android.data.model.ElsatorBite
import com.elsator.android.data.model.ElsatorCommunity
import com.elsator.android.data.model.ElsatorNotification
import com.elsator.android.data.model.ElsatorTab
import com.elsator.android.data.model.ElsatorUpdateConfig
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.SeriesApiResponse
import com.elsator.android.data.model.SeriesFeedbackRequestBody
import com.elsator.android.data.model.SeriesPlayerComment
import com.elsator.android.data.model.SeriesRejectionApiResponse
import com.elsator.android.data.model.SeriesReviewRequestBody
import com.elsator.android.data.model.SeriesSaveUnSaveRequestBody
import com.elsator.android.data.model.SeriesTag
import com.elsator.android.data.model.ShareRequestBody
import com.elsator.android.data.model.Show
import com.elsator.android.data.model.ShowApiResponse
import com.elsator.android.data.model.ShowFollowData
import com.elsator.android.data.model.StepsToAccess
import com.elsator.android.data.model.StoriesApiResponse
import com.elsator.android.data.model.Story
import com.elsator.android.data.model.StreakBanner
import com.elsator.android.data.model.StreakStrip
import com.elsator.android.data.model.StreaksApiResponse
import com.elsator.android.data.model.SubmitFeedbackRequestBody
import com.elsator.android.data.model.SubsRestartPopup
import com.elsator.android.data.model.SubscribeNow
import com.elsator.android.data.model.SubscriptionBreakdown
import com.elsator.android.data.model.SubscriptionCancelFlowState
import com.elsator.android.data.model.SubscriptionCancelRequestBody
import com.elsator.android.data.model.SubscriptionDetail
import com.elsator.android.data.model.SubscriptionDetailApiResponse
import com.elsator.android.data.model.Syllabus
import com.elsator.android.data.model.SyllabusItem
import com.elsator.android.data.model.TabsApiResponse
import com.elsator.android.data.model.ThirdPartyApp
import com.elsator.android.data.model.Topic
import com.elsator.android.data.model.Trailer
import com.elsator.android.data.model.TrialData
import com.elsator.android.data.model.TrialPremiumPlanResponse
import com.elsator.android.data.model.TrueCallerUser
import com.elsator.android.data.model.UPIAppDetail
import com.elsator.android.data.model.UpdateBulkCategoryRequestBody
import com.elsator.android.data.model.UpdateOnboardingCategoryRequestBody
import com.elsator.android.data.model.UpdateOnboardingSeriesRequestBody
import com.elsator.android.data.model.UpdateSequenceRequestBody
import com.elsator.android.data.model.UpgradePlanData
import com.elsator.android.data.model.UpgradePlanPopUp
import com.elsator.android.data.model.UploadMetaFields
import com.elsator.android.data.model.UploadMetaInfo
import com.elsator.android.data.model.User
import com.elsator.android.data.model.UserAge
import com.elsator.android.data.model.UserSubmittedActivity
import com.elsator.android.data.model.VerifyPaymentRequestBody
import com.elsator.android.data.model.VideoActivityType
import com.elsator.android.data.model.VideoContentUnit
import com.elsator.android.data.model.VideoContentUnitActivity
import com.elsator.android.data.model.VideoContentUnitsApiResponse
import com.elsator.android.data.model.VideoContentUnitsV1ApiResponse
import com.elsator.android.data.model.VideoCta
import com.elsator.android.data.model.VideoItem
import com.elsator.android.data.model.VideoURL
import com.elsator.android.data.model.WebViewData
import com.elsator.android.ixteren.Expert
import com.elsator.android.ixteren.ExpertDataModel
import com.elsator.android.ixteren.ExpertInfo
import com.elsator.android.search.filters.FilterDataModel
import com.elsator.android.search.filters.FiltersDataModel
import com.elsator.android.search.filters.SortKeyDataModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import java.lang.reflect.Type

// Maps each model class to its JSON adapter; requests carrying qualifier annotations are left to other factories.
object ModelJsonAdapterFactory : JsonAdapter.Factory {
  /**
   * Moshi calls this, not app code, whenever an adapter is requested for a type and annotation set
   * it has not cached yet. Moshi keeps the returned adapter for that key, so the when below
   * normally runs about once per model per Moshi instance rather than once per parse. The moshi
   * argument is the instance doing the lookup, which is why adapters that need one receive this
   * value and no Moshi is built here. Returning null is Moshi's normal way for a factory to
   * decline a type.
   */
  override fun create(
    type: Type,
    annotations: Set<Annotation>,
    moshi: Moshi,
  ): JsonAdapter<*>?  {
    // Types.getRawType drops generic arguments and resolves wildcards and type variables to a
    // plain Class, so every branch below compares bare classes. Example: for List<Series> the raw
    // type is List, which matches no branch. The when reaches else and returns null, Moshi's own
    // collection support takes the list, and it later asks for Series separately, which lands on
    // the Series branch. A parameterized form of a listed class would likewise match its branch
    // with its type arguments ignored.
    val rawType = Types.getRawType(type)
    // The annotation check runs before any class comparison, so a listed class still gets null
    // when it arrives with a qualifier. For instance, a User property tagged with a custom
    // qualifier annotation skips the User branch entirely. Moshi fills this set only with
    // annotations that are themselves marked as JSON qualifiers, so plain annotations such as
    // @Json field names do not reach it and do not cause a decline.
    if (annotations.isNotEmpty()) return null
    // This when has no subject, so its branches are tested top to bottom with ==, which for Class
    // objects means identity. A subclass, or a class with the same simple name in another package,
    // never matches a branch written for a different class. Distinct classes can match at most one
    // branch, so the order carries no meaning beyond readability; a class listed twice would make
    // every copy after the first unreachable. Because the result type is JsonAdapter<*>, the
    // compiler does not check that an adapter really handles the class it is paired with.
    return when {
      // Adapters built with no arguments, like this one, get nothing from Moshi when they are
      // constructed; the ones built with moshi, like the next line, get the instance that made
      // this request. A request for an unlisted type such as String compares against all 222
      // branches, from here to the last one, before it reaches else and returns null.
      rawType == AWSConfig::class.java ->  AWSConfigJsonAdapter()
      // Leaving a model out of this list does not fail at compile time: create returns null for
      // it, and the class is left to whatever other factories the Moshi instance has, so the
      // outcome depends on that instance's setup, not on this object.
      rawType == AlarmNotificationResponse::class.java ->  AlarmNotificationResponseJsonAdapter(moshi)
      rawType == Answer::class.java ->  AnswerJsonAdapter(moshi)
      rawType == AppUpdate::class.java ->  AppUpdateAdapter()
      rawType == AskGurujiVideo::class.java ->  AskGurujiVideoAdapter()
      rawType == AuthRequestBody::class.java ->  AuthRequestBodyJsonAdapter()
      // AuthResponseBody is imported from app.json.adapters rather than the data-model package, as
      // are BulkDeleteRequest, FilterData, InitiatePaymentResponse and a few others. They are
      // matched exactly like the rest: only the class the import resolves to matters. Changing an
      // import can therefore silently point a branch at a different class with the same simple
      // name.
      rawType == AuthResponseBody::class.java ->  AuthResponseBodyJsonAdapter()
      rawType == AutopayConsentPopup::class.java ->  AutopayConsentPopupJsonAdapter()
      rawType == AutoplaySeries::class.java ->  AutoplaySeriesJsonAdapter(moshi)
      rawType == BannerData::class.java ->  BannerDataJsonAdapter(moshi)
      rawType == BasicResponse::class.java ->  BasicResponseJsonAdapter()
      rawType == BottomPlayerData::class.java ->  BottomPlayerDataAdapter(moshi)
      rawType == BrandCTA::class.java ->  BrandCTAAdapter()
      // BulkDeleteRequest is built with moshi while several neighbouring adapters are not. Whether
      // a constructor needs the instance is set by each adapter's own signature, so adding moshi
      // here for an adapter that does not declare that parameter would not compile.
      rawType == BulkDeleteRequest::class.java ->  BulkDeleteRequestJsonAdapter(moshi)
      rawType == CategoriesApiResponse::class.java ->  CategoriesApiResponseJsonAdapter(moshi)
      rawType == CategoryApiResponse::class.java ->  CategoryApiResponseJsonAdapter(moshi)
      rawType == CategoryItemsResponse::class.java ->  CategoryItemsResponseJsonAdapter(moshi)
      // Category sits after CategoryItemsResponse and before CategorySeriesApiResponse, but
      // matching is by class identity, not by name prefix, so none of these Category branches can
      // capture another's type. Moving the line would not change which adapter any request
      // receives.
      rawType == Category::class.java ->  CategoryJsonAdapter()
      rawType == CategorySeriesApiResponse::class.java ->  CategorySeriesApiResponseAdapter(moshi)
      rawType == CategoryTabsApiResponse::class.java ->  CategoryTabsApiResponseJsonAdapter(moshi)
      rawType == CategoryVideos::class.java ->  CategoryVideosJsonAdapter(moshi)
      // Channel and ChannelsApiResponse are separate classes with separate branches. A request for
      // the response type never falls back to the Channel adapter, and the reverse is also true,
      // even though one name contains the other.
      rawType == Channel::class.java ->  ChannelAdapter(moshi)
      rawType == ChannelsApiResponse::class.java ->  ChannelsApiResponseJsonAdapter(moshi)
      rawType == CoinsApiResponse::class.java ->  CoinsApiResponseJsonAdapter(moshi)
      rawType == Comment::class.java ->  CommentJsonAdapter(moshi)
      rawType == CommentReplyBody::class.java ->  CommentReplyBodyJsonAdapter(moshi)
      rawType == CommentRequestBody::class.java ->  CommentRequestBodyJsonAdapter()
      // The model class is spelled CommentsApiResopnse while its adapter is
      // CommentsApiResponseJsonAdapter. This line is the only place in this file that ties the two
      // together, so renaming either one means keeping this branch in step with it.
      rawType == CommentsApiResopnse::class.java ->  CommentsApiResponseJsonAdapter(moshi)
      rawType == CommonDataItem::class.java ->  CommonDataItemJsonAdapter(moshi)
      rawType == CommunityPostApiResponse::class.java ->  CommunityPostApiResponseJsonAdapter(moshi)
      rawType == CommunityPost::class.java ->  CommunityPostJsonAdapter(moshi)
      rawType == Config::class.java ->  ConfigJsonAdapter(moshi)
      rawType == CountdownTimer::class.java ->  CountdownTimerJsonAdapter()
      rawType == Coupon::class.java ->  CouponJsonAdapter()
      rawType == CouponTimer::class.java ->  CouponTimerJsonAdapter()
      // Course and its nested Course.Colors each come with their adapters imported from the
      // data-model package instead of app.json.adapters. The adapter classes are located purely
      // through the imports at the top.
      rawType == Course::class.java ->  CourseJsonAdapter(moshi)
      rawType == CourseSyllabusPaywallData::class.java ->  CourseSyllabusPaywallDataJsonAdapter(moshi)
      // Course.Colors is a nested class with its own Class object, so it needs a branch of its
      // own. The Course branch above matches only Course and does not cover Course.Colors.
      rawType == Course.Colors::class.java ->  CourseColorsJsonAdapter()
      rawType == CreateOrderRequestBody::class.java ->  CreateOrderRequestBodyAdapter()
      rawType == CreateOrderResponse::class.java ->  CreateOrderResponseAdapter(moshi)
      rawType == CreateSeries::class.java ->  CreateSeriesJsonAdapter()
      rawType == CreateVideoContentUnit::class.java ->  CreateVideoContentUnitJsonAdapter()
      // ContentItemResponse is paired with EmptyResponseAdapter, one of the few branches where the
      // adapter's name does not follow the model's. What that adapter reads or writes is defined
      // with the adapter, not here, so the name alone says nothing about how the payload is
      // handled.
      rawType == ContentItemResponse::class.java ->  EmptyResponseAdapter()
      rawType == ExploreApiResponse::class.java ->  ExploreApiResponseAdapter(moshi)
      rawType == FeedbackApiResponse::class.java ->  FeedbackApiResponseAdapter(moshi)
      rawType == FilterData::class.java ->  FilterDataAdapter(moshi)
      rawType == FollowUnfollowResponse::class.java ->  FollowUnfollowResponseJsonAdapter(moshi)
      rawType == FreeItem::class.java ->  FreeItemJsonAdapter(moshi)
      rawType == Group::class.java ->  GroupJsonAdapter()
      // The model is HighLightedText with a capital L and the adapter is
      // HighlightedTextJsonAdapter. Kotlin resolves both names exactly as written in the imports,
      // so a search under one spelling misses the other.
      rawType == HighLightedText::class.java ->  HighlightedTextJsonAdapter()
      rawType == HomeAllResponse::class.java ->  HomeAllResponseJsonAdapter(moshi)
      rawType == HomeDataItem::class.java ->  HomeDataItemJsonAdapter(moshi)
      rawType == HomeFeedDataItem::class.java ->  HomeFeedDataItemJsonAdapter(moshi)
      rawType == HomeFeedResponse::class.java ->  HomeFeedResponseJsonAdapter(moshi)
      // InitiatePaymentRequestBody maps to InitiatePaymentRequestJsonAdapter, with no Body in the
      // adapter's name. The matching response class on the next line comes from a different
      // package than this request class.
      rawType == InitiatePaymentRequestBody::class.java ->  InitiatePaymentRequestJsonAdapter()
      rawType == InitiatePaymentResponse::class.java ->  InitiatePaymentResponseJsonAdapter(moshi)
      rawType == InitiatePayoutRequestBody::class.java ->  InitiatePayoutRequestBodyAdapter()
      rawType == InstallReferrerBody::class.java ->  InstallReferrerBodyAdapter()
      // JoinWhatsappGroupAPIResponse and JoinWhatsappGroup are distinct classes, and only the
      // response adapter takes moshi. Each needs its own line, and dropping either leaves that one
      // class unserved here while the other keeps working.
      rawType == JoinWhatsappGroupAPIResponse::class.java ->  JoinWhatsappGroupAPIResponseAdapter(moshi)
      rawType == JoinWhatsappGroup::class.java ->  JoinWhatsappGroupJsonAdapter()
      rawType == Language::class.java ->  LanguageJsonAdapter()
      rawType == LatestVersionInfo::class.java ->  LatestVersionInfoJsonAdapter()
      rawType == Learning7Day::class.java ->  Learning7DayJsonAdapter(moshi)
      rawType == LessonItem::class.java ->  LessonItemJsonAdapter()
      // The plain and V1 like/dislike bodies are separate classes, so both lines are needed.
      // Removing one would send only that version to other factories, and callers still using the
      // other version would not notice.
      rawType == LikeDislikeRequestBody::class.java ->  LikeDislikeRequestBodyJsonAdapter()
      rawType == LikeDislikeRequestBodyV1::class.java ->  LikeDislikeRequestBodyV1Adapter()
      rawType == LiveChatStrip::class.java ->  LiveChatStripJsonAdapter(moshi)
      // LocalVideo is served like the network models; this factory does not tell stored, request
      // and response shapes apart, and any class listed here gets its adapter no matter where the
      // JSON comes from or goes.
      rawType == LocalVideo::class.java ->  LocalVideoJsonAdapter(moshi)
      rawType == LockedSeriesPaywall::class.java ->  LockedSeriesPaywallJsonAdapter(moshi)
      rawType == MediaDetails::class.java ->  MediaDetailsJsonAdapter()
      rawType == MinimumVersionInfo::class.java ->  MinimumVersionInfoJsonAdapter()
      rawType == NewThisWeekTab::class.java ->  NewThisWeekTabJsonAdapter(moshi)
      rawType == NonPremiumItem::class.java ->  NonPremiumItemJsonAdapter(moshi)
      // The API response class and NotificationCentre have separate branches, and both receive
      // moshi. A request for either one never reaches the other's adapter.
      rawType == NotificationCentreApiResponse::class.java ->  NotificationCentreApiResponseJsonAdapter(moshi)
      rawType == NotificationCentre::class.java ->  NotificationCentreJsonAdapter(moshi)
      rawType == NotificationRequestBody::class.java ->  NotificationRequestBodyAdapter()
      rawType == NotificationTimerData::class.java ->  NotificationTimerDataJsonAdapter()
      rawType == Occupation::class.java ->  OccupationJsonAdapter()
      rawType == OnboardingChannelRequestBody::class.java ->  OnboardingChannelRequestBodyJsonAdapter(moshi)
      rawType == OnboardingRequestBody::class.java ->  OnboardingRequestBodyJsonAdapter(moshi)
      rawType == Option::class.java ->  OptionJsonAdapter()
      rawType == Order::class.java ->  OrderJsonAdapter(moshi)
      rawType == PaywallVideo::class.java ->  PaywallVideoJsonAdapter()
      // PhonePeInitiateData is built with moshi while PhonePeInstrument on the next line is not.
      // The two are independent branches even though their names share a prefix.
      rawType == PhonePeInitiateData::class.java ->  PhonePeInitiateDataJsonAdapter(moshi)
      rawType == PhonePeInstrument::class.java ->  PhonePeInstrumentJsonAdapter()
      rawType == PlanFeature::class.java ->  PlanFeatureJsonAdapter()
      rawType == PlanPopupInfo::class.java ->  PlanPopupInfoJsonAdapter(moshi)
      rawType == PlansData::class.java ->  PlansDataJsonAdapter(moshi)
      rawType == PlayBillingDialogData::class.java ->  PlayBillingDialogDataJsonAdapter(moshi)
      rawType == PlayBillingDialogModel::class.java ->  PlayBillingDialogModelJsonAdapter(moshi)
      // PostCreateResponse comes from the adapters package, while the PostPreExpiry classes a few
      // lines down come from the data-model package. Within this when the package makes no
      // difference, only which class each import names.
      rawType == PostCreateResponse::class.java ->  PostCreateResponseJsonAdapter(moshi)
      rawType == PostLanguageBody::class.java ->  PostLanguageBodyAdapter()
      rawType == PostPreExpiryBanner::class.java ->  PostPreExpiryBannerAdapter(moshi)
      rawType == PostPreExpiryBenefits::class.java ->  PostPreExpiryBenefitsJsonAdapter(moshi)
      rawType == PostPreExpiryLearning::class.java ->  PostPreExpiryLearningAdapter(moshi)
      // Request-body classes like this one and the two that follow are looked up through the same
      // create call as response classes. Moshi asks for an adapter by type whether it is reading
      // or writing, so one branch covers both directions for its class.
      rawType == PostPremiumUserOnboardRequestBody::class.java ->  PostPremiumUserOnboardRequestBodyAdapter()
      rawType == PostWatchedStoryRequestBody::class.java ->  PostWatchedStoryRequestBodyAdapter()
      rawType == PreBookPlanRequestBody::class.java ->  PreBookPlanRequestBodyAdapter()
      rawType == PremiumBenefits::class.java ->  PremiumBenefitsJsonAdapter(moshi)
      rawType == PremiumBenefitsUnlockedScreen::class.java ->  PremiumBenefitsUnlockedScreenJsonAdapter(moshi)
      rawType == PremiumCoin::class.java ->  PremiumCoinJsonAdapter()
      rawType == PremiumCta::class.java ->  PremiumCtaJsonAdapter()
      rawType == PremiumHomeApiResponse::class.java ->  PremiumHomeApiResponseJsonAdapter(moshi)
      rawType == PremiumHomeItem::class.java ->  PremiumHomeItemJsonAdapter(moshi)
      rawType == PremiumItemCommon::class.java ->  PremiumItemCommonJsonAdapter(moshi)
      // PremiumItem, PremiumItemCommon, PremiumItemPlan and PremiumItemPlanRequest are four
      // distinct classes with four branches. PremiumItemCommon is listed before PremiumItem, and
      // that order cannot affect a lookup because matching uses ==, not name prefixes.
      rawType == PremiumItem::class.java ->  PremiumItemJsonAdapter(moshi)
      rawType == PremiumItemPlan::class.java ->  PremiumItemPlanJsonAdapter(moshi)
      rawType == PremiumItemPlanRequest::class.java ->  PremiumItemPlanRequestJsonAdapter()
      rawType == PremiumOnboardingApiResponse::class.java ->  PremiumOnboardingApiResponseAdapter(moshi)
      rawType == PremiumOnboardingRequestBody::class.java ->  PremiumOnboardingRequestBodyAdapter()
      // PremiumPlanInfo and PremiumPlansResponse are unrelated branches despite similar names.
      // Only the response adapter receives moshi.
      rawType == PremiumPlanInfo::class.java ->  PremiumPlanInfoAdapter()
      rawType == PremiumPlansDurationData::class.java ->  PremiumPlansDurationDataJsonAdapter(moshi)
      rawType == PremiumPlansResponse::class.java ->  PremiumPlansResponseAdapter(moshi)
      rawType == PremiumQnA::class.java ->  PremiumQnAJsonAdapter()
      rawType == PurchasePrice::class.java ->  PurchasePriceJsonAdapter()
      // QualityRateBody is imported from app.json.adapters along with its adapter and matched the
      // same way as the model-package classes around it.
      rawType == QualityRateBody::class.java ->  QualityRateBodyJsonAdapter()
      rawType == QuestionAnswersApiResponse::class.java ->  QuestionAnswersApiResponseJsonAdapter(moshi)
      rawType == Question::class.java ->  QuestionJsonAdapter(moshi)
      rawType == QuizBanner::class.java ->  QuizBannerJsonAdapter(moshi)
      rawType == Quiz::class.java ->  QuizJsonAdapter(moshi)
      rawType == QuizOption::class.java ->  QuizOptionJsonAdapter()
      rawType == QuizResult::class.java ->  QuizResultJsonAdapter()
      // RazorPayNetBankingBank is another class declared next to the adapters rather than in the
      // data-model package. Its no-argument adapter is built the same way as the others.
      rawType == RazorPayNetBankingBank::class.java ->  RazorPayNetBankingBankJsonAdapter()
      rawType == ReferAndEarnPayout::class.java ->  ReferAndEarnPayoutAdapter(moshi)
      rawType == Rejection::class.java ->  RejectionJsonAdapter()
      rawType == RemainingSeriesStrip::class.java ->  RemainingSeriesStripJsonAdapter()
      rawType == RenewSubscriptionInfo::class.java ->  RenewSubscriptionInfoAdapter(moshi)
      rawType == Renewal::class.java ->  RenewalJsonAdapter(moshi)
      rawType == ReportIssue::class.java ->  ReportIssueJsonAdapter()
      rawType == ReportIssueRequestBody::class.java ->  ReportIssueRequestBodyJsonAdapter()
      rawType == ReportSeriesIssueRequestBody::class.java ->  ReportSeriesIssueRequestBodyJsonAdapter()
      // RestError has a branch like any model, so code that decodes an error payload through Moshi
      // gets this adapter only when it asks for exactly RestError, with no qualifier annotation.
      rawType == RestError::class.java ->  RestErrorJsonAdapter()
      rawType == ScrollingBannerData::class.java ->  ScrollingBannerDataJsonAdapter(moshi)
      rawType == SeeAllCreatorsResponse::class.java ->  SeeAllCreatorsResponseJsonAdapter(moshi)
      // ElsatorBite, ElsatorCommunity, ElsatorNotification and ElsatorTab are built without
      // arguments, while ElsatorUpdateConfig takes moshi. Each is still a separate exact-class
      // branch.
      rawType == ElsatorBite::class.java ->  ElsatorBiteJsonAdapter()
      rawType == ElsatorCommunity::class.java ->  ElsatorCommunityJsonAdapter()
      rawType == ElsatorNotification::class.java ->  ElsatorNotificationJsonAdapter()
      rawType == ElsatorTab::class.java ->  ElsatorTabJsonAdapter()
      rawType == ElsatorUpdateConfig::class.java ->  ElsatorUpdateConfigJsonAdapter(moshi)
      // SeriesApiResponse, SeriesCreateResponse, SeriesFeedbackRequestBody and Series each resolve
      // independently. Series sitting below its longer-named relatives does not change which
      // adapter a Series request gets.
      rawType == SeriesApiResponse::class.java ->  SeriesApiResponseJsonAdapter(moshi)
      rawType == SeriesCreateResponse::class.java ->  SeriesCreateResponseJsonAdapter(moshi)
      rawType == SeriesFeedbackRequestBody::class.java ->  SeriesFeedbackRequestBodyJsonAdapter()
      rawType == Series::class.java ->  SeriesJsonAdapter(moshi)
      rawType == SeriesPlayerComment::class.java ->  SeriesPlayerCommentAdapter(moshi)
      // SeriesRatingApiResponse and SeriesRatingOptions are both imported from the adapters
      // package, each next to its own adapter.
      rawType == SeriesRatingApiResponse::class.java ->  SeriesRatingApiResponseAdapter(moshi)
      rawType == SeriesRatingOptions::class.java ->  SeriesRatingOptionsJsonAdapter(moshi)
      rawType == SeriesRejectionApiResponse::class.java ->  SeriesRejectionApiResponseAdapter(moshi)
      rawType == SeriesReviewRequestBody::class.java ->  SeriesReviewRequestBodyAdapter()
      rawType == SeriesSaveUnSaveRequestBody::class.java ->  SeriesSaveUnSaveRequestBodyAdapter()
      rawType == SeriesTag::class.java ->  SeriesTagAdapter()
      rawType == ShareRequestBody::class.java ->  ShareRequestBodyJsonAdapter()
      rawType == ShowApiResponse::class.java ->  ShowApiResponseJsonAdapter(moshi)
      // ShowDetails and ShowDetailsResponse are separate classes, both from the adapters package,
      // and so is their Show branch further down. A request for one never falls to another's
      // adapter.
      rawType == ShowDetails::class.java ->  ShowDetailsJsonAdapter(moshi)
      rawType == ShowDetailsResponse::class.java ->  ShowDetailsResponseJsonAdapter(moshi)
      rawType == ShowFollowData::class.java ->  ShowFollowDataJsonAdapter(moshi)
      rawType == Show::class.java ->  ShowJsonAdapter(moshi)
      rawType == StepsToAccess::class.java ->  StepsToAccessJsonAdapter(moshi)
      rawType == StoriesApiResponse::class.java ->  StoriesApiResponseJsonAdapter(moshi)
      rawType == Story::class.java ->  StoryJsonAdapter(moshi)
      rawType == StreakBanner::class.java ->  StreakBannerJsonAdapter()
      // StreakStrip and StreaksApiResponse adapters take moshi, while StreakBanner just above does
      // not. Grouping by name says nothing about constructor needs.
      rawType == StreakStrip::class.java ->  StreakStripAdapter(moshi)
      rawType == StreaksApiResponse::class.java ->  StreaksApiResponseAdapter(moshi)
      rawType == SubmitFeedbackRequestBody::class.java ->  SubmitFeedbackRequestBodyJsonAdapter(moshi)
      rawType == SubsRestartPopup::class.java ->  SubsRestartPopupJsonAdapter(moshi)
      rawType == SubscribeNow::class.java ->  SubscribeNowAdapter()
      rawType == SubscriptionBreakdown::class.java ->  SubscriptionBreakdownJsonAdapter(moshi)
      // SubscriptionCancelFlowState and SubscriptionCancelRequestBody share a prefix but are
      // matched separately. Only the flow-state adapter is given moshi.
      rawType == SubscriptionCancelFlowState::class.java ->  SubscriptionCancelFlowStateJsonAdapter(moshi)
      rawType == SubscriptionCancelRequestBody::class.java ->  SubscriptionCancelRequestBodyJsonAdapter()
      rawType == SubscriptionDetailApiResponse::class.java ->  SubscriptionDetailApiResponseAdapter(moshi)
      // SubscriptionDetail is built with no arguments, while SubscriptionDetailApiResponse on the
      // line above takes moshi. The two are looked up as different classes.
      rawType == SubscriptionDetail::class.java ->  SubscriptionDetailJsonAdapter()
      rawType == SyllabusItem::class.java ->  SyllabusItemJsonAdapter(moshi)
      rawType == Syllabus::class.java ->  SyllabusJsonAdapter(moshi)
      rawType == TabsApiResponse::class.java ->  TabsApiResponseJsonAdapter(moshi)
      rawType == ThirdPartyApp::class.java ->  ThirdPartyAppJsonAdapter()
      rawType == Topic::class.java ->  TopicJsonAdapter()
      rawType == Trailer::class.java ->  TrailerJsonAdapter()
      rawType == TrialData::class.java ->  TrialDataJsonAdapter()
      rawType == TrialPremiumPlanResponse::class.java ->  TrialPremiumPlanResponseJsonAdapter(moshi)
      // TrueCallerUser maps to TrueCallerUserAdapter, using the shorter Adapter suffix. The suffix
      // has no effect, because the pairing is written out explicitly on this line.
      rawType == TrueCallerUser::class.java ->  TrueCallerUserAdapter()
      // The model is UPIAppDetail in capitals and the adapter is UpiAppDetailJsonAdapter. The
      // branch works because both names resolve through their imports, not because the names line
      // up.
      rawType == UPIAppDetail::class.java ->  UpiAppDetailJsonAdapter()
      rawType == UpdateBulkCategoryRequestBody::class.java ->  UpdateBulkCategoryRequestBodyJsonAdapter()
      rawType == UpdateOnboardingCategoryRequestBody::class.java ->  UpdateOnboardingCategoryRequestBodyJsonAdapter()
      // The onboarding series and sequence request bodies take moshi, while the category request
      // bodies just above do not, even though all four are request bodies.
      rawType == UpdateOnboardingSeriesRequestBody::class.java ->  UpdateOnboardingSeriesRequestBodyJsonAdapter(moshi)
      rawType == UpdateSequenceRequestBody::class.java ->  UpdateSequenceRequestBodyJsonAdapter(moshi)
      rawType == UpgradePlanData::class.java ->  UpgradePlanDataJsonAdapter(moshi)
      rawType == UpgradePlanPopUp::class.java ->  UpgradePlanPopUpJsonAdapter(moshi)
      rawType == UploadMetaFields::class.java ->  UploadMetaFieldsJsonAdapter()
      rawType == UploadMetaInfo::class.java ->  UploadMetaInfoJsonAdapter(moshi)
      // UserAge, User and UserResponse are three exact-class branches. UserResponse comes from the
      // adapters package while the other two come from the data-model package.
      rawType == UserAge::class.java ->  UserAgeJsonAdapter()
      rawType == User::class.java ->  UserJsonAdapter(moshi)
      rawType == UserResponse::class.java ->  UserResponseJsonAdapter(moshi)
      rawType == UserSubmittedActivity::class.java ->  UserSubmittedActivityJsonAdapter()
      rawType == VerifyPaymentRequestBody::class.java ->  VerifyPaymentRequestBodyJsonAdapter()
      rawType == VideoActivityType::class.java ->  VideoActivityTypeJsonAdapter()
      // VideoContentUnitActivity, VideoContentUnit and the two VideoContentUnits response classes
      // all have their own lines. The V1 response class does not inherit the unversioned
      // response's adapter.
      rawType == VideoContentUnitActivity::class.java ->  VideoContentUnitActivityAdapter(moshi)
      rawType == VideoContentUnit::class.java ->  VideoContentUnitJsonAdapter(moshi)
      rawType == VideoContentUnitsApiResponse::class.java ->  VideoContentUnitsApiResponseAdapter(moshi)
      rawType == VideoContentUnitsV1ApiResponse::class.java ->  VideoContentUnitsV1ApiResponseJsonAdapter(moshi)
      rawType == VideoCreateResponse::class.java ->  VideoCreateResponseAdapter(moshi)
      rawType == VideoCta::class.java ->  VideoCtaAdapter()
      rawType == VideoItem::class.java ->  VideoItemAdapter()
      rawType == VideoURL::class.java ->  VideoUrlJsonAdapter()
      rawType == WebViewData::class.java ->  WebViewDataJsonAdapter()
      // The player event classes come from the player.events package, and their adapters are
      // imported from that same package. They still go through this same factory. The wrapper's
      // adapter takes moshi and the request entity's does not.
      rawType == PlayerEventsEntityForRequest::class.java ->  PlayerEventsEntityForRequestAdapter()
      rawType == PlayerEventsEntityWrapper::class.java ->  PlayerEventsEntityWrapperAdapter(moshi)
      // UploadState is served by VideoStatusJsonAdapter, whose name does not follow the class
      // name. Searching for an UploadState adapter by name will not find it; this line is where
      // the link is made.
      rawType == UploadState::class.java ->  VideoStatusJsonAdapter()
      // The expert models come from com.elsator.android.ixteren while their adapters come from
      // app.ixteren. The imports pair them across the two packages, and only ExpertDataModel among
      // the three takes moshi.
      rawType == ExpertDataModel::class.java ->  ExpertDataModelJsonAdapter(moshi)
      rawType == ExpertInfo::class.java ->  ExpertInfoJsonAdapter()
      rawType == Expert::class.java ->  ExpertJsonAdapter()
      rawType == ChatExpertsResponse::class.java ->  ChatExpertsResponseJsonAdapter(moshi)
      // Watch history and library classes come from their own feature packages. Listing them here
      // lets the same Moshi instance decode them without another factory being registered for
      // them.
      rawType == WatchHistoryResponse::class.java ->  WatchHistoryResponseAdapter(moshi)
      rawType == LikedVideosResponse::class.java ->  LikedVideosResponseJsonAdapter(moshi)
      rawType == MyLibraryResponse::class.java ->  MyLibraryResponseJsonAdapter(moshi)
      rawType == MyLibraryRow::class.java ->  MyLibraryRowJsonAdapter(moshi)
      rawType == NewReleaseFilter::class.java ->  NewReleaseFilterJsonAdapter()
      // The onboarding track classes come from the onboarding package. The body and both responses
      // take moshi, while TrackDataModel on the last of these lines does not.
      rawType == GetDefaultTracksResponse::class.java ->  GetDefaultTracksResponseJsonAdapter(moshi)
      rawType == SelectOnboardingTrackBody::class.java ->  SelectOnboardingTrackBodyJsonAdapter(moshi)
      rawType == SelectOnboardingTrackResponse::class.java ->  SelectOnboardingTrackResponseJsonAdapter(moshi)
      rawType == TrackDataModel::class.java ->  TrackDataModelJsonAdapter()
      // FilterDataModel and FiltersDataModel differ by a single letter and are distinct classes.
      // Swapping their adapters would still compile, because the result type is JsonAdapter<*>,
      // and the mismatch would only show up when data is converted.
      rawType == FilterDataModel::class.java ->  FilterDataModelJsonAdapter()
      rawType == FiltersDataModel::class.java ->  FiltersDataModelJsonAdapter(moshi)
      // SortKeyDataModel is the last listed class. Any request that gets past this line unmatched
      // hits else and returns null, which hands the type to Moshi's remaining factories.
      rawType == SortKeyDataModel::class.java ->  SortKeyDataModelJsonAdapter()
      else -> null
    }
  }
}
