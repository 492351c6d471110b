/*
 * Declares the backend HTTP calls the app makes through Retrofit. They cover session start, news
 * and video feeds, accounts, comments, user posts, uploads, purchases, points, safety reports,
 * elections and weather. Retrofit builds each request from the annotations. The body is either a
 * typed request object or a loose HashMap, and the converter set on the Retrofit instance decodes
 * the reply into a BaseResponse envelope. Calls come in three styles: Call objects the caller
 * executes or enqueues, Flow values from an installed call adapter, and suspend functions run in a
 * coroutine. The interface keeps no state; base URL, client and most headers come from the
 * Retrofit setup.
 */
package app.net.errors

import com.zaldatix.android.brivobex.model.AdConfigBean
import com.zaldatix.android.brivobex.model.AuthModel
import com.zaldatix.android.brivobex.model.City
import com.zaldatix.android.brivobex.model.KeywordCategoryReport
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.model.NewsMedia
import com.zaldatix.android.brivobex.model.NewsMediaV2
import com.zaldatix.android.brivobex.model.Notice
import com.zaldatix.android.brivobex.model.SubSafetyEvent
import com.zaldatix.android.brivobex.model.UserNewsTag
import com.zaldatix.android.brivobex.model.election.ElectionVoteResult
import com.zaldatix.android.brivobex.network.req.CityLocationResponse
import com.zaldatix.android.brivobex.network.req.CityNewsReq
import com.zaldatix.android.brivobex.network.req.CityResponse
import com.zaldatix.android.brivobex.network.req.CitySeachReq
import com.zaldatix.android.brivobex.network.req.CommonNewsIdReq
import com.zaldatix.android.brivobex.network.req.CrimeReportReq
import com.zaldatix.android.brivobex.network.req.CrimeTypeConfig
import com.zaldatix.android.brivobex.network.req.DownloadReq
import com.zaldatix.android.brivobex.network.req.ElectionPostContentReq
import com.zaldatix.android.brivobex.network.req.FcmTokenReq
import com.zaldatix.android.brivobex.network.req.FollowCityReq
import com.zaldatix.android.brivobex.network.req.FollowMediaReq
import com.zaldatix.android.brivobex.network.req.ForWidgetReq
import com.zaldatix.android.brivobex.network.req.ForyouNewsReq
import com.zaldatix.android.brivobex.network.req.FullNewsReq
import com.zaldatix.android.brivobex.network.req.GcsFileSuccessReq
import com.zaldatix.android.brivobex.network.req.GcsFileTokenReq
import com.zaldatix.android.brivobex.network.req.GcsFileTokenResp
import com.zaldatix.android.brivobex.network.req.GetShareUrlReq
import com.zaldatix.android.brivobex.network.req.HistoryTodayNewsResponse
import com.zaldatix.android.brivobex.network.req.InitType
import com.zaldatix.android.brivobex.network.req.LocalPageResponse
import com.zaldatix.android.brivobex.network.req.LocationReq
import com.zaldatix.android.brivobex.network.req.LoginReq
import com.zaldatix.android.brivobex.network.req.NewestReq
import com.zaldatix.android.brivobex.network.req.NewsMediaPageReq
import com.zaldatix.android.brivobex.network.req.NewsOpenReq
import com.zaldatix.android.brivobex.network.req.NewsReportReq
import com.zaldatix.android.brivobex.network.req.NoticeConfigReq
import com.zaldatix.android.brivobex.network.req.NoticeReq
import com.zaldatix.android.brivobex.network.req.PageReq
import com.zaldatix.android.brivobex.network.req.PageResponse
import com.zaldatix.android.brivobex.network.req.PreferenceNewsReq
import com.zaldatix.android.brivobex.network.req.PreferenceReq
import com.zaldatix.android.brivobex.network.req.PushReq
import com.zaldatix.android.brivobex.network.req.RecommendMediaReq
import com.zaldatix.android.brivobex.network.req.SafetyEventResponse
import com.zaldatix.android.brivobex.network.req.SafetyMapReq
import com.zaldatix.android.brivobex.network.req.SequenceFollowReq
import com.zaldatix.android.brivobex.network.req.UgcPostContentReq
import com.zaldatix.android.brivobex.network.req.UpdateCityReq
import com.zaldatix.android.brivobex.network.rsp.BaseResponse
import com.zaldatix.android.brivobex.network.rsp.BlockMediaListRsp
import com.zaldatix.android.brivobex.network.rsp.BlockUserListRsp
import com.zaldatix.android.brivobex.network.rsp.BonusPoint
import com.zaldatix.android.brivobex.network.rsp.CandidateDetailResp
import com.zaldatix.android.brivobex.network.rsp.CandidateH2hResp
import com.zaldatix.android.brivobex.network.rsp.CandidateResp
import com.zaldatix.android.brivobex.network.rsp.CheckRemindResponse
import com.zaldatix.android.brivobex.network.rsp.CirmeReportPush
import com.zaldatix.android.brivobex.network.rsp.CommonConfig
import com.zaldatix.android.brivobex.network.rsp.DailyTrendingNewsResp
import com.zaldatix.android.brivobex.network.rsp.ElectionDetailInfoRsp
import com.zaldatix.android.brivobex.network.rsp.ElectionScheduleResp
import com.zaldatix.android.brivobex.network.rsp.ExchangeRecord
import com.zaldatix.android.brivobex.network.rsp.FavorNewsResp
import com.zaldatix.android.brivobex.network.rsp.FavorNewsStatusResp
import com.zaldatix.android.brivobex.network.rsp.FollowCityResponse
import com.zaldatix.android.brivobex.network.rsp.FollowMediaResp
import com.zaldatix.android.brivobex.network.rsp.FollowMediaSequenceResp
import com.zaldatix.android.brivobex.network.rsp.GetPushByCategoryResp
import com.zaldatix.android.brivobex.network.rsp.GetShareUrlResp
import com.zaldatix.android.brivobex.network.rsp.ListenNewsListResp
import com.zaldatix.android.brivobex.network.rsp.ListenNewsResp
import com.zaldatix.android.brivobex.network.rsp.MediaInfoRsp
import com.zaldatix.android.brivobex.network.rsp.NewsCategoriesResponse
import com.zaldatix.android.brivobex.network.rsp.NewsInfoRsp
import com.zaldatix.android.brivobex.network.rsp.NewsMediaPageRsp
import com.zaldatix.android.brivobex.network.rsp.NoticeResp
import com.zaldatix.android.brivobex.network.rsp.PreferenceRes
import com.zaldatix.android.brivobex.model.PushStrategyListResp
import com.zaldatix.android.brivobex.network.rsp.QueryCityReportResp
import com.zaldatix.android.brivobex.network.rsp.ReadDurationBean
import com.zaldatix.android.brivobex.network.rsp.RelateRsp
import com.zaldatix.android.brivobex.network.rsp.SubjectResp
import com.zaldatix.android.brivobex.network.rsp.TaskInfo
import com.zaldatix.android.brivobex.network.rsp.TaskPointsGoodsListRsp
import com.zaldatix.android.brivobex.network.rsp.TaskSignInCompleteResp
import com.zaldatix.android.brivobex.network.rsp.TaskSignInConfigResp
import com.zaldatix.android.brivobex.network.rsp.TaskUserPointsResp
import com.zaldatix.android.brivobex.network.rsp.TimeTrendingNewsResp
import com.zaldatix.android.brivobex.network.rsp.TopNewsResp
import com.zaldatix.android.brivobex.network.rsp.TopicNameList
import com.zaldatix.android.brivobex.network.rsp.TopicsResp
import com.zaldatix.android.brivobex.network.rsp.UgcDetailInfoRsp
import com.zaldatix.android.brivobex.network.rsp.UpdateCityRsp
import com.zaldatix.android.brivobex.network.rsp.UpgradeNoticeInfo
import com.zaldatix.android.brivobex.network.rsp.User
import com.zaldatix.android.brivobex.network.rsp.UserContent
import com.zaldatix.android.brivobex.network.rsp.UserHomePageRsp
import com.zaldatix.android.brivobex.network.rsp.UserInfoRsp
import com.zaldatix.android.brivobex.network.rsp.UserPowerResp
import com.zaldatix.android.brivobex.network.rsp.VersionResp
import com.zaldatix.android.brivobex.network.rsp.VideoInfoRsp
import com.zaldatix.android.brivobex.network.rsp.comment.AddComment
import com.zaldatix.android.brivobex.network.rsp.comment.AddReply
import com.zaldatix.android.brivobex.network.rsp.comment.Comment
import com.zaldatix.android.brivobex.network.rsp.comment.ReplyComment
import com.zaldatix.android.brivobex.network.rsp.comment.ReplyList
import com.zaldatix.android.brivobex.network.rsp.pay.ProductItemList
import com.zaldatix.android.brivobex.weather.data.WeatherAlertRsp
import com.zaldatix.android.brivobex.weather.data.WeatherBackgroundRsp
import com.zaldatix.android.brivobex.weather.data.WeatherDetailRsp
import com.zaldatix.android.brivobex.weather.req.WeatherReq

