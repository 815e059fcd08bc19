/*
 * Declares the app's HTTP API as a Retrofit interface: each method maps one server endpoint to a
 * typed request and response, and Retrofit builds the implementation at runtime. The interface
 * holds no state, so calls can be made in any order. Most methods return Observable<Response<T>>,
 * some are suspend functions, and one returns a raw Call, which changes how errors reach the
 * caller. Many endpoints come in pairs that share a path, such as a GET that loads a form or list
 * and a POST or DELETE that changes it, or versioned copies under /api/v1, v1.1 and higher.
 */
package com.elsator.android.data.api

import app.ixteren.ChatExpertsResponse
import app.history.WatchHistoryResponse
import app.json.adapters.AuthResponseBody
import app.json.adapters.BulkDeleteRequest
import app.json.adapters.ContentItemResponse
import app.json.adapters.FollowUnfollowResponse
import app.json.adapters.InitiatePaymentResponse
import app.json.adapters.InstallReferrerBody
import app.json.adapters.PostCreateResponse
import app.json.adapters.PostLanguageBody
import app.json.adapters.PostWatchedStoryRequestBody
import app.json.adapters.PreBookPlanRequestBody
import app.json.adapters.PremiumOnboardingRequestBody
import app.json.adapters.QualityRateBody
import app.json.adapters.ReferAndEarnApiResponse
import app.json.adapters.SeeAllCreatorsResponse
import app.json.adapters.SeriesCreateResponse
import app.json.adapters.SeriesRatingApiResponse
import app.json.adapters.ShowDetailsResponse
import app.json.adapters.UserResponse
import app.json.adapters.VideoCreateResponse
import app.library.model.LikedVideosResponse
import app.library.model.MyLibraryResponse
import io.reactivex.Observable
import onboarding.GetDefaultTracksResponse
import onboarding.SelectOnboardingTrackBody
import player.events.PlayerEventsEntityWrapper
import okhttp3.MultipartBody
import okhttp3.RequestBody

import com.elsator.android.data.model.AppUpdate
import com.elsator.android.data.model.AuthRequestBody
import com.elsator.android.data.model.BasicResponse
import com.elsator.android.data.model.CategoriesApiResponse
import com.elsator.android.data.model.CategoryItemsResponse
import com.elsator.android.data.model.CategorySeriesApiResponse
import com.elsator.android.data.model.CategoryTabsApiResponse
import com.elsator.android.data.model.ChannelsApiResponse
import com.elsator.android.data.model.Comment
import com.elsator.android.data.model.CommentReplyBody
import com.elsator.android.data.model.CommentRequestBody
import com.elsator.android.data.model.CommentsApiResopnse
import com.elsator.android.data.model.CommunityPostApiResponse
import com.elsator.android.data.model.Config
import com.elsator.android.data.model.CreateOrderRequestBody
import com.elsator.android.data.model.CreateOrderResponse
import com.elsator.android.data.model.CreateSeries
import com.elsator.android.data.model.CreateVideoContentUnit
import com.elsator.android.data.model.ExploreApiResponse
import com.elsator.android.data.model.FeedbackApiResponse
import com.elsator.android.data.model.HomeAllResponse
import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.data.model.HomeFeedResponse
import com.elsator.android.data.model.InitiatePaymentRequestBody
import com.elsator.android.data.model.InitiatePayoutRequestBody
import com.elsator.android.data.model.JoinWhatsappGroupAPIResponse
import com.elsator.android.data.model.LikeDislikeRequestBody
import com.elsator.android.data.model.LikeDislikeRequestBodyV1
import com.elsator.android.data.model.NotificationCentreApiResponse
import com.elsator.android.data.model.OnboardingChannelRequestBody
import com.elsator.android.data.model.Order
import com.elsator.android.data.model.PostPremiumUserOnboardRequestBody
import com.elsator.android.data.model.PremiumHomeApiResponse
import com.elsator.android.data.model.PremiumOnboardingApiResponse
import com.elsator.android.data.model.PremiumPlansResponse
import com.elsator.android.data.model.QuestionAnswersApiResponse
import com.elsator.android.data.model.ReferAndEarnPayout
import com.elsator.android.data.model.ReportIssueRequestBody
import com.elsator.android.data.model.ReportSeriesIssueRequestBody
import com.elsator.android.data.model.SeriesApiResponse
import com.elsator.android.data.model.SeriesFeedbackRequestBody
import com.elsator.android.data.model.SeriesRejectionApiResponse
import com.elsator.android.data.model.SeriesReviewRequestBody
import com.elsator.android.data.model.SeriesSaveUnSaveRequestBody
import com.elsator.android.data.model.ShareRequestBody
import com.elsator.android.data.model.Show
import com.elsator.android.data.model.ShowApiResponse
import com.elsator.android.data.model.StoriesApiResponse
import com.elsator.android.data.model.StreaksApiResponse
import com.elsator.android.data.model.SubmitFeedbackRequestBody
import com.elsator.android.data.model.SubscriptionCancelRequestBody
import com.elsator.android.data.model.SubscriptionDetail
import com.elsator.android.data.model.SubscriptionDetailApiResponse
import com.elsator.android.data.model.TabsApiResponse
import com.elsator.android.data.model.TrialPremiumPlanResponse
import com.elsator.android.data.model.TrueCallerUser
import com.elsator.android.data.model.UpdateBulkCategoryRequestBody
import com.elsator.android.data.model.UpdateCommunitiesRequestBody
import com.elsator.android.data.model.UpdateSequenceRequestBody
import com.elsator.android.data.model.User
import com.elsator.android.data.model.VerifyPaymentRequestBody
import com.elsator.android.data.model.VideoContentUnit
import com.elsator.android.data.model.VideoContentUnitsApiResponse
import com.elsator.android.data.model.VideoContentUnitsV1ApiResponse

import java.util.ArrayList
import java.util.HashMap

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface IAPIService {
    // ---------------------------------------------------------------------------------------------
    // User related service
    // ---------------------------------------------------------------------------------------------
    @POST("/api/v1.3/auth/send-otp/")
    fun sendOtp(@Body body: AuthRequestBody): Observable<Response<AuthResponseBody>>

    /**
     * Takes the same AuthRequestBody type as sendOtp but on the v1 path instead of v1.3, so the
     * two auth steps are versioned independently.
     */
    @POST("/api/v1/auth/verify-otp/")
    fun verifyOtp(@Body body: AuthRequestBody): Observable<Response<AuthResponseBody>>

    @POST("/api/v1/auth/{type}/")
    fun refreshAccessToken(@Path("type") slug: String): Observable<Response<AuthResponseBody>>

    /**
     * payload goes out as the Authtype header, and tcu is serialized as the JSON body. Both are
     * non-null, so both are always sent.
     */
    @POST("/api/v1/users/truecaller-login/")
    fun loginViaTrueCaller(@Header("Authtype") payload: String, @Body tcu: TrueCallerUser): Observable<Response<AuthResponseBody>>

    /**
     * Sends exactly the same header and body as loginViaTrueCaller. Only the version segment
     * differs (v2 against v1), so the caller's choice of method decides which server handler runs.
     */
    @POST("/api/v2/users/truecaller-login/")
    fun authenticateTruecallerToken(@Header("Authtype") payload: String, @Body tcu: TrueCallerUser): Observable<Response<AuthResponseBody>>

    /**
     * Reuses AuthRequestBody, so the same request model carries OTP and token verification. Which
     * of its fields are filled is up to the caller.
     */
    @POST("/api/v1/auth/verify-prirador/")
    fun verifyPriraDorToken(@Body body: AuthRequestBody): Observable<Response<AuthResponseBody>>

    @FormUrlEncoded
    @POST("/api/v1/users/register-fcm/")
    fun registerFCM(
        @QueryMap queryMap: HashMap<String, String>,
        @Field("app_name") appName: String,
        @Field("os_type") osType: String,
        @Field("app_instance_id") appInstanceId: String,
        @Field("app_build_number") appBuildNumber: Int,
        @Field("installed_version") installedVersion: String,
        @Field("fcm_token") fcmToken: String,
        @Field("advertising_id") advertisingId: String
    ): Observable<Response<BasicResponse>>

    /**
     * Reads the current user. Only queryMap shapes the request, and the server identifies the user
     * from headers added outside this interface.
     */
    @GET("/api/v1/users/me/")
    fun getMe(@QueryMap queryMap: HashMap<String, String>): Observable<Response<UserResponse>>

    /**
     * Returns the same JoinWhatsappGroupAPIResponse type as getJoinWhatsappGroupData, but from a
     * home dialog path. Callers must pick the endpoint whose data they want.
     */
    @GET("/api/v1/home/whatsapp-dialog/")
    fun getJoinWhatsappDialogData(@QueryMap queryMap: HashMap<String, String>): Observable<Response<JoinWhatsappGroupAPIResponse>>

    /**
     * Reads /api/v1/user/premium-user-onboarding/, the resource that postPremiumUserOnboarding
     * writes at v1.2. The response is parsed as JoinWhatsappGroupAPIResponse.
     */
    @GET("/api/v1/user/premium-user-onboarding/")
    fun getJoinWhatsappGroupData(@QueryMap queryMap: HashMap<String, String>): Observable<Response<JoinWhatsappGroupAPIResponse>>

    /**
     * Multipart update where every part is nullable. Retrofit omits a null part, so callers send
     * only the fields they change. avatar is a ready-made MultipartBody.Part that carries its own
     * name and filename. The other updateMe overload posts to the same path with a whole
     * MultipartBody.
     */
    @Multipart
    @POST("/api/v1/users/me/update/")
    fun updateMe(
        @Part("name") name: RequestBody?,
        @Part("first_name") firstName: RequestBody?,
        @Part("last_name") lastName: RequestBody?,
        @Part("status") status: RequestBody?,
        @Part avatar: MultipartBody.Part?,
        @Part("email") email: RequestBody?,
        @Part("occupation_id") occupation: RequestBody?,
        @Part("category_id") category: RequestBody?,
        @Part("avatar_link") profileUrl: RequestBody?,
        @Part("whatsapp_allowed") whatsappCheck: RequestBody?,
        @Part("lang") lang: RequestBody?,
        @Part("is_adult") isAdult: RequestBody?,
        @Part("gender") genderBody: RequestBody?
    ): Observable<Response<UserResponse>>

    /**
     * Same path, parameters and result type as getAndroidConfigHome, so both methods produce
     * identical requests.
     */
    @GET("/api/v1.1/config/android/")
    fun getAndroidConfig(@QueryMap queryMap: HashMap<String, String>): Observable<Response<Config>>

    /**
     * Hits a separate android-init path and parses only a BasicResponse, not a Config.
     */
    @GET("/api/v1/config/android-init/")
    fun configInit(@QueryMap queryMap: HashMap<String, String>): Observable<Response<BasicResponse>>

    /**
     * Byte-for-byte the same request as getAndroidConfig. Only the method name differs.
     */
    @GET("/api/v1.1/config/android/")
    fun getAndroidConfigHome(@QueryMap queryMap: HashMap<String, String>): Observable<Response<Config>>

    /**
     * Overload of blockUser, told apart by parameter type. This one posts a ReportIssueRequestBody
     * to users/block-user. The result is Response<Any>, so callers get an untyped body and must
     * check the status rather than read fields.
     */
    @POST("/api/v1/users/block-user/")
    fun blockUser(@Body body: ReportIssueRequestBody): Observable<Response<Any>>

    /**
     * Same body type and untyped result as the block-user overload above, on the report-user path.
     */
    @POST("/api/v1/users/report-user/")
    fun reportUser(@Body body: ReportIssueRequestBody): Observable<Response<Any>>

    /**
     * Reads v1.1 app-update information. queryMap carries whatever client details the caller
     * chooses.
     */
    @GET("/api/v1.1/users/app-update/")
    fun getAppUpdate(@QueryMap queryMap: HashMap<String, String>): Observable<Response<AppUpdate>>

    /**
     * The response body is decoded to a String, so the converter Retrofit is built with must be
     * able to produce a String. fcmToken is the only form field.
     */
    @FormUrlEncoded
    @POST("/api/v1/users/unregister-fcm/")
    fun unregisterFCM(
        @Field("fcm_token") fcmToken: String
    ): Observable<Response<String>>

    /**
     * suspend with a bare body type: a non-2xx status throws HttpException instead of returning,
     * and no parameters are sent.
     */
    @GET("/api/v1/user/chat-experts/")
    suspend fun getChatExperts(): ChatExpertsResponse
    // ---------------------------------------------------------------------------------------------


    // ---------------------------------------------------------------------------------------------
    // History
    // ---------------------------------------------------------------------------------------------
    @GET("/api/v1/users/watch-history")
    suspend fun fetchWatchHistory(@QueryMap queryMap: HashMap<String, String>): WatchHistoryResponse
    // ---------------------------------------------------------------------------------------------


    // ---------------------------------------------------------------------------------------------
    // Library
    // ---------------------------------------------------------------------------------------------
    @GET("/api/v1/users/library/")
    fun fetchLibrarySeries(@QueryMap queryMap: HashMap<String, String>): Observable<Response<CategorySeriesApiResponse>>

    /**
     * Suspend call whose result is the parsed body itself. An HTTP error status surfaces as a
     * thrown HttpException.
     */
    @GET("/api/v1/home/library-tab/")
    suspend fun getMyLibrary(@QueryMap queryMap: HashMap<String, String>): MyLibraryResponse

    /**
     * POST to the same users/library/ path that fetchLibrarySeries and getSavedVideos read. The
     * request body decides whether the series is saved or removed.
     */
    @POST("/api/v1/users/library/")
    fun saveUnSaveSeries(@Body body: SeriesSaveUnSaveRequestBody): Observable<Response<BasicResponse>>

    /**
     * Same GET path as fetchLibrarySeries, but suspend and parsed into LikedVideosResponse. The
     * same endpoint is read into two different models depending on the method.
     */
    @GET("/api/v1/users/library/")
    suspend fun getSavedVideos(@QueryMap queryMap: HashMap<String, String>): LikedVideosResponse
    // ---------------------------------------------------------------------------------------------


    @GET("/api/v1/home/{category}/stories/")
    fun fetchStories(
        @Path("category") categorySlug: String,
        @QueryMap queryMap: HashMap<String, String>
    ): Observable<Response<StoriesApiResponse>>

    /**
     * Records watched stories and gets a StoriesApiResponse back, so the caller can refresh story
     * state from the reply without calling fetchStories again.
     */
    @POST("/api/v1.1/home/watch-story/")
    fun postWatchedStories(@Body body: PostWatchedStoryRequestBody): Observable<Response<StoriesApiResponse>>

    /**
     * DELETE with no body. The slug is URL-encoded into a single path segment.
     */
    @DELETE("/api/v1/contentunits/{video_cu_slug}/delete/")
    fun deleteVideoCU(@Path("video_cu_slug") videoCUSlug: String): Observable<Response<BasicResponse>>

    /**
     * Uses POST rather than DELETE so the id list can travel as a JSON body.
     */
    @POST("/api/v1/contentunits/bulk-delete/")
    fun bulkDelete(@Body ids: BulkDeleteRequest): Observable<Response<BasicResponse>>

    /**
     * Loads every category; filtering or paging, if any, comes only from queryMap.
     */
    @GET("/api/v1/categories/all/")
    fun fetchCategories(@QueryMap queryMap: HashMap<String, String>): Observable<Response<CategoriesApiResponse>>

    /**
     * Same response-model family as fetchTopBarCategories but from categories/top-bar instead of
     * home/top-bar.
     */
    @GET("/api/v1/categories/top-bar/")
    fun fetchCategoryTabs(@QueryMap queryMap: HashMap<String, String>): Observable<Response<CategoryTabsApiResponse>>

    /**
     * Rx version of the explore tab. fetchExploreForSearch reads the same v1 path as a suspend
     * call.
     */
    @GET("/api/v1/home/explore-tab/")
    fun fetchExploreTabV1(@QueryMap queryMap: HashMap<String, String>): Observable<Response<ExploreApiResponse>>

    /**
     * Same request as fetchExploreTabV1, but a non-2xx status throws instead of being returned
     * inside a Response.
     */
    @GET("/api/v1/home/explore-tab/")
    suspend fun fetchExploreForSearch(@QueryMap queryMap: HashMap<String, String>): ExploreApiResponse

    /**
     * v1.1 of the explore tab, parsed into the same ExploreApiResponse as the v1 methods.
     */
    @GET("/api/v1.1/home/explore-tab/")
    suspend fun fetchExploreTabV2(@QueryMap queryMap: HashMap<String, String>): ExploreApiResponse

    /**
     * Returns the tab list that the new-series-tab methods below page through.
     */
    @GET("/api/v1/home/new-popular-tabs/")
    fun fetchMivaVikTabs(@QueryMap queryMap: HashMap<String, String>): Observable<Response<TabsApiResponse>>

    /**
     * Each entry of filters becomes its own repeated query parameter after the map entries, so
     * ["a","b"] adds category_slug=a&category_slug=b. An empty list adds none. If queryMap also
     * holds category_slug, that key is sent more than once.
     */
    @GET("/api/v1/home/new-series-tab/")
    fun fetchMivaVikSeriesV1(
        @QueryMap queryMap: HashMap<String, String>,
        @Query("category_slug") filters: List<String>
    ): Observable<Response<CategorySeriesApiResponse>>

    /**
     * Takes the same parameters as fetchMivaVikSeriesV1, but on the v1.1 path.
     */
    @GET("/api/v1.1/home/new-series-tab/")
    fun fetchMivaVikSeriesV1_1(
        @QueryMap queryMap: HashMap<String, String>,
        @Query("category_slug") filters: List<String>
    ): Observable<Response<CategorySeriesApiResponse>>

    /**
     * v2 drops the filters list, so any category filter must be placed in queryMap, which allows
     * only one value per key.
     */
    @GET("/api/v2/home/new-series-tab/")
    fun fetchMivaVikSeriesV2(@QueryMap queryMap: HashMap<String, String>): Observable<Response<CategorySeriesApiResponse>>

    /**
     * Overload of blockUser keyed by an Int user id, posting a LikeDislikeRequestBody to
     * social/{id}/block/. It differs in path, body and result from the ReportIssueRequestBody
     * overload.
     */
    @POST("/api/v1/social/{id}/block/")
    fun blockUser(
        @Path("id") userId: Int,
        @Body body: LikeDislikeRequestBody
    ): Observable<Response<BasicResponse>>

    /**
     * Sends exactly the same request as the Int overload of blockUser. Only the method name
     * differs.
     */
    @POST("/api/v1/social/{id}/block/")
    fun blockUserToComment(
        @Path("id") userId: Int,
        @Body body: LikeDislikeRequestBody
    ): Observable<Response<BasicResponse>>

    /**
     * Units of one category at v1. fetchCategoryContentUnitsV1_1 reads the v1.1 path into a
     * different response model.
     */
    @GET("/api/v1/categories/{category}/units/")
    fun fetchCategoryContentUnits(
        @Path("category") category: String,
        @QueryMap queryMap: HashMap<String, String>
    ): Observable<Response<VideoContentUnitsApiResponse>>

    /**
     * Series of a category at v2.6, parsed into CategoryItemsResponse, the same model as
     * fetchCategoryV3.
     */
    @GET("/api/v2.6/categories/{category}/series/")
    fun fetchCategoryV2(
        @Path("category") category: String,
        @QueryMap queryMap: HashMap<String, String>
    ): Observable<Response<CategoryItemsResponse>>

    /**
     * Same shape as fetchCategoryV2 with only the version segment changed to v3.
     */
    @GET("/api/v3/categories/{category}/series/")
    fun fetchCategoryV3(
        @Path("category") category: String,
        @QueryMap queryMap: HashMap<String, String>
    ): Observable<Response<CategoryItemsResponse>>

    /**
     * Both type and slug fill path segments, each encoded separately. For example, type "x" and
     * slug "y" request /api/v1/x/y/series/.
     */
    @GET("/api/v1/{type}/{slug}/series/")
    fun fetchCategorySeries(
        @Path("type") type: String,
        @Path("slug") slug: String,
        @QueryMap queryMap: HashMap<String, String>
    ): Observable<Response<CategorySeriesApiResponse>>

    /**
     * Same path template as fetchCategorySeries at v1.4, parsed into CategoryItemsResponse instead
     * of CategorySeriesApiResponse.
     */
    @GET("/api/v1.4/{typeSlug}/{slug}/series/")
    fun fetchCategoryItemsV4(
        @Path("typeSlug") typeSlug: String,
        @Path("slug") slug: String,
        @QueryMap queryMap: HashMap<String, String>
    ): Observable<Response<CategoryItemsResponse>>

    /**
     * The v1.6 sibling of fetchCategoryItemsV4, with identical parameters.
     */
    @GET("/api/v1.6/{typeSlug}/{slug}/series/")
    fun fetchCategoryItems(
        @Path("typeSlug") typeSlug: String,
        @Path("slug") slug: String,
        @QueryMap queryMap: HashMap<String, String>
    ): Observable<Response<CategoryItemsResponse>>

    /**
     * v1.1 counterpart of fetchCategoryContentUnits, parsed into VideoContentUnitsV1ApiResponse.
     */
    @GET("/api/v1.1/categories/{category}/units/")
    fun fetchCategoryContentUnitsV1_1(
        @Path("category") category: String,
        @QueryMap queryMap: HashMap<String, String>
    ): Observable<Response<VideoContentUnitsV1ApiResponse>>

    @POST("/api/v1/units/comment/{comment_id}/add-reply/")
    @FormUrlEncoded
    fun addReply(
        @Field("body") body: String,
        @Path("comment_id") commentId: Int
    ): Observable<Response<CommentReplyBody>>

    @POST("/api/v1/users/{slug}/favorite/")
    fun favouriteCategory(
        @Path("slug") slug: String,
        @QueryMap queryMap: HashMap<String, String>
    ): Observable<Response<VideoContentUnitsApiResponse>>

    /**
     * DELETE on the same path that favouriteCategory POSTs to, with the same parameter shape and
     * result type.
     */
    @DELETE("/api/v1/users/{slug}/favorite/")
    fun unfavouriteCategory(
        @Path("slug") slug: String,
        @QueryMap queryMap: HashMap<String, String>
    ): Observable<Response<VideoContentUnitsApiResponse>>

    /**
     * action is placed in the path, so the string the caller passes picks the server route. The
     * same method serves both follow and unfollow.
     */
    @POST("/api/v1/social/{id}/{action}/")
    fun followUnfollowUser(
        @Path("id") id: Int,
        @Path("action") action: String
    ): Observable<Response<FollowUnfollowResponse>>

    /**
     * type is a path segment chosen by the caller, so one method reads either list. Paging goes
     * through queryMap.
     */
    @GET("/api/v1/social/{id}/{type}/")
    fun fetchFollowingFollowers(
        @Path("id") id: Int,
        @Path("type") type: String,
        @QueryMap queryMap: HashMap<String, String>
    ): Observable<Response<SeeAllCreatorsResponse>>

    /**
     * Comments on a content unit, addressed by cu_slug. fetchSeriesComments is the series-side
     * equivalent.
     */
    @GET("/api/v1/units/comment/{cu_slug}/comments/")
    fun fetchComments(
        @Path("cu_slug") cuSlug: String,
        @QueryMap queryMap: HashMap<String, String>
    ): Observable<Response<CommentReplyBody>>

    /**
     * The Kotlin parameter is named cuSlug, but it fills the {slug} segment of the series comments
     * path.
     */
    @GET("/api/v1/series/comment/{slug}/comments/")
    fun fetchSeriesComments(
        @Path("slug") cuSlug: String,
        @QueryMap queryMap: HashMap<String, String>
    ): Observable<Response<CommentReplyBody>>

    /**
     * Form-encoded, so the comment text is sent as body=<text>. Retrofit URL-encodes it.
     */
    @FormUrlEncoded
    @POST("/api/v1/units/comment/{cu_slug}/add/")
    fun addComment(
        @Field("body") body: String,
        @Path("cu_slug") cuSlug: String
    ): Observable<Response<CommentReplyBody>>

    /**
     * The unit slug is in the path, and the edited comment travels as a JSON CommentReplyBody, not
     * as a form field like addComment uses.
     */
    @POST("/api/v1/units/comment/{cu_slug}/edit/")
    fun editComment(
        @Path("cu_slug") cuSlug: String,
        @Body body: CommentReplyBody
    ): Observable<Response<CommentReplyBody>>

    /**
     * Deletes by numeric comment id. Nothing identifies the content unit, so the id alone must
     * locate the comment.
     */
    @DELETE("/api/v1/units/comment/{comment_id}/delete-comment/")
    fun deleteComment(@Path("comment_id") id: Int): Observable<Response<ContentItemResponse>>

    /**
     * DELETE on series/{slug}/, the same path getSeries reads and updateSeries posts multipart
     * data to.
     */
    @DELETE("/api/v1/series/{slug}/")
    fun deleteSeries(@Path("slug") slug: String): Observable<Response<ContentItemResponse>>

    /**
     * Form-encoded overload of addSeriesComment on series/comment/{slug}/add/. The other overload
     * posts JSON to series/{series_slug}/add-comment/ and returns a Comment.
     */
    @FormUrlEncoded
    @POST("/api/v1/series/comment/{slug}/add/")
    fun addSeriesComment(
        @Field("body") body: String,
        @Path("slug") cuSlug: String
    ): Observable<Response<CommentReplyBody>>

    /**
     * Parameter order differs from addReply (path first), which Retrofit ignores. The request is
     * the series-side version of addReply.
     */
    @FormUrlEncoded
    @POST("/api/v1/series/comment/{comment_id}/add-reply/")
    fun addSeriesCommentReply(
        @Path("comment_id") commentId: Int,
        @Field("body") body: String
    ): Observable<Response<CommentReplyBody>>

    /**
     * Replies under one series comment, paged through queryMap.
     */
    @GET("/api/v1/series/comment/{comment_id}/reply/")
    fun fetchSeriesCommentReplies(
        @Path("comment_id") commentId: Int,
        @QueryMap queryMap: HashMap<String, String>
    ): Observable<Response<CommentReplyBody>>

    /**
     * Reacts to a reply under a series comment. The chosen reaction is carried in the
     * LikeDislikeRequestBody.
     */
    @POST("/api/v1/series/comment/reply/{id}/reaction/")
    fun likeDislikeSeriesCommentReply(
        @Path("id") id: Int,
        @Body body: LikeDislikeRequestBody
    ): Observable<Response<CommentReplyBody>>

    /**
     * Unit-side counterpart of fetchSeriesCommentReplies.
     */
    @GET("/api/v1/units/comment/{comment_id}/reply/")
    fun fetchReplies(
        @Path("comment_id") commentId: Int,
        @QueryMap queryMap: HashMap<String, String>
    ): Observable<Response<CommentReplyBody>>

    /**
     * Reacts to a top-level unit comment. likeDislikeReply targets replies at
     * units/comment/reply/{id}/.
     */
    @POST("/api/v1/units/comment/{id}/reaction/")
    fun likeDislikeComment(
        @Path("id") id: Int,
        @Body body: LikeDislikeRequestBody
    ): Observable<Response<CommentReplyBody>>

    /**
     * Same body and result as likeDislikeComment, but the id refers to a reply.
     */
    @POST("/api/v1/units/comment/reply/{id}/reaction/")
    fun likeDislikeReply(
        @Path("id") id: Int,
        @Body body: LikeDislikeRequestBody
    ): Observable<Response<CommentReplyBody>>

    /**
     * Liked units from the social profile path. This is separate from getLikedVideos, which reads
     * series/feedback/liked.
     */
    @GET("/api/v1/social/profile/liked-units/")
    fun likedVideos(@QueryMap queryMap: HashMap<String, String>)
            : Observable<Response<VideoContentUnitsApiResponse>>

    /**
     * Series to autoplay after the given series, parsed as SeriesApiResponse.
     */
    @GET("/api/v1/series/{slug}/autoplay-series/")
    fun fetchAutoPlaySeries(
        @Path("slug") slug: String,
        @QueryMap queryMap: HashMap<String, String>
    ): Observable<Response<SeriesApiResponse>>

    /**
     * The slug is a unit's, and the result is the series data for that unit.
     */
    @GET("/api/v1/units/{slug}/series/")
    fun fetchVideoSeries(
        @Path("slug") slug: String,
        @QueryMap queryMap: HashMap<String, String>
    ): Observable<Response<SeriesApiResponse>>

    /**
     * Returns a Call, so nothing is sent until the caller runs execute or enqueue. Each Call runs
     * only once, so retrying needs clone. execute blocks and a non-2xx status still returns
     * normally.
     */
    @FormUrlEncoded
    @POST("/api/v1/users/merge-firebase-uid/")
    fun mergeFirebaseUser(
        @Field("anonymous_firebase_uid") anonymousFirebaseUid: String,
        @Field("firebase_uid") firebaseUid: String
    ): Call<ContentItemResponse>

    /**
     * GET on the same create-unit path that createVideo POSTs to. It returns the
     * VideoCreateResponse the form needs before creating.
     */
    @GET("/api/v1/units/create-unit/")
    fun getCreateVideoPrerequisites(@QueryMap queryMap: HashMap<String, String>): Observable<Response<VideoCreateResponse>>

    /**
     * Multipart create. Every part is nullable and a null part is left out of the request. icon is
     * a prebuilt MultipartBody.Part with its own name.
     */
    @Multipart
    @POST("/api/v1/units/create-unit/")
    fun createVideo(
        @Part("title") title: RequestBody?,
        @Part("category_id") categoryId: RequestBody?,
        @Part("media_extension") mediaExtension: RequestBody?,
        @Part("duration") duration: RequestBody?,
        @Part("description") description: RequestBody?,
        @Part("series_id") seriesId: RequestBody?,
        @Part icon: MultipartBody.Part?,
        @Part("creator_id") creatorId: RequestBody?,
        @Part("activity_title") activityTitle: RequestBody?,
        @Part("activity_type_id") activityTypeId: RequestBody?
    ): Observable<Response<VideoCreateResponse>>

    /**
     * Overload of createSeries using v1 multipart fields and a single optional icon. The v1.1
     * overload sends structured parts instead.
     */
    @Multipart
    @POST("/api/v1/series/create/")
    fun createSeries(
        @Part("title") title: RequestBody?,
        @Part("category_id") categoryId: RequestBody?,
        @Part("description") description: RequestBody?,
        @Part("creator_id") creatorId: RequestBody?,
        @Part icon: MultipartBody.Part?
    ): Observable<Response<SeriesApiResponse>>

    /**
     * series and contentUnits are not RequestBody, so Retrofit serializes each through its
     * request-body converter into a named part. Every element of files is added as its own part,
     * so an empty list sends no files.
     */
    @Multipart
    @POST("/api/v1.1/series/create/")
    fun createSeries(
        @Part("series") series: CreateSeries,
        @Part("content_units") contentUnits: ArrayList<CreateVideoContentUnit>,
        @Part files: List<MultipartBody.Part>,
    ): Observable<Response<SeriesCreateResponse>>

    /**
     * Reuses LikeDislikeRequestBody as the payload, so the publish or unpublish choice is carried
     * in that body.
     */
    @POST("/api/v1.1/series/{slug}/publish/")
    fun publishUnpublish(
        @Path("slug") slug: String,
        @Body body: LikeDislikeRequestBody
    ): Observable<Response<SeriesApiResponse>>

    /**
     * GET on the series create path with no parameters. It returns the data the series form needs.
     */
    @GET("/api/v1/series/create/")
    fun getSeriesCategories(): Observable<Response<SeriesCreateResponse>>

    /**
     * Reads one series as SeriesCreateResponse, the same model updateSeries returns, so an edit
     * screen can load and save with one type.
     */
    @GET("/api/v1/series/{slug}/")
    fun getSeries(@Path("slug") slug: String): Observable<Response<SeriesCreateResponse>>

    /**
     * Multipart POST to the same path getSeries reads. Null parts are omitted, so only the
     * supplied fields are sent.
     */
    @Multipart
    @POST("/api/v1/series/{slug}/")
    fun updateSeries(
        @Path("slug") slug: String,
        @Part("title") title: RequestBody?,
        @Part("description") description: RequestBody?,
        @Part("creator_color") color: RequestBody?,
        @Part("category_id") categoryId: RequestBody?,
        @Part icon: MultipartBody.Part?
    ): Observable<Response<SeriesCreateResponse>>

    /**
     * Loads a unit for editing from the same edit-unit path that editUnit and editUnit1 post to.
     */
    @GET("/api/v1/units/{slug}/edit-unit/")
    fun getEditUnit(@Path("slug") slug: String): Observable<Response<VideoCreateResponse>>

    /**
     * Called once an upload is done. The response is parsed straight into a VideoContentUnit, not
     * a wrapper.
     */
    @POST("/api/v1/units/{slug}/upload-finished/")
    fun uploadFinished(@Path("slug") videoSlug: String): Observable<Response<VideoContentUnit>>

    /**
     * Form-encoded edit. title, description and categoryId are always sent (an empty string
     * becomes title=), while a null removeSeriesId or seriesId is omitted from the form.
     */
    @FormUrlEncoded
    @POST("/api/v1/units/{slug}/edit-unit/")
    fun editUnit(
        @Path("slug") slug: String,
        @Field("title") title: String,
        @Field("description") description: String,
        @Field("category_id") categoryId: String,
        @Field("remove_series_id") removeSeriesId: Int?,
        @Field("series_id") seriesId: Int?
    ): Observable<Response<VideoCreateResponse>>

    /**
     * Multipart edit on the same path as editUnit, adding an icon and activity fields. Each null
     * part is left out.
     */
    @Multipart
    @POST("/api/v1/units/{slug}/edit-unit/")
    fun editUnit1(
        @Path("slug") slug: String,
        @Part("title") title: RequestBody?,
        @Part("description") description: RequestBody?,
        @Part("category_id") categoryId: RequestBody?,
        @Part("remove_series_id") removeSeriesId: RequestBody?,
        @Part("series_id") seriesId: RequestBody?,
        @Part icon: MultipartBody.Part?,
        @Part("activity_title") activityTitle: RequestBody?,
        @Part("activity_type_id") activityTypeId: RequestBody?,
        @Part("remove_activity") removeActivity: RequestBody?
    ): Observable<Response<VideoCreateResponse>>

    /**
     * Reacts to a video by slug under social/{slug}/reaction/.
     */
    @POST("/api/v1/social/{slug}/reaction/")
    fun likeDislikeVideos(
        @Path("slug") slug: String,
        @Body reaction: LikeDislikeRequestBody
    ): Observable<Response<VideoContentUnitsApiResponse>>

    /**
     * Despite the name, this posts to series/{series_slug}/reaction/ with a
     * LikeDislikeRequestBodyV1 and parses a Comment.
     */
    @POST("/api/v1/series/{series_slug}/reaction/")
    fun likeDislikeSeriesComment(
        @Path("series_slug") slug: String,
        @Body body: LikeDislikeRequestBodyV1
    ): Observable<Response<Comment>>

    /**
     * JSON overload of addSeriesComment, told apart from the form one by parameter types. It posts
     * a CommentRequestBody and returns a single Comment.
     */
    @POST("/api/v1/series/{series_slug}/add-comment/")
    fun addSeriesComment(
        @Path("series_slug") slug: String,
        @Body body: CommentRequestBody
    ): Observable<Response<Comment>>

    /**
     * Home items for one category at v1.9, parsed into HomeAllResponse like fetchHomeData.
     */
    @GET("/api/v1.9/home/{category}/items/")
    fun fetchHomeCategory(
        @Path("category") category: String,
        @QueryMap queryMap: HashMap<String, String>
    ): Observable<Response<HomeAllResponse>>

    /**
     * Home feed at v1.1 without a category path segment, parsed into HomeFeedResponse.
     */
    @GET("/api/v1.1/home/items/")
    fun fetchHomeDataV3(
        @QueryMap queryMap: HashMap<String, String>
    ): Observable<Response<HomeFeedResponse>>

    /**
     * The response is parsed as a single HomeDataItem, not a list wrapper.
     */
    @GET("/api/v1.2/home/mixed-items/")
    fun fetchCategoryMixedItems(
        @QueryMap queryMap: HashMap<String, String>
    ): Observable<Response<HomeDataItem>>

    /**
     * v1 series comments, parsed into CommentsApiResopnse rather than the CommentReplyBody used by
     * fetchSeriesComments.
     */
    @GET("/api/v1/series/{series_slug}/comments/")
    fun fetchSeriesCommentsV1(
        @Path("series_slug") slug: String,
        @QueryMap queryMap: HashMap<String, String>
    ): Observable<Response<CommentsApiResopnse>>

    /**
     * v1.1 series detail, parsed into the same SeriesApiResponse as the series list endpoints.
     */
    @GET("/api/v1.1/series/{slug}/")
    fun fetchSeriesDetail(
        @Path("slug") slug: String,
        @QueryMap queryMap: HashMap<String, String>
    ): Observable<Response<SeriesApiResponse>>

    /**
     * queryMap goes into the URL and the events wrapper is the JSON body. Response<Any> leaves the
     * reply untyped, so only the status is usable.
     */
    @POST("/api/v1/contentunits/record-events/")
    fun sendEvent(
        @QueryMap queryMap: HashMap<String, String>,
        @Body dataEventsEntityWrapper: PlayerEventsEntityWrapper
    ): Observable<Response<Any>>

    /**
     * The parameter is named id but fills {slug}, and action picks the route, as in
     * followUnfollowUser.
     */
    @POST("/api/v1/show/{slug}/{action}/")
    fun followUnfollowShow(
        @Path("slug") id: String,
        @Path("action") action: String
    ): Observable<Response<Show>>


    /**
     * Suspend form of followUnfollowShow. It returns Response<Show>, so a non-2xx status comes
     * back as a value instead of being thrown.
     */
    @POST("/api/v1/show/{slug}/{action}/")
    suspend fun followUnfollowShowV1(
        @Path("slug") id: String,
        @Path("action") action: String
    ): Response<Show>


    /**
     * Similar series at v1.3. fetchSeriesRecommendations uses the same template at v1.4.
     */
    @GET("/api/v1.3/series/{slug}/similar-series/")
    fun fetchSimilarSeries(
        @Path("slug") slug: String,
        @QueryMap queryMap: HashMap<String, String>
    ): Observable<Response<SeriesApiResponse>>

    /**
     * Only the version segment differs from fetchSimilarSeries. The parameters and result type are
     * the same.
     */
    @GET("/api/v1.4/series/{slug}/similar-series/")
    fun fetchSeriesRecommendations(
        @Path("slug") slug: String,
        @QueryMap queryMap: HashMap<String, String>
    ): Observable<Response<SeriesApiResponse>>

    /**
     * Series of a profile, addressed by numeric id.
     */
    @GET("/api/v1.1/users/{profile_id}/series/")
    fun fetchProfileSeries(
        @Path("profile_id") profileId: Int,
        @QueryMap queryMap: HashMap<String, String>
    ): Observable<Response<SeriesApiResponse>>

    /**
     * A user's info endpoint parsed into VideoContentUnitsApiResponse, the same model used for
     * unit lists.
     */
    @GET("/api/v1/users/{user_id}/info/")
    fun fetchProfile(
        @Path("user_id") userId: Int,
        @QueryMap queryMap: HashMap<String, String>
    ): Observable<Response<VideoContentUnitsApiResponse>>

    /**
     * Units uploaded by one user, paged via queryMap.
     */
    @GET("/api/v1/users/{user_id}/units/")
    fun fetchUserVideoContentUnits(
        @Path("user_id") userId: Int,
        @QueryMap queryMap: HashMap<String, String>
    ): Observable<Response<VideoContentUnitsApiResponse>>

    /**
     * Same request as postLikeDislike. The reply is parsed into CommentReplyBody here and into
     * CommunityPostApiResponse there.
     */
    @POST("/api/v1/community/post/{post_id}/reaction/")
    fun likeDislikePost(
        @Path("post_id") id: Int,
        @Body body: LikeDislikeRequestBody
    ): Observable<Response<CommentReplyBody>>

    /**
     * Same path and body as likeDislikePost, parsed into CommunityPostApiResponse.
     */
    @POST("/api/v1/community/post/{post_id}/reaction/")
    fun postLikeDislike(
        @Path("post_id") id: Int,
        @Body body: LikeDislikeRequestBody
    ): Observable<Response<CommunityPostApiResponse>>

    /**
     * DELETE by post id with no body.
     */
    @DELETE("/api/v1/community/post/{post_id}/delete/")
    fun deletePost(
        @Path("post_id") id: Int
    ): Observable<Response<CommunityPostApiResponse>>

    /**
     * Multipart post creation. Text fields are RequestBody parts and the optional image is a
     * prebuilt part. Any null part is dropped.
     */
    @Multipart
    @POST("/api/v1/community/post/add/")
    fun postCommunity(
        @Part("body") body: RequestBody?,
        @Part("community_slug") communitySlug: RequestBody?,
        @Part("video_media_key") videoMediaKey: RequestBody?,
        @Part("duration") durationS: RequestBody?,
        @Part("content_type") contentType: RequestBody?,
        @Part image: MultipartBody.Part?
    ): Observable<Response<PostCreateResponse>>

    /**
     * The post to edit is named by a post_id part, not a path segment. All other parts mirror
     * postCommunity except community_slug.
     */
    @Multipart
    @POST("/api/v1/community/post/edit/")
    fun editPostCommunity(
        @Part("post_id") postId: RequestBody?,
        @Part("body") body: RequestBody?,
        @Part("video_media_key") videoMediaKey: RequestBody?,
        @Part("duration") durationS: RequestBody?,
        @Part("content_type") contentType: RequestBody?,
        @Part image: MultipartBody.Part?
    ): Observable<Response<PostCreateResponse>>

    /**
     * Community-side comment reaction, same shape as likeDislikeComment.
     */
    @POST("/api/v1/community/comment/{id}/reaction/")
    fun communityLikeDislikeComment(
        @Path("id") id: Int,
        @Body body: LikeDislikeRequestBody
    ): Observable<Response<CommentReplyBody>>

    /**
     * Reacts to a community reply. likeDislikeActivityPostReply posts to this same path template.
     */
    @POST("/api/v1/community/reply/{id}/reaction/")
    fun communityLikeDislikeReply(
        @Path("id") id: Int,
        @Body body: LikeDislikeRequestBody
    ): Observable<Response<CommentReplyBody>>

    /**
     * v1.3 community home across all communities. fetchCommunityPost narrows it by slug.
     */
    @GET("/api/v1.3/community/home/")
    fun fetchCommunityPostAll(@QueryMap queryMap: HashMap<String, String>): Observable<Response<CommunityPostApiResponse>>

    /**
     * Comments of one post, parsed into CommunityPostApiResponse, not CommentReplyBody.
     */
    @GET("/api/v1/community/post/{post_id}/comments/")
    fun fetchCommunityPostComments(@Path("post_id") postId: Int, @QueryMap queryMap: HashMap<String, String>): Observable<Response<CommunityPostApiResponse>>

    /**
     * Same version and model as fetchCommunityPostAll, with a community slug in the path.
     */
    @GET("/api/v1.3/community/{slug}/home/")
    fun fetchCommunityPost(@Path("slug") slug: String, @QueryMap queryMap: HashMap<String, String>): Observable<Response<CommunityPostApiResponse>>

    /**
     * Lists all communities. fetchElsatorCommunities1 reads the user's own list into the same
     * model.
     */
    @GET("/api/v1/community/all/")
    fun fetchElsatorCommunities(@QueryMap queryMap: HashMap<String, String>): Observable<Response<CommunityPostApiResponse>>

    /**
     * GET on users/communities/, the path that updateUserElsatorCommunities posts to.
     */
    @GET("/api/v1/users/communities/")
    fun fetchElsatorCommunities1(@QueryMap queryMap: HashMap<String, String>): Observable<Response<CommunityPostApiResponse>>

    /**
     * The body carries the new community selection, and queryMap adds URL parameters alongside it.
     */
    @POST("/api/v1/users/communities/")
    fun updateUserElsatorCommunities(
        @Body body: UpdateCommunitiesRequestBody,
        @QueryMap queryMap: HashMap<String, String>
    ): Observable<Response<BasicResponse>>

    /**
     * The SubscriptionDetail model itself is posted as the body, and a
     * SubscriptionDetailApiResponse is returned.
     */
    @POST("/api/v1/premium/restart-autopay/")
    fun restartAutopay(@Body body: SubscriptionDetail): Observable<Response<SubscriptionDetailApiResponse>>

    /**
     * v1 cancel. cancelAutopayV1 sends the same body to v1.1.
     */
    @POST("/api/v1/premium/cancel-autopay/")
    fun cancelAutopay(@Body body: SubscriptionCancelRequestBody): Observable<Response<BasicResponse>>

    /**
     * Same body and result as cancelAutopay, on the v1.1 path that fetchCancelFlowStates reads
     * with GET.
     */
    @POST("/api/v1.1/premium/cancel-autopay/")
    fun cancelAutopayV1(@Body body: SubscriptionCancelRequestBody): Observable<Response<BasicResponse>>

    /**
     * Subscription validity, parsed into the same model the cancel-flow read uses.
     */
    @GET("/api/v1/users/subscription-validity/")
    fun fetchSubscriptionDetails(@QueryMap queryMap: HashMap<String, String>): Observable<Response<SubscriptionDetailApiResponse>>

    /**
     * GET on the v1.1 cancel-autopay path. It reads cancel-flow state before cancelAutopayV1
     * posts.
     */
    @GET("/api/v1.1/premium/cancel-autopay/")
    fun fetchCancelFlowStates(@QueryMap queryMap: HashMap<String, String>): Observable<Response<SubscriptionDetailApiResponse>>

    /**
     * v1.4 home top bar, parsed into HomeAllResponse. fetchTopBarCategories reads v1.2 into
     * CategoriesApiResponse.
     */
    @GET("/api/v1.4/home/top-bar/")
    fun fetchTabsV1_4(@QueryMap queryMap: HashMap<String, String>): Observable<Response<HomeAllResponse>>

    /**
     * Same resource as fetchTabsV1_4 at v1.2, with a different response model.
     */
    @GET("/api/v1.2/home/top-bar/")
    fun fetchTopBarCategories(@QueryMap queryMap: HashMap<String, String>): Observable<Response<CategoriesApiResponse>>

    /**
     * Popular shows, paged via queryMap.
     */
    @GET("/api/v1/show/popular/")
    fun fetchAllShows(@QueryMap queryMap: HashMap<String, String>): Observable<Response<ShowApiResponse>>

    /**
     * Creators listed under categories/users, parsed into the same model as
     * fetchFollowingFollowers.
     */
    @GET("/api/v1/categories/users/")
    fun fetchAllCreators(@QueryMap queryMap: HashMap<String, String>): Observable<Response<SeeAllCreatorsResponse>>

    /**
     * Home data at v2.13. fetchHomeCategory returns the same model for a single category.
     */
    @GET("/api/v2.13/home/all/")
    fun fetchHomeData(@QueryMap queryMap: HashMap<String, String>): Observable<Response<HomeAllResponse>>

    ////////////////////////////////
    //
    // Onboarding Service
    //
    ////////////////////////////////

    @GET("/api/v1.3/user/onboarding/")
    fun getOnboardingCategories(): Observable<Response<CategoriesApiResponse>>

    /**
     * GET at v1.4 for channels. submitOnboarding posts the choice back to the same v1.4 path.
     */
    @GET("/api/v1.4/user/onboarding/")
    fun getOnboardingChannels(): Observable<Response<ChannelsApiResponse>>

    /**
     * Posts to v1.2 of the resource that getJoinWhatsappGroupData reads at v1.
     */
    @POST("/api/v1.2/user/premium-user-onboarding/")
    fun postPremiumUserOnboarding(@Body body: PostPremiumUserOnboardRequestBody): Observable<Response<BasicResponse>>

    /**
     * Writes the onboarding selection to the path getOnboardingChannels reads, and returns only a
     * BasicResponse.
     */
    @POST("/api/v1.4/user/onboarding/")
    fun submitOnboarding(@Body body: OnboardingChannelRequestBody): Observable<Response<BasicResponse>>

    // ---------------------------------------------------------------------------------------------


    ////////////////////////////////
    //
    // Payments
    //
    ////////////////////////////////


    @GET("/api/v1/premium/trial-premium-plan/")
    fun getTrialPremiumPlan(@QueryMap queryMap: HashMap<String, String>): Observable<Response<TrialPremiumPlanResponse>>

    /**
     * v1.1 of getTrialPremiumPlan, with the same parameters and result type.
     */
    @GET("/api/v1.1/premium/trial-premium-plan/")
    fun getTrialPremiumPlanV2(@QueryMap queryMap: HashMap<String, String>): Observable<Response<TrialPremiumPlanResponse>>

    /**
     * v1.6 premium plans. prebookPlan also parses into PremiumPlansResponse from a different path.
     */
    @GET("/api/v1.6/premium/premium-plans/")
    fun getPremiumPlansV6(@QueryMap queryMap: HashMap<String, String>): Observable<Response<PremiumPlansResponse>>

    /**
     * The JSON body describes the payment, and queryMap adds URL parameters. The reply is an
     * InitiatePaymentResponse.
     */
    @POST("/api/v1/premium/initiate-payment/")
    fun initiatePayment(
        @Body body: InitiatePaymentRequestBody,
        @QueryMap queryMap: HashMap<String, String>
    ): Observable<Response<InitiatePaymentResponse>>


    /**
     * Posts verification data and parses the result as an Order.
     */
    @POST("/api/v1/premium/verify-payment/")
    fun verifyPayment(
        @Body body: VerifyPaymentRequestBody
    ): Observable<Response<Order>>

    /**
     * Like initiatePayment, this sends a body plus queryMap, but to v1.1 create-order.
     */
    @POST("/api/v1.1/premium/create-order/")
    fun createOrder(
        @Body body: CreateOrderRequestBody,
        @QueryMap queryMap: HashMap<String, String>
    ): Observable<Response<CreateOrderResponse>>

    /**
     * GET on prebook-plan, parsed into PremiumPlansResponse. A non-2xx status throws
     * HttpException.
     */
    @GET("/api/v1/premium/prebook-plan/")
    suspend fun prebookPlan(@QueryMap queryMap: HashMap<String, String>): PremiumPlansResponse

    /**
     * POST to the same prebook-plan path as prebookPlan, with a JSON body. Being suspend with a
     * bare result, it also throws on error statuses.
     */
    @POST("/api/v1/premium/prebook-plan/")
    suspend fun prebookPlanPost(
        @Body body: PreBookPlanRequestBody,
    ): BasicResponse

    ////////////////////////////////
    //
    // Series
    //
    ////////////////////////////////

    @GET("/api/v1/series/pending-feedback/")
    fun getFeedbackPendingSeries(@QueryMap queryMap: HashMap<String, String>): Observable<Response<SeriesApiResponse>>

    /**
     * Loads the rating options used for series feedback. No parameters are sent.
     */
    @GET("/api/v1/series/feedback/")
    fun getSeriesFeedbackOptions(): Observable<Response<SeriesRatingApiResponse>>

    /**
     * Posts SubmitFeedbackRequestBody to users/feedback/, the same path seriesFeedback posts a
     * different body type to.
     */
    @POST("/api/v1/users/feedback/")
    fun submitSeriesFeedback(@Body body: SubmitFeedbackRequestBody): Observable<Response<BasicResponse>>

    /**
     * Same body as submitSeriesFeedback but posted to series/feedback/, which
     * getSeriesFeedbackOptions reads.
     */
    @POST("/api/v1/series/feedback/")
    fun submitSeriesFeedbackV1(@Body body: SubmitFeedbackRequestBody): Observable<Response<BasicResponse>>

    /**
     * Admin review reusing LikeDislikeRequestBody, so approve or disapprove is encoded in that
     * body.
     */
    @POST("/api/v1/admin/series/{slug}/review/")
    fun approveDisapproveSeries(
        @Path("slug") slug: String,
        @Body body: LikeDislikeRequestBody
    ): Observable<Response<SeriesApiResponse>>

    /**
     * v1 series reaction. seriesLikeDislikeV1 sends the same arguments to v1.1.
     */
    @POST("/api/v1/social/series/{slug}/reaction/")
    fun seriesLikeDislike(
        @Path("slug") slug: String,
        @Body body: LikeDislikeRequestBody
    ): Observable<Response<SeriesApiResponse>>

    /**
     * Only the version segment differs from seriesLikeDislike.
     */
    @POST("/api/v1.1/social/series/{slug}/reaction/")
    fun seriesLikeDislikeV1(
        @Path("slug") slug: String,
        @Body body: LikeDislikeRequestBody
    ): Observable<Response<SeriesApiResponse>>

    /**
     * Same path as submitSeriesFeedback, but with SeriesFeedbackRequestBody and a
     * FeedbackApiResponse result, so the method chosen sets both payload and parsing.
     */
    @POST("/api/v1/users/feedback/")
    fun seriesFeedback(@Body body: SeriesFeedbackRequestBody): Observable<Response<FeedbackApiResponse>>


    /**
     * Reasons a series was rejected, by slug, with optional queryMap parameters.
     */
    @GET("/api/v1/series/{slug}/rejection-reasons/")
    fun fetchSeriesRejections(@Path("slug") slug: String, @QueryMap queryMap: HashMap<String, String>): Observable<Response<SeriesRejectionApiResponse>>

    /**
     * Premium series list, parsed into the general SeriesApiResponse.
     */
    @GET("/api/v1/premium/premium-series/")
    fun fetchPremiumSeries(@QueryMap queryMap: HashMap<String, String>): Observable<Response<SeriesApiResponse>>

    /**
     * Premium home page data with its own response model.
     */
    @GET("/api/v1/premium/home/")
    fun fetchPremiumHomeItems(@QueryMap queryMap: HashMap<String, String>): Observable<Response<PremiumHomeApiResponse>>

    /**
     * v1.1 series feedback carrying a SeriesReviewRequestBody. The v1 path takes
     * SubmitFeedbackRequestBody.
     */
    @POST("/api/v1.1/series/feedback/")
    fun seriesReviewLikeDislike(@Body review: SeriesReviewRequestBody): Observable<Response<BasicResponse>>

    /**
     * Saves the app language. Only a BasicResponse comes back.
     */
    @POST("/api/v1/users/app-language/")
    fun postLanguage(@Body body: PostLanguageBody): Observable<Response<BasicResponse>>

    /**
     * Untyped Response<Any> result. Callers can rely only on the HTTP status.
     */
    @POST("/api/v1/social/report/")
    fun socialReport(@Body body: ReportIssueRequestBody): Observable<Response<Any>>

    /**
     * Series-specific report with its own body type, also returning an untyped body.
     */
    @POST("/api/v1/series/report-series/")
    fun reportSeriesIssue(@Body body: ReportSeriesIssueRequestBody): Observable<Response<Any>>

    /**
     * Content report using the same ReportIssueRequestBody as reportUser and socialReport, on a
     * units path.
     */
    @POST("/api/v1/units/report-content/")
    fun reportIssue(@Body body: ReportIssueRequestBody): Observable<Response<Any>>

    /**
     * Search with a fixed path and single-valued map parameters. fetchSearch takes a full URL for
     * repeated filter keys.
     */
    @GET("/api/v1/search/results/")
    fun search(@QueryMap queryMap: HashMap<String, String>): Observable<Response<HomeAllResponse>>

    /**
     * url is search's path with each filter value as its own key (category=a&category=b); the map is
     * added to its query string, so a key present in both is sent twice. A suspend call that throws
     * on a non-2xx status.
     */
    @GET
    suspend fun fetchSearch(@Url url: String, @QueryMap queryMap: HashMap<String, String>): HomeAllResponse

    // Share item api
    @POST("/api/v1/social/share-record/")
    fun itemShare(@Body body: ShareRequestBody): Observable<Response<BasicResponse>>

    /**
     * Requests a share link, and the reply is parsed as a User model.
     */
    @GET("/api/v1/social/share-link/")
    fun getShortLink(@QueryMap queryMap: HashMap<String, String>): Observable<Response<User>>


    // ---------------------------------------------------------------------------------------------
    // Notification Centre
    // ---------------------------------------------------------------------------------------------
    @FormUrlEncoded
    @POST("/api/v1/notifications/send-notification/")
    fun sendNotification(
        @Field("title") title: String,
        @Field("description") description: String,
        @Field("notification_type") notificationType: String?,
        @Field("profile_id") profileId: Int?,
        @Field("series_slug") uri: String?,
        @Field("notification_uuid") uuid: String?,
        @Field("notification_id") notificationId: Int?
    ): Observable<Response<BasicResponse>>

    /**
     * Same form fields and path as sendNotification, but suspend. The nullable fields are omitted
     * when null, and a non-2xx status throws HttpException instead of returning a Response.
     */
    @FormUrlEncoded
    @POST("/api/v1/notifications/send-notification/")
    suspend fun sendNotificationV1(
        @Field("title") title: String,
        @Field("description") description: String,
        @Field("notification_type") notificationType: String?,
        @Field("profile_id") profileId: Int?,
        @Field("series_slug") uri: String?,
        @Field("notification_uuid") uuid: String?,
        @Field("notification_id") notificationId: Int?
    ): BasicResponse

    /**
     * Paged notification list for the current user.
     */
    @GET("/api/v1/users/notifications/")
    fun getUserNotifications(@QueryMap queryMap: HashMap<String, String>): Observable<Response<NotificationCentreApiResponse>>


    // ---------------------------------------------------------------------------------------------
    // User Onboarding Fragment
    // ---------------------------------------------------------------------------------------------
    @GET("/api/v1/users/premium-onboarding/")
    fun premiumOnBoarding(@QueryMap queryMap: HashMap<String, String>): Observable<Response<PremiumOnboardingApiResponse>>

    /**
     * POSTs to the same path premiumOnBoarding reads, with a JSON body.
     */
    @POST("/api/v1/users/premium-onboarding/")
    fun submitPremiumOnBoarding(@Body body: PremiumOnboardingRequestBody): Observable<Response<BasicResponse>>
    // ---------------------------------------------------------------------------------------------


    // ---------------------------------------------------------------------------------------------
    // Profile API
    // ---------------------------------------------------------------------------------------------
    @POST("/api/v1/users/me/update/")
    fun updateMe(@Body multipartBody: MultipartBody): Observable<Response<UserResponse>>

    /**
     * The path sits outside /api, so the request goes to the bare host. It returns
     * ContentItemResponse.
     */
    @GET("/elb-ping/")
    fun pingServer(): Observable<Response<ContentItemResponse>>


    // ---------------------------------------------------------------------------------------------
    // Community Answer section
    // ---------------------------------------------------------------------------------------------
    @POST("/api/v1/community/question/{question_id}/{action}/")
    fun followUnfollowQuestion(
        @Path("question_id") id: Int,
        @Path("action") action: String
    ): Observable<Response<QuestionAnswersApiResponse>>

    /**
     * Comments on an answer, parsed into the shared CommentReplyBody model.
     */
    @GET("/api/v1/community/answer/{answer_id}/comments/")
    fun fetchAnswerComments(
        @Path("answer_id") id: Int,
        @QueryMap queryMap: HashMap<String, String>
    ): Observable<Response<CommentReplyBody>>

    /**
     * Reaction on an answer comment. qnaReplyLikeDislike targets replies instead.
     */
    @POST("/api/v1/community/answer/comment/{comment_id}/reaction/")
    fun qnaCommentLikeDislike(
        @Path("comment_id") id: Int,
        @Body body: LikeDislikeRequestBody
    ): Observable<Response<CommentReplyBody>>

    /**
     * Same path template as communityLikeDislikeReply. Only the path parameter's name differs.
     */
    @POST("/api/v1/community/reply/{reply_id}/reaction/")
    fun likeDislikeActivityPostReply(
        @Path("reply_id") id: Int,
        @Body body: LikeDislikeRequestBody
    ): Observable<Response<CommentReplyBody>>

    /**
     * Reaction on an answer reply, under the answer/reply path.
     */
    @POST("/api/v1/community/answer/reply/{reply_id}/reaction/")
    fun qnaReplyLikeDislike(
        @Path("reply_id") id: Int,
        @Body body: LikeDislikeRequestBody
    ): Observable<Response<CommentReplyBody>>

    /**
     * The Kotlin parameter id fills {post_id}. The comment text is form-encoded as body.
     */
    @POST("/api/v1/community/comment/{post_id}/add/")
    @FormUrlEncoded
    fun addCommunityComment(
        @Field("body") body: String,
        @Path("post_id") id: Int
    ): Observable<Response<CommentReplyBody>>

    /**
     * JSON body on community/reply/{post_id}/add/. addCommunityPostReply form-posts to the same
     * template, so the encoding depends on which method is called.
     */
    @POST("/api/v1/community/reply/{post_id}/add/")
    fun addActivityPostReply(
        @Path("post_id") postId: Int,
        @Body body: CommentRequestBody
    ): Observable<Response<CommentReplyBody>>

    /**
     * Form-encoded reply on the same path template as addActivityPostReply, with the id named
     * comment_id.
     */
    @POST("/api/v1/community/reply/{comment_id}/add/")
    @FormUrlEncoded
    fun addCommunityPostReply(
        @Field("body") body: String,
        @Path("comment_id") commentId: Int
    ): Observable<Response<CommentReplyBody>>

    /**
     * Rx read of a series' units at v1.3. fetchVideosOfSeries1 sends the identical request.
     */
    @GET("/api/v1.3/series/{slug}/units/")
    fun fetchVideosOfSeries(
        @Path("slug") slug: String,
        @QueryMap queryMap: HashMap<String, String>
    ): Observable<Response<SeriesApiResponse>>

    /**
     * Suspend twin of fetchVideosOfSeries. It returns Response<SeriesApiResponse>, so error
     * statuses are returned, not thrown.
     */
    @GET("/api/v1.3/series/{slug}/units/")
    suspend fun fetchVideosOfSeries1(
        @Path("slug") slug: String,
        @QueryMap queryMap: HashMap<String, String>
    ): Response<SeriesApiResponse>

    /**
     * Admin bulk category update, posted as JSON.
     */
    @POST("/api/v1/admin/creator/update-category/")
    fun updateBulkCategory(@Body body: UpdateBulkCategoryRequestBody): Observable<Response<ContentItemResponse>>

    /**
     * POSTs to the users/onboarding/ path that getDefaultTracks reads. A non-2xx status throws.
     */
    @POST("/api/v1/users/onboarding/")
    suspend fun selectOnboardingTrack(@Body body: SelectOnboardingTrackBody): BasicResponse

    /**
     * Reads the default tracks before selectOnboardingTrack posts a choice. No parameters are
     * sent.
     */
    @GET("/api/v1/users/onboarding/")
    suspend fun getDefaultTracks(): GetDefaultTracksResponse

    /**
     * Streak data as a suspend call, so an error status throws HttpException.
     */
    @GET("/api/v1/users/streak/")
    suspend fun fetchStreaksData(@QueryMap queryMap: HashMap<String, String>): StreaksApiResponse

    /**
     * Sends the new unit order in the JSON body and returns the updated series.
     */
    @POST("/api/v1/series/{slug}/update-content/")
    fun updateVideoSequenceInSeries(
        @Path("slug") slug: String,
        @Body body: UpdateSequenceRequestBody
    ): Observable<Response<SeriesApiResponse>>

    /**
     * java.util.HashMap is the same type as the imported HashMap. queryMap goes in the URL and the
     * referrer goes in the JSON body.
     */
    @POST("/api/v1/users/install-referrer/")
    fun setInstallReferrer(
        @QueryMap queryMap: java.util.HashMap<String, String>,
        @Body referrer: InstallReferrerBody
    ): Observable<Response<BasicResponse>>

    /**
     * v1.1 refer-and-earn data, read with caller-supplied query parameters.
     */
    @GET("/api/v1.1/premium/refer-earn/")
    fun fetchReferNEarn(
        @QueryMap queryMap: java.util.HashMap<String, String>
    ): Observable<Response<ReferAndEarnApiResponse>>

    /**
     * Starts a payout and returns a ReferAndEarnPayout, the same model checkPayoutStatus reads.
     */
    @POST("/api/v1/premium/initiate-payout/")
    fun initiatePayout(
        @Body body: InitiatePayoutRequestBody
    ): Observable<Response<ReferAndEarnPayout>>

    /**
     * payoutId is a String placed in one encoded path segment, and the status comes back as a
     * ReferAndEarnPayout.
     */
    @GET("/api/v1.1/premium/payout/{payout_id}/status/")
    fun checkPayoutStatus(@Path("payout_id") payoutId: String): Observable<Response<ReferAndEarnPayout>>

    /**
     * Liked items parsed into LikedVideosResponse, the same model getSavedVideos uses from the
     * library path.
     */
    @GET("/api/v1.1/series/feedback/liked/")
    suspend fun getLikedVideos(@QueryMap queryMap: HashMap<String, String>): LikedVideosResponse

    /**
     * The reply is parsed only as BasicResponse.
     */
    @GET("/api/v1/premium/renewal-plans/")
    fun fetchRenewals(@QueryMap queryMap: java.util.HashMap<String, String>): Observable<Response<BasicResponse>>

    /**
     * v1.1 show detail as an Rx call. fetchShowV2 reads v1.2 into ShowDetailsResponse.
     */
    @GET("/api/v1.1/show/{slug}/")
    fun fetchShow(
        @Path("slug") slug: String,
        @QueryMap queryMap: HashMap<String, String>
    ): Observable<Response<ShowApiResponse>>

    /**
     * Suspend returning Response, so a non-2xx status is returned for the caller to inspect
     * instead of thrown.
     */
    @GET("/api/v1.2/show/{slug}/")
    suspend fun fetchShowV2(
        @Path("slug") slug: String,
        @QueryMap queryMap: HashMap<String, String>
    ): Response<ShowDetailsResponse>

    /**
     * Admin quality call on a comment. The LikeDislikeRequestBody carries the hide choice.
     */
    @POST("/api/v1/admin/comment/{id}/quality/")
    fun hideComment(
        @Path("id") commentId: Int,
        @Body body: LikeDislikeRequestBody
    ): Observable<Response<CommentReplyBody>>

    /**
     * The parameter is named commentId but addresses a reply under admin/reply/{id}/quality/.
     */
    @POST("/api/v1/admin/reply/{id}/quality/")
    fun hideReply(
        @Path("id") commentId: Int,
        @Body body: LikeDislikeRequestBody
    ): Observable<Response<CommentReplyBody>>

    /**
     * Posts a QualityRateBody for a creator and parses the updated User.
     */
    @POST("/api/v1/admin/creator/{user_id}/quality/")
    fun qualityRateUser(
        @Path("user_id") userId: Int,
        @Body quality: QualityRateBody
    ): Observable<Response<User>>

    /**
     * Admin quality call on a community post, returning CommunityPostApiResponse.
     */
    @POST("/api/v1/admin/post/{post_id}/quality/")
    fun hidePost(
        @Path("post_id") id: Int,
        @Body body: LikeDislikeRequestBody
    ): Observable<Response<CommunityPostApiResponse>>

    /**
     * Posts written by one user, with the numeric id in the path and paging through queryMap.
     */
    @GET("/api/v1/users/{userId}/posts/")
    fun fetchUserPost(
        @Path("userId") userId: Int,
        @QueryMap queryMap: java.util.HashMap<String, String>
    ): Observable<Response<CommunityPostApiResponse>>
}