import kotlinx.coroutines.flow.Flow

import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Url

import java.util.HashMap

/**
 * Retrofit.create accepts only interfaces, and each method must carry exactly one HTTP method
 * annotation. Paths starting with "/" resolve from the host root, while paths without it resolve
 * against the base URL's path. With a base path of /v1/, "api/x" becomes /v1/api/x but "/api/x"
 * stays /api/x.
 */
interface NewsApiService {
    /**
     * Returns an unstarted Call. execute() blocks the calling thread and enqueue() runs on
     * OkHttp's dispatcher. A Call can run only once, so a retry needs clone().
     */
    @POST("/api/enter/init")
    fun initSession(@Body req: InitType): Call<BaseResponse<AuthModel>>

    /**
     * Same endpoint and body as initSession, but wrapped in a Flow. Retrofit's built-in adapters
     * do not produce Flow, so when the request fires and how HTTP errors surface are decided by
     * the call adapter registered for it.
     */
    @POST("/api/enter/init")
    fun initSessionRx(@Body req: InitType): Flow<BaseResponse<AuthModel>>

    @POST("/api/sys/queryConfig")
    fun getCommonConfig(): Flow<BaseResponse<CommonConfig>>

    @POST("/api/sys/recommendNewsMedia")
    fun recommendNewsMedia(@Body req: RecommendMediaReq): Flow<BaseResponse<Any>>

    /**
     * For a suspend function with a plain body type, a non-2xx status throws
     * retrofit2.HttpException and a connection failure throws IOException, so callers need
     * try/catch rather than a status check. This path starts with "/", while the comment and reply
     * paths that follow do not.
     */
    @POST("/api/interact/replyList")
    suspend fun getReplyList(
        @Body params: HashMap<String, String>,
    ): BaseResponse<ReplyList>

    /**
     * Map keys and values become the body fields exactly as the caller sets them; nothing here
     * checks that required keys are present.
     */
    @POST("api/interact/comment")
    suspend fun postComment(
        @Body params: HashMap<String, String>,
    ): BaseResponse<AddComment>

    @POST("api/interact/reply")
    suspend fun postReply(
        @Body params: HashMap<String, String>,
    ): BaseResponse<AddReply>

    /**
     * The page inside the envelope is declared nullable, so callers must handle a missing page
     * even on success. The path has no leading slash, so it resolves under the base URL's path.
     */
    @POST("api/news/push/local/forResidentPush")
    suspend fun getResidentPushNews(
        @Body req: PushReq,
    ): BaseResponse<PageResponse<News>?>

    /**
     * Map values are typed Any, so each one is serialized according to its runtime type by the
     * converter. The suspend getForYouNewsPage that follows targets /api/news/v3/forUser, the same
     * endpoint as the Flow-based getForYouNews. A change to that request must therefore be made to
     * both.
     */
    @POST("/api/news/v2/forOpenScreen")
    suspend fun getOpenScreenNews(
        @Body params: HashMap<String, Any>,
    ): BaseResponse<PageResponse<News>>?

    @POST("/api/news/v3/forUser")
    suspend fun getForYouNewsPage(@Body req: ForyouNewsReq): BaseResponse<PageResponse<News>>?

    @POST("/api/media/mediaInfoListByPage")
    fun getMediaInfoList(
        @Body params: HashMap<String, Any>,
    ): Flow<BaseResponse<PageResponse<NewsMediaV2>>?>

    /**
     * A nullable return type does not turn HTTP failures into null. Retrofit's suspend support
     * still throws HttpException on a non-2xx status.
     */
    @POST("/api/media/info")
    suspend fun getMediaInfo(
        @Body params: HashMap<String, Any>,
    ): BaseResponse<MediaInfoRsp>?

    @POST("/api/media/queryBlackMediaList")
    suspend fun getBlockedMediaList(): BaseResponse<PageResponse<BlockMediaListRsp>>?

    @POST("/api/media/report")
    suspend fun reportMedia(@Body params: HashMap<String, Any>): BaseResponse<Void>

    /**
     * Emits a nullable envelope; skipping null emissions is left to the collector.
     */
    @POST("/api/media/feedList")
    fun getMediaFeedList(@Body params: HashMap<String, Any>): Flow<BaseResponse<PageResponse<News>>?>

    /**
     * Both this call and the Flow-based getUserInfo after it post to /api/user/info. They differ
     * only in calling style and share one server contract.
     */
    @POST("/api/user/info")
    suspend fun fetchUserInfo(): BaseResponse<UserInfoRsp>?

    @POST("/api/user/info")
    fun getUserInfo(): Flow<BaseResponse<UserInfoRsp>?>

    /**
     * The data type is Void, which has no instances, so the data field can only decode to null.
     * Any outcome must be read from the envelope itself or from a thrown exception.
     */
    @POST("/api/user/heartbeat")
    suspend fun sendHeartbeat(): BaseResponse<Void>?

    @POST("/api/user/getUserPreferences")
    fun getUserPreferencesSimple(): Flow<BaseResponse<TopicsResp>?>

    /**
     * Same endpoint as getUserPreferencesSimple above, which sends an empty body. This form sends
     * the caller's map, so the two differ only in whether body fields are supplied.
     */
    @POST("/api/user/getUserPreferences")
    fun getUserPreferencesTopics(@Body params: HashMap<String, Any>): Flow<BaseResponse<TopicsResp>?>

    /**
     * The body is a typed object, so the field set is fixed by KeywordCategoryReport rather than
     * by each caller's map.
     */
    @POST("/api/user/newsPreferences")
    suspend fun reportNewsPreferences(@Body report: KeywordCategoryReport): BaseResponse<Any>?

    @POST("/api/user/updateUserInfo")
    suspend fun updateUserInfo(@Body params: HashMap<String, String>): BaseResponse<Void>?

    @POST("/api/user/updateUserPhoto")
    suspend fun updateUserPhoto(@Body params: HashMap<String, String>): BaseResponse<UserInfoRsp>?

    @POST("/api/user/blackAppeal")
    suspend fun submitBlackAppeal(@Body params: HashMap<String, String>): BaseResponse<Any>?

    @POST("/api/user/updateNoticeConf")
    fun updateNoticeConfigUser(@Body params: HashMap<String, Any>): Flow<BaseResponse<User>?>

    /**
     * Follow and unfollow take the same FollowMediaReq and return the same FollowMediaResp. Only
     * the path decides which action the server performs.
     */
    @POST("/api/user/follow")
    fun followMedia(@Body req: FollowMediaReq): Flow<BaseResponse<FollowMediaResp>?>

    @POST("/api/user/unFollow")
    fun unfollowMedia(@Body req: FollowMediaReq): Flow<BaseResponse<FollowMediaResp>?>

    @POST("/api/user/followTag")
    fun followTag(@Body params: HashMap<String, Any>): Flow<BaseResponse<Any>?>

    @POST("/api/user/followCityV2")
    fun followCity(@Body req: FollowCityReq): Flow<BaseResponse<Void>?>

    @POST("/api/user/updateCity")
    suspend fun updateCity(@Body req: UpdateCityReq): BaseResponse<UpdateCityRsp>?

    @POST("/api/user/checkCollection")
    fun checkCollectionStatus(
        @Body req: CommonNewsIdReq,
    ): Flow<BaseResponse<FavorNewsStatusResp?>?>

    /**
     * Adding, checking and removing a collection (checkCollectionStatus above, removeCollection
     * further down) all take CommonNewsIdReq. Add and remove both decode FavorNewsResp.
     */
    @POST("/api/user/collection")
    fun addCollection(
        @Body req: CommonNewsIdReq,
    ): Flow<BaseResponse<FavorNewsResp?>?>

    @POST("/api/user/updatePreference")
    fun updatePreference(@Body req: PreferenceReq): Flow<BaseResponse<PreferenceRes?>?>

    @POST("/api/user/followListBySequence")
    suspend fun getFollowListBySequence(@Body req: SequenceFollowReq): BaseResponse<FollowMediaSequenceResp>?

    @POST("/api/user/getFollowTagList")
    fun getFollowedTags(): Flow<BaseResponse<PageResponse<UserNewsTag?>?>?>

    @POST("/api/user/getPushStrategyList")
    suspend fun getPushStrategyList(): BaseResponse<PushStrategyListResp>?

    @POST("/api/user/updateUserChannel")
    fun updateUserChannel(@Body params: HashMap<String, String>): Flow<BaseResponse<Any>?>

    /**
     * HashMap<String, Int> limits every body value to an Int. A string or nested field cannot be
     * added without changing the signature.
     */
    @POST("/api/user/updateUserType")
    fun updateUserType(
        @Body params: HashMap<String, Int>,
    ): Flow<BaseResponse<UserInfoRsp>?>

    @POST("/api/user/delUserPreferences")
    fun deleteUserPreferences(@Body params: HashMap<String, Any>): Flow<BaseResponse<Any>?>

    @POST("/api/user/homePage")
    suspend fun getUserHomePage(@Body params: HashMap<String, Any>): BaseResponse<UserHomePageRsp>?

    @POST("/api/user/queryBlackUserList")
    suspend fun getBlockedUserList(): BaseResponse<PageResponse<BlockUserListRsp>>?

    @POST("/api/user/logout")
    fun logout(): Flow<BaseResponse<Void?>?>

    /**
     * Decodes the same AuthModel type that initSession returns, here inside a nullable Flow
     * element.
     */
    @POST("/api/user/thirdLogin")
    fun thirdPartyLogin(@Body req: LoginReq): Flow<BaseResponse<AuthModel>?>

    @POST("/api/user/fcmToken")
    suspend fun uploadFcmToken(@Body req: FcmTokenReq): BaseResponse<Void>?

    @POST("/api/user/report")
    suspend fun reportUser(@Body params: HashMap<String, Any>): BaseResponse<Void>?

    @POST("/api/user/unCollection")
    fun removeCollection(@Body req: CommonNewsIdReq): Flow<BaseResponse<FavorNewsResp?>?>

    /**
     * The data is typed Any?, so callers get no typed fields and must cast whatever the converter
     * produced.
     */
    @POST("/api/user/v3/pushByCategory/update")
    fun updatePushByCategory(@Body params: HashMap<String, Any>): Flow<BaseResponse<Any?>?>

    @POST("/api/user/v3/pushByCategory/get")
    suspend fun getPushByCategory(): BaseResponse<GetPushByCategoryResp?>

    @POST("/api/user/v3/collectionList")
    fun getCollectionList(@Body params: HashMap<String, Any>): Flow<BaseResponse<PageResponse<News?>?>?>

    /**
     * Sends the same FullNewsReq to the same path as getNewsInfoCall below. Only the calling style
     * and error behaviour differ.
     */
    @POST("/api/news/newsInfo")
    fun getNewsInfo(@Body req: FullNewsReq): Flow<BaseResponse<NewsInfoRsp?>>

    /**
     * Returning Response means a non-2xx status does not throw. Instead, code() and headers() are
     * exposed, body() is null on failure, and the error payload must be read from errorBody(),
     * which should be closed after use.
     */
    @POST("/api/news/newsInfo")
    suspend fun getNewsInfoCall(@Body req: FullNewsReq): Response<BaseResponse<NewsInfoRsp?>?>

    /**
     * Values typed Any? allow null entries. Whether such a key is sent as null or omitted depends
     * on the converter's null handling.
     */
    @POST("/api/news/v2/searchNewsInfo")
    fun searchNews(@Body params: HashMap<String, Any?>): Flow<BaseResponse<PageResponse<News>?>>

    @POST("/api/news/searchMediaInfo")
    fun searchMediaInfo(@Body params: HashMap<String, Any?>): Flow<BaseResponse<PageResponse<NewsMediaV2>>?>

    @POST("/api/news/newestNews")
    fun getNewestNews(@Body req: NewestReq): Flow<BaseResponse<PageResponse<News?>?>?>

    @POST("/api/news/topMewsMediaList")
    suspend fun getTopNewsMediaList(): BaseResponse<PageResponse<NewsMedia>?>

    @POST("/api/news/v2/realtimeNews")
    suspend fun getRealtimeNews(@Body params: HashMap<String, Any>): BaseResponse<TimeTrendingNewsResp?>

    @POST("/api/news/v2/historyNewsList")
    fun getHistoryNewsList(@Body params: HashMap<String, Any?>): Flow<BaseResponse<PageResponse<News>?>?>

    @POST("/api/news/v2/popupRecommend")
    fun getPopupRecommend(@Body params: HashMap<String, Any>): Flow<BaseResponse<PageResponse<News?>?>>

    @POST("/api/news/feed/recommend/forWeather")
    fun getWeatherRecommendNews(@Body params: HashMap<String, Any>): Flow<BaseResponse<PageResponse<News?>?>?>

    @POST("/api/news/feed/recommend/forDetails")
    fun getDetailRecommendNews(@Body params: HashMap<String, Any>): Flow<BaseResponse<PageResponse<News?>?>?>

    @POST("/api/news/v2/getHotNews")
    suspend fun getHotNews(@Body params: HashMap<String, Any>): BaseResponse<TopNewsResp?>?

    @POST("/api/news/v2/getSpecialNews")
    fun getSpecialNews(@Body params: HashMap<String, Any?>): Flow<BaseResponse<PageResponse<News?>?>?>

    @POST("/api/news/v2/getSpecialList")
    fun getSpecialTopicList(@Body params: HashMap<String, Any>): Flow<BaseResponse<TopicNameList>>

    /**
     * Decodes into TopNewsResp, the same type getHotNews returns, so one consumer can read either
     * reply.
     */
    @POST("/api/news/v2/forWidget")
    suspend fun getWidgetNews(@Body req: ForWidgetReq): BaseResponse<TopNewsResp?>?

    @POST("/api/news/v2/dailyTrendingNews")
    suspend fun getDailyTrendingNews(@Body params: HashMap<String, Any>): BaseResponse<DailyTrendingNewsResp?>

    /**
     * Same endpoint and ForyouNewsReq as the suspend getForYouNewsPage, but page items are
     * declared News? here. Null items must be filtered before use.
     */
    @POST("/api/news/v3/forUser")
    fun getForYouNews(@Body req: ForyouNewsReq): Flow<BaseResponse<PageResponse<News?>?>?>

    /**
     * Decodes DailyTrendingNewsResp, as getDailyTrendingNews does, not the TimeTrendingNewsResp of
     * getRealtimeNews. Switching between the two realtime paths also means switching response
     * handling.
     */
    @POST("/api/news/v2/realtimeNewsV2")
    suspend fun getRealtimeNewsV2(@Body params: HashMap<String, Any>): BaseResponse<DailyTrendingNewsResp?>

    @POST("/api/news/v3/forUserForcePush")
    fun getForcePushNews(@Body params: HashMap<String, Any>): Flow<BaseResponse<PageResponse<News?>?>?>

    @POST("/api/news/v3/relatedNews")
    fun getRelatedNews(@Body params: HashMap<String, Any?>): Flow<BaseResponse<PageResponse<News>?>?>

    @POST("/api/news/v3/editRecommend")
    suspend fun getEditRecommendNews(): BaseResponse<PageResponse<News?>?>

    @POST("/api/news/download")
    fun getDownloadNews(@Body req: DownloadReq): Flow<BaseResponse<PageResponse<News?>?>?>

    @POST("/api/news/followNews")
    fun getFollowedNews(@Body req: PageReq): Flow<BaseResponse<PageResponse<News?>?>?>

    @POST("/api/news/aiFeedback")
    suspend fun submitAiFeedback(@Body params: HashMap<String, Any>): BaseResponse<Void>

    @POST("/api/news/mediaCategory")
    suspend fun getMediaCategories(): BaseResponse<NewsCategoriesResponse>

    /**
     * This path has no leading slash, so it resolves under the base URL's path, unlike most of the
     * news calls around it.
     */
    @POST("api/news/getReadInfo")
    fun getReadDuration(): Flow<BaseResponse<ReadDurationBean>>

    @POST("/api/news/uninterested")
    suspend fun markUninterested(@Body params: HashMap<String, String>): BaseResponse<Void>

    @POST("/api/news/v2/localTop")
    suspend fun getLocalTopNews(@Body params: HashMap<String, Any>): BaseResponse<PageResponse<News?>?>?

    @POST("/api/news/v2/related")
    fun getRelated(@Body params: HashMap<String, Any>): Flow<BaseResponse<RelateRsp?>?>

    /**
     * Both this call and getLocalNews post a map to /api/news/v3/localNews. This one decodes
     * PageResponse and getLocalNews decodes LocalPageResponse. Fields the chosen type does not
     * declare are not available to its caller.
     */
    @POST("/api/news/v3/localNews")
    fun getLocalNewsFeed(@Body params: HashMap<String, Any>): Flow<BaseResponse<PageResponse<News?>?>?>

    @POST("/api/news/v3/notInterested")
    suspend fun markNotInterested(@Body params: HashMap<String, String>): BaseResponse<Void>

    @POST("/api/news/v3/interested")
    suspend fun markInterested(@Body params: HashMap<String, String>): BaseResponse<Void>

    @POST("/api/news/v2/dailyTopNewsList")
    suspend fun getDailyTopNewsList(@Body params: HashMap<String, Any>): BaseResponse<ListenNewsListResp?>?

    @POST("/api/news/v2/dailyTopNewsForDay")
    suspend fun getDailyTopNewsForDay(@Body params: HashMap<String, String>): BaseResponse<ListenNewsResp?>?

    @POST("/api/news/v2/deepLinkNews")
    suspend fun getDeepLinkNews(@Body params: HashMap<String, Any>): Response<BaseResponse<NewsInfoRsp?>?>

    @POST("/api/news/newsMediaPage")
    suspend fun getNewsMediaPage(@Body req: NewsMediaPageReq): BaseResponse<NewsMediaPageRsp?>?

    @POST("/api/news/v2/categoryNews")
    fun getCategoryNews(@Body req: PreferenceNewsReq): Flow<BaseResponse<PageResponse<News?>?>?>

    /**
     * This is the only use of LocalPageResponse in this interface, so changes to that type affect
     * this call alone.
     */
    @POST("/api/news/v3/localNews")
    fun getLocalNews(@Body params: HashMap<String, Any>): Flow<BaseResponse<LocalPageResponse<News>?>?>

    /**
     * Every body value must be an Int.
     */
    @POST("/api/news/v2/historyTodayNews")
    suspend fun getHistoryTodayNews(@Body params: HashMap<String, Int>): BaseResponse<HistoryTodayNewsResponse>?

    @POST("/api/news/v2/readingReports")
    suspend fun reportReadingDuration(@Body params: HashMap<String, Any>): BaseResponse<Void>

    @POST("/api/news/push/local/forRetainPush")
    fun getRetainPushNews(@Body params: HashMap<String, Any>): Flow<BaseResponse<PageResponse<News?>?>?>

    @POST("/api/news/v2/cityNews")
    fun getCityNews(@Body req: CityNewsReq): Flow<BaseResponse<PageResponse<News?>?>?>

    /**
     * Both this call and openNews post to /api/news/open. This one sends a typed NewsOpenReq and
     * openNews a free-form map, so the server receives whatever field names each caller builds.
     */
    @POST("/api/news/open")
    fun reportNewsOpen(
        @Body req: NewsOpenReq,
    ): Flow<BaseResponse<Void?>?>

    /**
     * The Flow element here is a non-null BaseResponse<Void>, unlike the nullable one of
     * reportNewsOpen. Data decodes only to null in both.
     */
    @POST("/api/news/open")
    fun openNews(@Body params: HashMap<String, Any?>): Flow<BaseResponse<Void>>

    @POST("api/news/feedback")
    suspend fun submitNewsFeedback(@Body params: HashMap<String, String>): BaseResponse<Void>

    @POST("/api/news/reportPushResult")
    fun reportPushResult(@Body params: HashMap<String, Any>): Flow<BaseResponse<Void?>>

    /**
     * Data is typed Any?, so the reply has no fixed shape for callers to rely on.
     */
    @POST("/api/news/reportCount")
    suspend fun reportNewsCount(
        @Body req: NewsReportReq,
    ): BaseResponse<Any?>

    @POST("/api/news/reportUntruth")
    suspend fun reportUntruthNews(@Body params: HashMap<String, String>): BaseResponse<Void>

    @POST("/api/news/getShareUrl")
    suspend fun getShareUrl(
        @Body req: GetShareUrlReq,
    ): BaseResponse<GetShareUrlResp?>?

    @POST("/api/city/search")
    suspend fun searchCity(@Body req: CitySeachReq): BaseResponse<CityResponse<City>?>

    @POST("/api/city/location")
    suspend fun getCityLocation(@Body req: LocationReq): BaseResponse<CityLocationResponse?>?

    @POST("/api/city/locationByIp")
    suspend fun getLocationByIp(): BaseResponse<CityResponse<City>?>

    /**
     * Shares LocationReq with getCityLocation but decodes CityResponse<City> instead of
     * CityLocationResponse. The same input therefore yields different reply types.
     */
    @POST("/api/city/locationList")
    suspend fun getCityLocationList(@Body req: LocationReq): BaseResponse<CityResponse<City>?>

    @POST("/api/city/feedback")
    fun submitCityFeedback(@Body params: HashMap<String, String>): Flow<BaseResponse<Void>>

    /**
     * This call and getShortVideoFeedPage hit the same feed endpoint with the same map body, one
     * as a Flow and one as a suspend call. Their bodies must be kept in step.
     */
    @POST("/api/video/short/feedList")
    fun getShortVideoFeed(@Body params: HashMap<String, Any>): Flow<BaseResponse<PageResponse<News>>?>

    @POST("/api/video/short/feedList")
    suspend fun getShortVideoFeedPage(@Body params: HashMap<String, Any>): BaseResponse<PageResponse<News>>?

    @POST("/api/video/short/search")
    fun searchShortVideos(@Body params: HashMap<String, Any?>): Flow<BaseResponse<PageResponse<News>>?>

    @POST("/api/video/short/playError")
    fun reportShortVideoPlayError(@Body params: HashMap<String, Any>): Flow<BaseResponse<Void>>

    /**
     * Uses FullNewsReq like the news-detail calls, but decodes into VideoInfoRsp.
     */
    @POST("/api/video/short/detail")
    fun getShortVideoDetail(@Body req: FullNewsReq): Flow<BaseResponse<VideoInfoRsp?>?>

    /**
     * getUserLikeList, getUserComments and getUserReactionList decode pages of UserContent.
     * getUserContentList, declared between them, decodes pages of News.
     */
    @POST("/api/interact/userLikeList")
    suspend fun getUserLikeList(@Body params: HashMap<String, Any>): BaseResponse<PageResponse<UserContent>?>?

    @POST("/api/interact/userContentList")
    suspend fun getUserContentList(@Body params: HashMap<String, Any>): BaseResponse<PageResponse<News>?>?

    @POST("/api/interact/deleteComment")
    suspend fun deleteComment(@Body params: HashMap<String, String>): BaseResponse<Void>

    @POST("/api/interact/newsLike")
    suspend fun likeNews(@Body params: HashMap<String, String>): BaseResponse<Void>

    /**
     * The Boolean is the decoded data field and is separate from the HTTP status. A failing status
     * raises HttpException before any Boolean is read.
     */
    @POST("/api/interact/setCommentRemind")
    suspend fun setCommentRemind(@Body params: HashMap<String, String>): BaseResponse<Boolean>

    @POST("/api/interact/setContentRemind")
    suspend fun setContentRemind(@Body params: HashMap<String, String>): BaseResponse<Boolean>

    /**
     * Relative path, like postComment and postReply. likeComment, deleteComment and getReplyList
     * start with "/api/interact/", so with a non-root base path the two groups resolve to
     * different directories.
     */
    @POST("api/interact/commentList")
    fun getCommentList(@Body params: HashMap<String, String>): Flow<BaseResponse<PageResponse<Comment>?>?>

    @POST("/api/interact/deleteRemind")
    suspend fun deleteRemind(@Body params: HashMap<String, String>): BaseResponse<Boolean>

    @POST("/api/interact/commentLike")
    suspend fun likeComment(@Body params: HashMap<String, String>): BaseResponse<Comment>

    @POST("/api/interact/replyLike")
    suspend fun likeReply(@Body params: HashMap<String, String>): BaseResponse<ReplyComment?>

    @POST("/api/interact/report")
    suspend fun reportComment(@Body params: HashMap<String, String>): BaseResponse<Void>

    @POST("/api/interact/userCommentList")
    suspend fun getUserComments(@Body params: HashMap<String, Any>): BaseResponse<PageResponse<UserContent>?>?

    @POST("/api/interact/userReactionList")
    suspend fun getUserReactionList(@Body params: HashMap<String, Any>): BaseResponse<PageResponse<UserContent>?>?

    @POST("/api/interact/noticeConf")
    fun updateNoticeConfig(@Body req: NoticeConfigReq): Flow<BaseResponse<Void?>?>

    @POST("/api/ugc/getDetail")
    fun getUgcDetail(@Body params: HashMap<String, Any>): Flow<BaseResponse<UgcDetailInfoRsp?>>

    /**
     * getUgcSubject and querySubjects take the same map and decode the same page type. They differ
     * in path and in whether the envelope itself is nullable.
     */
    @POST("/api/ugc/subject")
    suspend fun getUgcSubject(@Body params: HashMap<String, String>): BaseResponse<PageResponse<SubjectResp?>?>

    @POST("/api/ugc/querySubject")
    suspend fun querySubjects(@Body params: HashMap<String, String>): BaseResponse<PageResponse<SubjectResp?>?>?

    @POST("/api/ugc/postContent")
    suspend fun postUgcContent(@Body req: UgcPostContentReq): BaseResponse<UgcDetailInfoRsp>?

    @POST("/api/ugc/delContent")
    suspend fun deleteUgcContent(@Body params: HashMap<String, String>): BaseResponse<Void>

    @POST("/api/ugc/content/feedback")
    suspend fun submitUgcContentFeedback(@Body params: HashMap<String, String>): BaseResponse<Void>

    @POST("/api/ugc/queryBySubject")
    fun getUgcBySubject(@Body params: HashMap<String, Any>): Flow<BaseResponse<PageResponse<News?>?>?>

    @POST("/api/ugc/searchContent")
    fun searchUgcContent(@Body params: HashMap<String, Any?>): Flow<BaseResponse<PageResponse<News?>?>?>

    @PUT
    suspend fun uploadFile(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Body body: RequestBody,
    ): Unit

    /**
     * The token request and the success report go to the API server through host-root paths. By
     * contrast, uploadFile's target and credentials are entirely caller-supplied.
     */
    @POST("/api/file/token")
    suspend fun requestUploadToken(
        @Body req: GcsFileTokenReq,
    ): BaseResponse<GcsFileTokenResp?>?

    @POST("/api/file/success")
    suspend fun reportUploadSuccess(
        @Body req: GcsFileSuccessReq,
    ): BaseResponse<Void>

    @POST("/api/sys/checkVersion")
    fun checkVersion(): Flow<BaseResponse<VersionResp?>?>

    @POST("/api/sys/checkUpgradeNotice")
    fun checkUpgradeNotice(): Flow<BaseResponse<UpgradeNoticeInfo>>

    @POST("/api/sys/feedback")
    suspend fun submitFeedback2(@Body params: HashMap<String, String>): BaseResponse<Any>

    @POST("/api/sys/newParamConfig")
    fun getAdConfig(): Flow<BaseResponse<AdConfigBean?>?>

    /**
     * Values must be Int, so no string filter can be sent in this body.
     */
    @POST("/api/user/followCityListV2")
    suspend fun getFollowedCityList(@Body params: HashMap<String, Int>): BaseResponse<FollowCityResponse?>?

    @POST("/api/interact/queryRemind")
    fun queryRemind2(
        @Body req: NoticeReq,
    ): Flow<BaseResponse<NoticeResp<Notice>?>>

    /**
     * Takes the same NoticeReq as queryRemind2 but decodes CheckRemindResponse. Both Flows emit
     * non-null envelopes with nullable data.
     */
    @POST("/api/interact/checkRemind")
    fun checkRemind2(
        @Body req: NoticeReq,
    ): Flow<BaseResponse<CheckRemindResponse?>>

    /**
     * Relative path, unlike verifyOrder and recoverOrder beside it. With a non-root base path, the
     * purchase calls resolve under different prefixes.
     */
    @POST("api/pay/queryPayGoods")
    suspend fun queryPayGoods(): BaseResponse<ProductItemList?>?

    @POST("/api/pay/verifyOrder")
    suspend fun verifyOrder(@Body params: HashMap<String, Any?>): BaseResponse<Void>

    /**
     * Accepts Any? values and returns Void data, so success or failure shows only in the envelope
     * or as an HttpException.
     */
    @POST("/api/pay/recoveryOrder")
    suspend fun recoverOrder(@Body params: HashMap<String, Any?>): BaseResponse<Void>


    /**
     * This call and fetchUserPower share /api/pay/getUserPower and both decode UserPowerResp?. One
     * is collected as a Flow and the other called directly.
     */
    @POST("/api/pay/getUserPower")
    fun getUserPower(): Flow<BaseResponse<UserPowerResp?>>

    @POST("/api/pay/getUserPower")
    suspend fun fetchUserPower(): BaseResponse<UserPowerResp?>

    @POST("/api/task/signInConfig")
    suspend fun getSignInConfig(): BaseResponse<TaskSignInConfigResp?>?

    @POST("/api/task/taskList")
    suspend fun getTaskList(): BaseResponse<TaskInfo>

    /**
     * Decodes the same TaskInfo type as getTaskList, from a different path.
     */
    @POST("/api/task/currencyInfo")
    suspend fun getCurrencyInfo(): BaseResponse<TaskInfo>

    /**
     * completeTask, getCompletedTasks and exchangePointsGoods all decode TaskUserPointsResp with
     * non-null data. getUserPoints declares the same type as nullable.
     */
    @POST("/api/task/completeTask")
    suspend fun completeTask(@Body params: HashMap<String, Any?>): BaseResponse<TaskUserPointsResp>

    @POST("/api/task/signInComplete")
    suspend fun completeSignIn(): BaseResponse<TaskSignInCompleteResp>

    @POST("/api/task/completeTaskList")
    suspend fun getCompletedTasks(@Body params: HashMap<String, Any?>): BaseResponse<TaskUserPointsResp>

    @POST("/api/task/pointsGoodsList")
    suspend fun getPointsGoodsList(): BaseResponse<PageResponse<TaskPointsGoodsListRsp?>?>

    @POST("/api/task/pointsGoodsExchange")
    suspend fun exchangePointsGoods(@Body params: HashMap<String, Any?>): BaseResponse<TaskUserPointsResp>

    @POST("/api/task/userPoints")
    suspend fun getUserPoints(): BaseResponse<TaskUserPointsResp?>

    /**
     * Page items are declared nullable here and in getPointsExchangeHistory, so they need
     * filtering before use.
     */
    @POST("/api/task/pointsList")
    fun getPointsList(@Body params: HashMap<String, Any?>): Flow<BaseResponse<PageResponse<BonusPoint?>?>?>

    @POST("/api/task/pointsGoodsExchangeHistory")
    fun getPointsExchangeHistory(@Body params: HashMap<String, Any>): Flow<BaseResponse<PageResponse<ExchangeRecord?>?>?>

    /**
     * Relative path, like getCityOrAdminSafetyReport and getCitySafetyNews. querySafetyMap and
     * queryCityOrAdminReportDetail start with "/".
     */
    @POST("api/safetyMap/queryCityReport")
    fun queryCityReport(@Body params: HashMap<String, Any>): Flow<BaseResponse<QueryCityReportResp>?>

    /**
     * queryCityOrAdminReportDetail posts to the slash-prefixed form of this path with a
     * CrimeReportReq and decodes CirmeReportPush. The two resolve to one endpoint only when the
     * base URL's path is the root, and each decodes the reply into its own type.
     */
    @POST("api/safetyMap/queryCityOrAdminReport")
    fun getCityOrAdminSafetyReport(@Body params: HashMap<String, Any>): Flow<BaseResponse<QueryCityReportResp?>?>

    @POST("/api/local/serviceReport")
    fun reportLocalService(@Body params: HashMap<String, Any>): Flow<BaseResponse<Any>?>

    /**
     * The request is typed and the Flow element is a non-null envelope, unlike most safety-map
     * calls.
     */
    @POST("/api/safetyMap/querySafetyMap")
    fun querySafetyMap(@Body req: SafetyMapReq): Flow<BaseResponse<SafetyEventResponse<SubSafetyEvent>>>

    @POST("api/safetyMap/citySafetyNewsList")
    fun getCitySafetyNews(@Body params: HashMap<String, Any?>): Flow<BaseResponse<PageResponse<News>?>?>

    @POST("/api/safetyMap/queryCityOrAdminReport")
    suspend fun queryCityOrAdminReportDetail(
        @Body req: CrimeReportReq,
    ): BaseResponse<CirmeReportPush?>

    @POST("/api/safetyMap/typeList")
    fun getCrimeTypeList(): Flow<BaseResponse<CrimeTypeConfig?>?>

    /**
     * Decodes the same ElectionScheduleResp that getElectionSchedule reads from the list path.
     */
    @POST("/api/election/usa/schedule/check")
    suspend fun checkElectionSchedule(): BaseResponse<ElectionScheduleResp?>?

    @POST("/api/election/usa/schedule/list")
    fun getElectionSchedule(): Flow<BaseResponse<ElectionScheduleResp?>?>

    @POST("/api/election/usa/schedule/news")
    fun getElectionScheduleNews(@Body params: HashMap<String, Any?>): Flow<BaseResponse<PageResponse<News?>?>?>

    @POST("/api/election/usa/people/list")
    fun getCandidateList(): Flow<BaseResponse<CandidateResp?>?>

    @POST("/api/election/usa/people/detail")
    fun getCandidateDetail(@Body params: HashMap<String, Any?>): Flow<BaseResponse<CandidateDetailResp?>?>

    @POST("/api/election/usa/people/h2h")
    fun getCandidateH2H(@Body params: HashMap<String, Any?>): Flow<BaseResponse<CandidateH2hResp?>?>

    @POST("/api/election/usa/people/news")
    fun getCandidateNews(@Body params: HashMap<String, Any?>): Flow<BaseResponse<PageResponse<News?>?>?>

    /**
     * Follow and unfollow share a map body and Any data; only the path selects the action.
     */
    @POST("/api/election/usa/people/follow")
    fun followCandidate(@Body params: HashMap<String, Any?>): Flow<BaseResponse<Any>>

    @POST("/api/election/usa/people/unFollow")
    fun unfollowCandidate(@Body params: HashMap<String, Any?>): Flow<BaseResponse<Any>>

    /** 提交选举内容反馈 */
    @POST("/api/election/usa/content/feedback")
    suspend fun submitElectionContentFeedback(
        @Body params: HashMap<String, String>,
    ): BaseResponse<Void>

    /** 删除选举内容 */
    @POST("/api/election/delContent")
    suspend fun deleteElectionContent(
        @Body params: HashMap<String, String>,
    ): BaseResponse<Void>

    /**
     * These election paths omit the "usa" segment that the schedule and people calls carry.
     */
    @POST("/api/election/searchList")
    fun searchElectionNews(@Body params: HashMap<String, Any?>): Flow<BaseResponse<PageResponse<News?>?>?>

    @POST("/api/election/getDetail")
    fun getElectionDetail(@Body params: HashMap<String, Any?>): Flow<BaseResponse<ElectionDetailInfoRsp?>?>

    @POST("/api/election/voteFinal")
    fun getElectionVoteResult(): Flow<BaseResponse<ElectionVoteResult?>?>

    /**
     * Returns ElectionDetailInfoRsp, the type getElectionDetail decodes. Similarly, postUgcContent
     * returns the UgcDetailInfoRsp that getUgcDetail decodes.
     */
    @POST("/api/election/postContent")
    suspend fun postElectionContent(@Body req: ElectionPostContentReq): BaseResponse<ElectionDetailInfoRsp?>?


    @POST("/api/weather/alerts")
    suspend fun getWeatherAlerts(
        @Body req: WeatherReq,
    ): BaseResponse<WeatherAlertRsp?>

    /**
     * Shares WeatherReq with getWeatherAlerts, but declares a nullable envelope where alerts does
     * not. getWeatherBackgrounds below sends an empty POST body.
     */
    @POST("/api/weather/v2/detail")
    suspend fun getWeatherDetail(
        @Body req: WeatherReq,
    ): BaseResponse<WeatherDetailRsp>?

    @POST("/api/weather/bgImgList")
    suspend fun getWeatherBackgrounds(): BaseResponse<WeatherBackgroundRsp?>?
}
