/*
 * Base fragment for the news-detail content pages. It loads one news item through
 * NewsDetailViewModel, turns its paragraphs into list rows with ad slots between them, and watches
 * the list as it scrolls to load ads, reload images, toggle the like/share bar and log exposure
 * events. Row clicks arrive as TrackingEvent ordinals and lead to other screens, often after an
 * interstitial ad. Later pages of the continue-reading list come from loadMoreAction through
 * continueNewsTask, with paging state in loadParam, lastLoadParam and continueParam. onCreate
 * starts the load, setupViews and setupListeners wire the page, and onResume/onPause time the read
 * and report it.
 */
package com.zaldatix.android.brivobex.ui.news.detail

import relatednews.NewsDetailAdapter
import ads.AdManager
import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.OneShotPreDrawListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.http.api.ApiClient
import app.ui.editorbanner.EditorBannerViewHolder as EditPushBannerHolder
import app.base.BaseFragment
import app.news.tag.LocalFollowCityRepository as FollowCityStore
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.imageview.ShapeableImageView
import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.core.eventbus.AddWidgetEvent
import com.zaldatix.android.brivobex.core.eventbus.BlockMediaEvent
import com.zaldatix.android.brivobex.core.eventbus.BlockUserEvent
import com.zaldatix.android.brivobex.core.eventbus.CommentListActivityUpdateCommentCountEvent
import com.zaldatix.android.brivobex.core.eventbus.FollowEvent
import com.zaldatix.android.brivobex.core.eventbus.HtmlImageClickEvent
import com.zaldatix.android.brivobex.core.eventbus.HtmlLinkClickEvent
import com.zaldatix.android.brivobex.core.eventbus.LikeShareEvent
import com.zaldatix.android.brivobex.core.eventbus.NoInterestedEvent
import com.zaldatix.android.brivobex.deskwidget.LongNewsDeskWidget
import com.zaldatix.android.brivobex.model.ContinueNewsParameter
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.model.ObjTypeEnum
import com.zaldatix.android.brivobex.model.ParagraphModel
import com.zaldatix.android.brivobex.network.event.CoreFunctionUseEvent
import com.zaldatix.android.brivobex.network.event.NewsEvent
import com.zaldatix.android.brivobex.network.event.RecommendModuleActionEvent
import com.zaldatix.android.brivobex.network.req.CityNewsReq
import com.zaldatix.android.brivobex.network.req.LoadParamBean
import com.zaldatix.android.brivobex.network.rsp.SubjectResp
import com.zaldatix.android.brivobex.ui.comment.CommentListActivity
import com.zaldatix.android.brivobex.ui.news.detail.image.ImageViewerActivity
import com.zaldatix.android.brivobex.ui.news.hot.HotNewsActivity
import com.zaldatix.android.brivobex.ui.news.media.SelneTixActivity
import com.zaldatix.android.brivobex.ui.news.search.SearchActivity
import com.zaldatix.android.brivobex.ui.post.SubjectNewsActivity
import com.zaldatix.android.brivobex.ui.user.UserHomePageActivity
import com.zaldatix.android.brivobex.widget.LikeShareView
import com.tencent.mmkv.MMKV
import content.BannerAdCallback
import app.news.detail.BlockMediaEventHandler
import app.news.detail.AddWidgetTipRemover
import app.news.detail.LikeShareHandler2
import app.news.detail.FollowEventHandler2
import app.news.detail.CommentCountUpdateHandler
import app.news.detail.Function1FilterPredicate
import app.news.detail.widgetTipFilter
import app.news.detail.BlockUserEventHandler
import content.CityCollector
import app.news.detail.CityNewsRequest as CityRequest
import app.news.detail.ClearContinueReadTask9
import content.ContinueCollector
import app.news.detail.NewsSourceRequest as ContinueRequest
import content.DefaultFeedCollector
import content.DefaultFeedRequest
import content.ElectionCandidateCollector
import content.ElectionCandidateDetailCollector
import content.ElectionCandidateDetailRequest
import app.news.detail.ElectionCandidateRequest
import content.ElectionDiscussCollector
import content.ElectionDiscussRequest
import content.ElectionScheduleCollector
import content.ElectionScheduleDetailCollector
import app.news.detail.ElectionTopicRequest as ElectionScheduleDetailRequest
import app.news.detail.LoadRequestFunction as ElectionScheduleRequest
import app.news.detail.NewsListObserver as FeedDataHandler
import app.news.detail.ContinueReadNewsLoader3
import content.FollowCollector
import app.news.detail.FollowToggler as FollowDataHandler
import app.news.detail.PageRequestFlow as FollowRequest
import content.HeadlinesCollector
import app.news.detail.NewestRequestFlow as HeadlinesRequest
import content.HistoryTodayCollector
import content.HistoryTodayRequest
import app.news.detail.RecommendListUpdateAction
import app.news.detail.HtmlImageClickHandler
import content.LocalCollector
import app.news.detail.CityFeedRequest as LocalRequest
import app.news.detail.NewsContentWebFragment
import app.news.detail.NewsLoadedHandler2 as NewsDataHandler
import app.news.detail.NewsDetailNavigator
import app.news.detail.NewsDetailViewModel
import app.news.detail.NoInterestedEventHandler
import content.PostCollector
import content.PostRequest
import content.PreferenceCollector
import app.news.detail.PreferenceNewsRequest as PreferenceRequest
import app.news.detail.AdStateListener as ReadOriginalAdCallback
import app.news.detail.NewsAdCallback as RecommendNewsAdCallback
import app.news.detail.RelateNewsJob
import app.news.detail.FeedRecommendContextNewsJob
import app.selnetix.TrackingEvent
import app.binding.ActivityNewsDetailBinding
import widget.DeskWidgetHelper as DeskWidgetManager
import ui.dialog.ReportDialogFragment
import ui.dialog.NoAdDialog
import app.ui.task.PictureLoadingDrawable as PlaceholderDrawable
import app.bus.EventBusHolder as EventBusProvider
import feed.BannerAdHolder
import feed.DetailAdHolder
import feed.DetailAdListener
import feed.HotCommentHolder
import app.news.adapter.PostCardViewHolder
import feed.SourceInfoHolder
import feed.TopNewsHolder
import feed.TopicHolder
import flow.requestFlow
import flow.service
import app.news.detail.observeSafely
import com.zaldatix.android.brivobex.ui.news.detail.NewsDetailAdListener as BottomTipAdCallback
import com.zaldatix.android.brivobex.ui.news.detail.NewsDetailLinkClickHandler as HtmlLinkClickHandler
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.location.CityLocator
import observer.FragmentObserver
import paragraph.FeedNewsHolder
import paragraph.FeedSmallNewsHolder
import paragraph.FeedVideoHolder
import paragraph.HeaderParagraphHolder
import app.news.holder.ImageLoadTarget
import paragraph.ImageParagraphHolder
import paragraph.MediaParagraphHolder
import paragraph.NewsLastParagraphHolder
import paragraph.QuoteParagraphHolder
import paragraph.RelatedNewsHolder
import paragraph.TextParagraphHolder
import paragraph.TitleParagraphHolder
import app.popup.TipPopupHost
import app.popup.AddDeskWidgetTipPop as WidgetTipPopup
import app.popup.ShowTipRunnable as WidgetTipShowAction
import result.FragmentResultCallback
import app.task.coroutines.updateTaskItem
import app.task.coroutines.TaskEnum as TaskType
import timer.ThrottleTask
import adhelper.AdHelper as AdLimitUtils
import app.util.UpEventHelper as Analytics
import com.google.firebase.analytics.FirebaseAnalytics
import app.util.NewsCoroutines.exceptionLogger as CoroutineErrorHandler
import utils.LoadCacheImageJob
import app.util.NewsUiUtils
import app.util.PrefsStore
import app.util.NewsCityCache

/**
 * Subclasses supply the list and adapter (loadNewsContent, initViews) and react to loaded
 * paragraphs; this class keeps the shared state and the scroll, click and lifecycle logic. Most
 * fields are public so the handler and collector classes built with `this` can read and write
 * them.
 */
abstract class BaseNewsContentFragment<T : ViewBinding> : BaseFragment<T>() {

    companion object {
        const val ZERO_INDEX = 0
    }

    /**
     * Id read from the "news_news_id" argument in onCreate and passed to viewModel.loadNews when
     * autoId is 0.
     */
    var newsNewsId = 0L

    /**
     * Set to true when the read-original row is clicked (ordinal 40); nothing in this class reads
     * it back.
     */
    var originalClicked = false

    /**
     * Set from the "news_from" argument in readArguments. onCreate compares it with 100016 and
     * buildContinueParameter uses it to choose isSpecialSource.
     */
    var newsFrom = 0

    /**
     * Paging bean for the continue-reading list, read from the "news_req_param_bean" argument.
     * loadMoreAction replaces a null value with page 1 and the current time;
     * buildContinueParameter may clear its token or fill in its cityId.
     */
    var loadParam: LoadParamBean? = null

    /**
     * Makes sure reportReadTask records the READ_NEWS task no more than once per fragment.
     */
    var readReported = false

    /**
     * Id of the news this page was opened from, passed into ContinueNewsParameter.
     */
    var newsFromNewId = 0L

    /**
     * The delayed read-report coroutine. onResume starts it and onPause cancels it, so only
     * continuous foreground time counts toward it.
     */
    var readTimerJob: Job? = null

    var pushType: String? = null

    /**
     * Set to true once the widget tip has been acted on or shown. onResume then checks for a desk
     * widget and updates the DESK_WIDGET task.
     */
    var widgetTipShown = false

    var sourceNews: News? = null

    /**
     * News picked for the next screen while an ad is showing; onResume consumes it for
     * pendingAction 1, 3 and 4 and then clears it.
     */
    var lastNews: News? = null

    /**
     * Whether the last checkExposure pass saw a fully visible feed row. Comparing it with the new
     * pass gives edges, so MSG_FEED_VISIBLE is scheduled or cancelled only when the state changes.
     */
    var hasVisibleFeed = false

    /**
     * Scroll offset. onSaveInstanceState saves it after saveScrollState and onCreate restores it,
     * with 0 when there is no saved state.
     */
    var lastOffset = 0

    /**
     * Must be true before loadMoreAction or the scroll listener will request more continue-reading
     * news.
     */
    var isPageReady = false

    /**
     * Set by scrollToTop; checkVisibleItems keeps scrolling to position 0 until the offset is
     * within 100 px.
     */
    var scrollToTopPending = false

    /**
     * Created on the first showBottomTip call and reused afterwards.
     */
    var bottomTipPopup: TipPopupHost? = null

    /**
     * True once the core detail event has been sent; it is saved in the instance state so a
     * recreated page does not send it again.
     */
    var detailReported = false

    /**
     * Set in onPause after the first report, so the next reportCoreShow sends the event one more
     * time.
     */
    var detailCountReported = false

    /**
     * True from onResume to onPause; onPause sends the read-duration event only while it is set
     * and then clears it.
     */
    var readTracking = false

    var contentShown = false

    /**
     * Computed by buildContinueParameter from newsFrom; stays null until that runs.
     */
    var isSpecialSource: Boolean? = null

    var lastPage = 0

    var lastPosition = 0

    /**
     * Snapshot of loadParam taken at the last page request. loadMoreAction compares the two with
     * != and skips the request while they are equal.
     */
    var lastLoadParam: LoadParamBean? = null

    /**
     * Set to true by search clicks (ordinals 45 and 50); nothing in this class reads it.
     */
    var searchTriggered = false

    /**
     * From the "INTENT_KEY_FORCE_TYPE" intent extra. When not empty it overrides news.type when
     * buildContinueParameter picks the condition, and "historyToday" here also skips related news.
     */
    var forceType: String? = null

    /**
     * Built only once by buildContinueParameter, on the first call that finds a news; later calls
     * leave it in place.
     */
    var continueParam: ContinueNewsParameter? = null

    /**
     * The list that checkVisibleItems and scrollToTop work on. The scroll callbacks keep it up to
     * date, so it stays null until the first scroll event.
     */
    var recyclerView: RecyclerView? = null

    /**
     * True while the source flag is on screen; cleared when it leaves, so onSourceShown and its
     * logs run again each time it comes back into view.
     */
    var sourceFlagShown = false

    var adapter: NewsDetailAdapter? = null

    /**
     * Becomes true once the source area's centre has risen above the top third of the screen, and
     * never goes back to false.
     */
    var sourceReachedTop = false

    /**
     * The news on show. Most methods return early or do nothing while it is null.
     */
    var newsNews: News? = null

    /**
     * Makes sure the NewsTag_Show event is logged only once per fragment.
     */
    var tagsShown = false

    var relatedNews: News? = null

    /**
     * Makes sure EditPushBanner_Show is logged only once per fragment.
     */
    var editPushShown = false

    /**
     * News whose linkUrl onResume opens when pendingAction is 2.
     */
    var linkNews: News? = null

    /**
     * Makes sure Related_News_Display is logged only once per fragment.
     */
    var relatedShown = false

    /**
     * From the "news_auto_id" argument; when it is not 0, onCreate loads by auto id instead of by
     * newsNewsId.
     */
    var autoId = 0L

    /**
     * Guards FeedRecommendContextNewsJob so it starts only once, the first time the source flag is
     * seen.
     */
    var sourceJobStarted = false

    /**
     * Origin label from the "news_event_from" argument. onPause maps it to the from and pageSource
     * of the read event, and "TalmeRen_Event" makes buildContinueParameter use "foryou".
     */
    var eventFrom: String = ""

    /**
     * From the "category_id_key" argument, with -1 when absent. A value above 0 gives pageSource
     * "preference" in buildContinueParameter.
     */
    var categoryId = -1

    var searchKey: String = ""

    /**
     * From the "INTENT_KEY_PUSH_ACTION" argument; the paging requests pass fromPush = (pushAction
     * == 8).
     */
    var pushAction = -1

    val viewModel: NewsDetailViewModel by viewModels()

    /**
     * Paragraphs of the article itself; displayParagraphs holds the extra rows shown with them
     * (see adParagraphs).
     */
    var paragraphs = ArrayList<ParagraphModel>()

    /**
     * checkVisibleItems looks here for an AdItemParagraph to decide whether a banner ad shows its
     * loading placeholder.
     */
    var displayParagraphs = ArrayList<ParagraphModel>()

    /**
     * Time of the last onResume. onPause subtracts it to get the read duration and to shorten
     * readDelayMillis.
     */
    var resumeTime = System.currentTimeMillis()

    /**
     * Action that onResume runs once and then resets to -1. The values 0 to 4 open the comment
     * link, the next detail, an external link, a related news or the hot-news dialog.
     */
    var pendingAction = -1

    /**
     * onCreate overwrites this initial true with the saved value, or with false when there is no
     * saved state.
     */
    var forceImage = true

    /**
     * Screen height in pixels. The source-reached-top test uses a third of it, and scrollThreshold
     * starts at it.
     */
    var screenHeight = NewsUiUtils.getScreenSize(NewsApplication.INSTANCE).y

    /**
     * From the "INTENT_KEY_RECOMMEND_SOURCE" intent extra; it is passed to the generic
     * continue-reading request.
     */
    var recommendSource = 0

    /**
     * While this is true, the widget-tip check in checkVisibleItems is skipped. It starts true, so
     * the check runs only after something sets it to false.
     */
    var widgetTipChecked = true

    /**
     * Message codes for the 1-second exposure timers in scheduleExposure and cancelExposure.
     */
    val MSG_TOP_NEWS = 1

    val MSG_HOT_COMMENT = 2

    val MSG_RELATED = 3

    val MSG_FEED_VISIBLE = 4

    /**
     * Time still to be spent in the foreground before the read task is reported. For example,
     * 10000 ms minus a 4000 ms visit gives 6000, so the next onResume waits 6000 ms.
     */
    var readDelayMillis = 10000L

    /**
     * Main-looper handler used both for the delayed exposure messages and for the module show
     * events posted by reportModuleShow. Of the exposure messages, only MSG_TOP_NEWS leads to an
     * event here: it logs TopNews_Show.
     */
    val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == MSG_TOP_NEWS) {
                Analytics.logEvent("TopNews_Show", "From", "NewsDetail")
            }
        }
    }

    // 按当前推荐条件加载下一页续读新闻
    var loadMoreAction: () -> Unit = {
        if (isPageReady) {
            // Nothing happens until the page is ready and a news is loaded.
            val news = newsNews
            if (news != null) {
                // With no paging bean yet, start at page 1 with the current time as maxTime and an
                // empty token.
                var bean = loadParam
                if (bean == null) {
                    bean = LoadParamBean("", 1, System.currentTimeMillis())
                }
                loadParam = bean
                // A request goes out only when the paging state differs from the last one sent, so
                // repeated scroll-end calls with unchanged state do nothing.
                if (lastLoadParam != bean) {
                    val current = loadParam
                    if (current != null) {
                        // lastLoadParam gets its own bean and the fields are copied across rather
                        // than sharing the reference. It keeps the values from the time of the
                        // request, and a later change to loadParam makes the two compare unequal
                        // again.
                        if (lastLoadParam == null) {
                            lastLoadParam = LoadParamBean("", 1, System.currentTimeMillis())
                        }
                        val last = lastLoadParam
                        if (last != null) {
                            last.reqToken = current.reqToken
                            last.page = current.page
                            last.maxTime = current.maxTime
                            last.hasNext = current.hasNext
                        }
                    }
                    // Makes sure continueParam exists; nothing loads if it is still null because
                    // newsNews was missing.
                    buildContinueParameter()
                    val param = continueParam
                    if (param != null) {
                        // Any news whose type is not "historyToday" uses the generic news-source
                        // request. A "historyToday" news goes on to pick its request from
                        // continueParam.conditionType.
                        if (news.type != "historyToday") {
                            val vm = viewModel
                            val reqBean = loadParam
                            val source = recommendSource
                            val fromPush = pushAction == 8
                            if (reqBean != null) {
                                // When the bean reports no next page, the list has ended and no
                                // request is made.
                                if (reqBean.hasNext) {
                                    val flow = ApiClient.service.requestFlow(block = ContinueRequest(news, source, reqBean))
                                    // The flow is collected on IO in the view model's scope, with
                                    // CoroutineErrorHandler catching failures, so the load runs
                                    // until the view model is cleared.
                                    vm.viewModelScope.launch(
                                        Dispatchers.IO + CoroutineErrorHandler,
                                        block = ContinueCollector(flow, vm, news, param, fromPush, reqBean, null)
                                    )
                                }
                            }
                        } else {
                            val vm = viewModel
                            val reqBean = loadParam
                            val fromPush = pushAction == 8
                            if (reqBean != null) {
                                if (reqBean.hasNext) {
                                    // One request/collector pair per condition type; any unlisted
                                    // condition falls to the default "foryou" feed in the else
                                    // branch.
                                    when (param.conditionType) {
                                        "historyToday" -> {
                                            val flow = ApiClient.service.requestFlow(block = HistoryTodayRequest(reqBean))
                                            vm.viewModelScope.launch(
                                                Dispatchers.IO + CoroutineErrorHandler,
                                                block = HistoryTodayCollector(flow, vm, news, param, reqBean, null)
                                            )
                                        }
                                        "election_candidate" -> {
                                            val flow = ApiClient.service.requestFlow(block = ElectionCandidateRequest(reqBean))
                                            vm.viewModelScope.launch(
                                                Dispatchers.IO + CoroutineErrorHandler,
                                                block = ElectionCandidateCollector(flow, vm, news, param, reqBean, null)
                                            )
                                        }
                                        "preference" -> {
                                            val flow = ApiClient.service.requestFlow(block = PreferenceRequest(news, reqBean))
                                            vm.viewModelScope.launch(
                                                Dispatchers.IO + CoroutineErrorHandler,
                                                block = PreferenceCollector(flow, vm, news, param, reqBean, null)
                                            )
                                        }
                                        "follow" -> {
                                            val flow = ApiClient.service.requestFlow(block = FollowRequest(reqBean))
                                            vm.viewModelScope.launch(
                                                Dispatchers.IO + CoroutineErrorHandler,
                                                block = FollowCollector(flow, vm, news, param, reqBean, null)
                                            )
                                        }
                                        "election_schedule_detail" -> {
                                            val flow = ApiClient.service.requestFlow(block = ElectionScheduleDetailRequest(reqBean))
                                            vm.viewModelScope.launch(
                                                Dispatchers.IO + CoroutineErrorHandler,
                                                block = ElectionScheduleDetailCollector(flow, vm, news, param, reqBean, null)
                                            )
                                        }
                                        "election_candidate_detail" -> {
                                            val flow = ApiClient.service.requestFlow(block = ElectionCandidateDetailRequest(reqBean))
                                            vm.viewModelScope.launch(
                                                Dispatchers.IO + CoroutineErrorHandler,
                                                block = ElectionCandidateDetailCollector(flow, vm, news, param, reqBean, null)
                                            )
                                        }
                                        "headlines" -> {
                                            val flow = ApiClient.service.requestFlow(block = HeadlinesRequest(reqBean))
                                            vm.viewModelScope.launch(
                                                Dispatchers.IO + CoroutineErrorHandler,
                                                block = HeadlinesCollector(flow, vm, news, param, reqBean, null)
                                            )
                                        }
                                        "city" -> {
                                            // City paging sends the bean's cityId, the city name
                                            // stored in continueParam and the bean's token, always
                                            // with 1 as the last argument.
                                            val req = CityNewsReq(reqBean.cityId, param.cityName, reqBean.reqToken, 1)
                                            val flow = ApiClient.service.requestFlow(block = CityRequest(req))
                                            vm.viewModelScope.launch(
                                                Dispatchers.IO + CoroutineErrorHandler,
                                                block = CityCollector(flow, vm, news, param, reqBean, null)
                                            )
                                        }
                                        "local" -> {
                                            // Local paging asks CityLocator for the current city
                                            // name each time it loads.
                                            val region = CityLocator.getCityName()
                                            val flow = ApiClient.service.requestFlow(block = LocalRequest(region, reqBean))
                                            vm.viewModelScope.launch(
                                                Dispatchers.IO + CoroutineErrorHandler,
                                                block = LocalCollector(flow, vm, news, param, reqBean, null)
                                            )
                                        }
                                        "type_election_discuss" -> {
                                            val electionContent = news.realElectionContent
                                            // Without election content on the news, nothing is
                                            // requested for this condition.
                                            if (electionContent != null) {
                                                val req = CityNewsReq(
                                                    electionContent.cityId,
                                                    electionContent.area3, reqBean.reqToken,
                                                    1
                                                )
                                                val flow = ApiClient.service.requestFlow(
                                                    block = ElectionDiscussRequest(param, electionContent, req)
                                                )
                                                vm.viewModelScope.launch(
                                                    Dispatchers.IO + CoroutineErrorHandler,
                                                    block = ElectionDiscussCollector(
                                                        flow, reqBean, vm, news, param,
                                                        electionContent, req, null
                                                    )
                                                )
                                            }
                                        }
                                        "type_post" -> {
                                            val postContent = news.realPostContent
                                            // Without post content on the news, nothing is
                                            // requested for this condition.
                                            if (postContent != null) {
                                                val req = CityNewsReq(
                                                    postContent.cityId,
                                                    postContent.area3, reqBean.reqToken, 1
                                                )
                                                val flow = ApiClient.service.requestFlow(
                                                    block = PostRequest(param, postContent, req)
                                                )
                                                vm.viewModelScope.launch(
                                                    Dispatchers.IO + CoroutineErrorHandler,
                                                    block = PostCollector(flow, reqBean, vm, news, param, postContent, req, null)
                                                )
                                            }
                                        }
                                        "election_schedule" -> {
                                            val flow = ApiClient.service.requestFlow(block = ElectionScheduleRequest(reqBean))
                                            vm.viewModelScope.launch(
                                                Dispatchers.IO + CoroutineErrorHandler,
                                                block = ElectionScheduleCollector(flow, news, vm, param, reqBean, null)
                                            )
                                        }
                                        else -> {
                                            // The default feed uses the current country, and
                                            // hasToken tells the request and collector whether a
                                            // token from an earlier page is present.
                                            val region = CityLocator.getCurrentCountry()
                                            val hasToken = reqBean.reqToken.isNotEmpty()
                                            val flow = ApiClient.service.requestFlow(
                                                block = DefaultFeedRequest(region, hasToken, reqBean)
                                            )
                                            vm.viewModelScope.launch(
                                                Dispatchers.IO + CoroutineErrorHandler,
                                                block = DefaultFeedCollector(
                                                    flow, hasToken, vm, news, param, fromPush, reqBean,
                                                    "foryou", null
                                                )
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Created, started and kept on first access. loadMoreNews runs it, and it runs loadMoreAction
     * in turn.
     */
    val continueNewsTask: ThrottleTask by lazy {
        val task = ThrottleTask("ContinueNew", loadMoreAction, null)
        task.start()
        task
    }

    /**
     * Passes the event's ordinal to handleItemClick, which branches on those numbers.
     */
    var itemClickListener: (View, Any, TrackingEvent) -> Unit = { view, item, event ->
        handleItemClick(view, event.ordinal, item)
    }

    val imageLoadListener: (View, Any, TrackingEvent) -> Unit = { view, item, event ->
        if (event == TrackingEvent.LOAD_CACHE_IMAGE && item is News && view is ShapeableImageView) {
            val current = newsNews
            // The current article's image loads through LoadCacheImageJob on IO while the
            // lifecycle scope is active, and any throwable from launching is swallowed. Images of
            // other news use NewsUiUtils.loadFallbackImage.
            if (current != null && item.newsId == current.newsId) {
                val scope = lifecycleScope
                try {
                    if (scope.isActive) {
                        scope.launch(Dispatchers.IO, block = LoadCacheImageJob(view, item, scope, null))
                    }
                } catch (e: Throwable) {
                }
            } else {
                NewsUiUtils.loadFallbackImage(item, view, lifecycleScope)
            }
        }
    }

    /**
     * Registered while the fragment is being constructed, because the Activity Result API requires
     * registration before the fragment is created. openLink launches the link activity through it.
     */
    val newsLinkLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), FragmentResultCallback(this, 8))

    /**
     * Starts as true, so showBottomTip does nothing until bottomTipDone is set to false.
     */
    var bottomTipShown = true

    /**
     * 标准段落之后插入广告位，返回新的标准段落计数
     */
    fun addAdItems(
        paragraphModel: ParagraphModel,
        list: ArrayList<ParagraphModel>,
        index: Int
    ): Int {
        // Only standard paragraphs advance the count. The first one gets "Detail_First", and every
        // third after it gets a follow-up: index 0 adds Detail_First and returns 1, index 3 adds
        // NewsDetails_followup_1 and returns 4, index 6 adds followup_2. When AdManager.isAdFree()
        // is true no ads are added but the count still advances. isAdDisabled blocks only the
        // follow-ups.
        var outIndex = index
        if (paragraphModel.isStandardNewModel()) {
            if (!AdManager.isAdFree()) {
                if (outIndex == 0) {
                    list.add(ParagraphModel.AdItem("Detail_First"))
                }
                if (!AdLimitUtils.isAdDisabled() && outIndex != 0 && outIndex % 3 == 0) {
                    list.add(ParagraphModel.AdItem("NewsDetails_followup_${outIndex / 3}"))
                }
            }
            outIndex++
        }
        return outIndex
    }

    /**
     * type is an TrackingEvent ordinal, so these numbers follow the enum order. Reordering TrackingEvent
     * changes which branch runs.
     */
    fun handleItemClick(view: View?, type: Int, item: Any?) {
        // Widget requests made from here are tagged with the NewsDetail source.
        val from = DeskWidgetManager.DeskWidgetSource.NewsDetail
        when (type) {
            60 -> {
                try {
                    // Records in MMKV that the reader acted on the widget tip. A storage failure
                    // is ignored so the widget request still goes ahead.
                    MMKV.defaultMMKV().encode("key_has_do_action_news_widget_tip", true)
                } catch (ex: Exception) {
                    ex.toString()
                }
                Analytics.logEvent("WidgetList_Add_Click", "From", "NewsDetail")
                DeskWidgetManager.requestPinWidget(requireActivity(), LongNewsDeskWidget::class.java, from)
                // Marking the tip as shown lets onResume check for a pinned widget and update the
                // DESK_WIDGET task.
                widgetTipShown = true
                val current = adapter
                if (current != null) {
                    val items = current.currentList
                    if (items != null) {
                        // A new list without the widget-tip rows is built and submitted, which
                        // removes the tip from the page.
                        val tempList = ArrayList<ParagraphModel>()
                        tempList.addAll(items)
                        tempList.removeIf(Function1FilterPredicate(widgetTipFilter))
                        adapter?.submitList(tempList)
                    }
                }
            }
            61 -> {
                try {
                    MMKV.defaultMMKV().encode("key_has_do_action_news_widget_tip", true)
                } catch (ex: Exception) {
                    ex.toString()
                }
                // The guide path records the same flag and removes the tip rows, but leaves
                // widgetTipShown as it is.
                DeskWidgetManager.openWidgetGuide(requireActivity(), from)
                val current = adapter
                if (current != null) {
                    val items = current.currentList
                    if (items != null) {
                        val tempList = ArrayList<ParagraphModel>()
                        tempList.addAll(items)
                        tempList.removeIf(Function1FilterPredicate(widgetTipFilter))
                        adapter?.submitList(tempList)
                    }
                }
            }
            37 -> {
                if (item is News) {
                    // Passes the news media, its followed state and 2 to markTaldaVan. A report
                    // dialog with arg_type 7 opens only when followed is 0.
                    viewModel.markTaldaVan(item.newsMedia, item.followed, 2)
                    if (item.followed == 0) {
                        val dialog = ReportDialogFragment()
                        val bundle = Bundle()
                        bundle.putInt("arg_type", 7)
                        dialog.arguments = bundle
                        dialog.show(parentFragmentManager)
                    }
                }
            }
            10, 38 -> {
                val news = newsNews
                if (news != null && isAdded && activity != null) {
                    val objType = news.objType
                    // Discussion and post authors open a user home page, with 0 and "" when the
                    // content is missing. Any other object type opens the media page of the
                    // current news.
                    if (objType == ObjTypeEnum.Discuss.type) {
                        val election = news.realElectionContent
                        val host = activity
                        if (host != null) {
                            UserHomePageActivity.start(
                                host,
                                election?.userId ?: 0L,
                                election?.author ?: "",
                                "Election_Post"
                            )
                        }
                    } else if (objType == ObjTypeEnum.Post.type) {
                        val postContent = news.realPostContent
                        val host = activity
                        if (host != null) {
                            UserHomePageActivity.start(
                                host,
                                postContent?.userId ?: 0L,
                                postContent?.author ?: "",
                                "Post"
                            )
                        }
                    } else {
                        val host = activity
                        if (host != null) {
                            SelneTixActivity.start(host, news.mediaId, false)
                        }
                    }
                }
            }
            39 -> {
                if (item is News) {
                    val objType = item.objType
                    // Same routing as above but for the clicked item. Object types other than
                    // discussion and post do nothing here.
                    if (objType == ObjTypeEnum.Discuss.type) {
                        val election = item.realElectionContent
                        UserHomePageActivity.start(
                            requireActivity(),
                            election?.userId ?: 0L,
                            election?.author ?: "",
                            "Election_Post"
                        )
                    } else if (objType == ObjTypeEnum.Post.type) {
                        val postContent = item.realPostContent
                        UserHomePageActivity.start(
                            requireActivity(),
                            postContent?.userId ?: 0L,
                            postContent?.author ?: "",
                            "Post"
                        )
                    }
                }
            }
            40 -> {
                originalClicked = true
                newsNews?.let {
                    Analytics.logEvent(
                        "Sum_NewsDetail_ReadTheOriginal_Click",
                        "From", eventFrom,
                        "NewsName", it.mediaName
                    )
                }
                if (isAdded && activity != null) {
                    val adShown = Ref.BooleanRef()
                    // The ad result decides what happens next in ReadOriginalAdCallback; adShown
                    // is a shared flag it can set.
                    AdManager.showReadOriginalAd(
                        requireActivity(),
                        "NewsDetails_ReadOriginal",
                        ReadOriginalAdCallback(adShown, this)
                    )
                }
            }
            26, 25, 1, 41, 49, 66 -> {
                if (item is News) {
                    // Picks the recommend-module label for the click log: 26 top (only when the
                    // view's tag is true), 25 hot_comment, 49 relate_news, 66 feed_edited, and 1
                    // or 41 feed.
                    when (type) {
                        26 -> {
                            val tag = view?.tag
                            val isTop = (tag as? Boolean) ?: false
                            if (isTop) {
                                Analytics.logEvent("TopNews_Click", "From", "NewsDetail")
                                RecommendModuleActionEvent.onEvent("Detail", "top", "click", item)
                            }
                        }
                        25 -> {
                            RecommendModuleActionEvent.onEvent("Detail", "hot_comment", "click", item)
                        }
                        49 -> {
                            RecommendModuleActionEvent.onEvent("Detail", "relate_news", "click", item)
                        }
                        66 -> {
                            RecommendModuleActionEvent.onEvent("Detail", "feed_edited", "click", item)
                        }
                        else -> {
                            RecommendModuleActionEvent.onEvent("Detail", "feed", "click", item)
                        }
                    }
                    if (isAdded && activity != null) {
                        // An id of 0 stands for a placeholder that opens the hot-news list. A real
                        // news is kept in lastNews and an interstitial is shown before the
                        // callback moves on.
                        if (item.newsId == 0L) {
                            HotNewsActivity.launch(requireActivity(), "ForYou")
                        } else {
                            lastNews = item
                            val adShown = Ref.BooleanRef()
                            AdManager.showInterstitialAd(
                                requireActivity(),
                                "NewsDetails_RecommendedNews",
                                RecommendNewsAdCallback(adShown, type, this, item)
                            )
                        }
                    }
                }
            }
            42 -> {
                // An Int item is an image index inside the current news. A News item opens from
                // its first image. The last argument is true here and false for ordinal 43.
                if (item is Int) {
                    newsNews?.let {
                        ImageViewerActivity.start(requireActivity(), item, it, true)
                    }
                }
                if (item is News) {
                    ImageViewerActivity.start(requireActivity(), 0, item, true)
                }
            }
            43 -> {
                if (item is Int) {
                    newsNews?.let {
                        ImageViewerActivity.start(requireActivity(), item, it, false)
                    }
                }
            }
            45 -> {
                if (!searchTriggered) {
                    searchTriggered = true
                }
                // A String item is used as the search keyword.
                if (item is String) {
                    SearchActivity.start(activity, 3, item)
                }
            }
            50 -> {
                if (!searchTriggered) {
                    searchTriggered = true
                }
            }
            44 -> {
                val host = activity
                // Only when hosted by NewsDetailActivity is its like/share bar rebound to the
                // clicked news.
                if (host != null && host is NewsDetailActivity && item is News) {
                    val likeShareView = host.binding.likeShareView
                    likeShareView.bindNews(item)
                }
            }
            46 -> {
                onVoteClick(false)
            }
            47 -> {
                onVoteClick(true)
            }
            23 -> {
                if (item is News) {
                    context?.let {
                        CommentListActivity.start(it, item.objType, item.newsId, false)
                    }
                }
            }
            51 -> {
                if (item is SubjectResp) {
                    SubjectNewsActivity.start(requireActivity(), item.subjectId, item.subjectName)
                }
            }
        }
    }

    // 检查可见的段落：广告加载、图片重载、各类曝光打点
    fun checkVisibleItems(recyclerView: RecyclerView, dy: Int = 0, scrolled: Boolean = false) {
        // Retries the scroll to top on each pass until the offset is within 100 px. For example,
        // an offset of 250 scrolls again, and 80 clears the flag.
        if (scrollToTopPending) {
            val list = this.recyclerView
            if (list != null) {
                try {
                    if (list.computeVerticalScrollOffset() <= 100) {
                        scrollToTopPending = false
                    } else {
                        list.scrollToPosition(0)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // Works on the stored list rather than the recyclerView argument, and returns when none is
        // stored yet.
        val list = this.recyclerView ?: return
        val layoutManager = list.layoutManager
        if (layoutManager is LinearLayoutManager) {
            val firstPosition = layoutManager.findFirstVisibleItemPosition()
            val lastPosition = layoutManager.findLastVisibleItemPosition()
            var mediaVisible = false
            // Visits rows from the bottom of the screen up; the media visibility left at the end
            // comes from the topmost media row.
            for (position in lastPosition downTo firstPosition) {
                val itemView = layoutManager.findViewByPosition(position) ?: continue
                val holder = list.getChildViewHolder(itemView) ?: continue
                // Whether the ad being loaded may show its loading placeholder; reset for every
                // row.
                var showLoading = true
                when (holder) {
                    is DetailAdHolder -> {
                        if (itemView.getGlobalVisibleRect(Rect())) {
                            val hasAiSummary = newsNews?.hasAiSummary() ?: false
                            // A detail ad loads once per visit to the screen. Leaving the screen
                            // destroys it and clears adLoaded, so the next visit loads it again.
                            if (!holder.adLoaded) {
                                holder.adLoaded = true
                                holder.binding.layoutAd.background =
                                    PlaceholderDrawable(holder.binding.layoutAd.context)
                                holder.nativeAd?.destroy()
                                // The first slot uses the 12Line placement and later slots are
                                // numbered; adIndex 2 gives "NewsDetails_followup30_2".
                                val placement = if (holder.adIndex == 0) {
                                    "NewsDetails_12Line"
                                } else {
                                    "NewsDetails_followup30_${holder.adIndex}"
                                }
                                // Only the first slot on a news without an AI summary shows the
                                // loading placeholder.
                                if (holder.adIndex != 0 || hasAiSummary) {
                                    showLoading = false
                                }
                                holder.nativeAd = AdManager.loadNativeAd(
                                    holder.binding.layoutAd,
                                    placement,
                                    DetailAdListener(holder, showLoading, placement),
                                    showLoading
                                )
                            }
                        } else {
                            holder.adLoaded = false
                            holder.nativeAd?.destroy()
                            holder.nativeAd = null
                        }
                    }
                    is BannerAdHolder -> {
                        if (itemView.getGlobalVisibleRect(Rect())) {
                            try {
                                // Web content pages never show the banner placeholder. Other pages
                                // show it only when the full content mentions "app_ad_" (any
                                // case), the news has an AI summary, or an AdItemParagraph is
                                // among the display rows.
                                if (this !is NewsContentWebFragment) {
                                    val hasAiSummary = newsNews?.hasAiSummary() ?: false
                                    val fullContent = newsNews?.fullContent
                                    val hasAppAd = fullContent?.contains("app_ad_", true) ?: false
                                    val hasAdParagraph = displayParagraphs
                                        .filterIsInstance<ParagraphModel.AdItemParagraph>()
                                        .isNotEmpty()
                                    if (!hasAppAd && !hasAiSummary && !hasAdParagraph) {
                                        showLoading = false
                                    }
                                } else {
                                    showLoading = false
                                }
                                // loadAd is called on every pass while the banner is visible; any
                                // throwable from it is ignored.
                                holder.loadAd(BannerAdCallback(this), showLoading)
                            } catch (e: Throwable) {
                                e.message
                            }
                        } else {
                            holder.loaded = false
                            holder.nativeAd?.destroy()
                            holder.nativeAd = null
                        }
                    }
                    is MediaParagraphHolder -> {
                        // Overwritten by each media row in turn, then published to
                        // MediaParagraphHolder.visible after the loop.
                        mediaVisible = itemView.getGlobalVisibleRect(Rect())
                    }
                    is ImageParagraphHolder -> {
                        if (itemView.getGlobalVisibleRect(Rect())) {
                            // A state other than 0 means the bitmap was released or never loaded.
                            // Setting 0 before the Glide request stops later passes from starting
                            // it again.
                            if (holder.state != 0) {
                                holder.state = 0
                                if (!TextUtils.isEmpty(holder.imageUrl)) {
                                    val request = Glide.with(NewsApplication.INSTANCE).asBitmap().load(holder.imageUrl)
                                    request.placeholder(PlaceholderDrawable(holder.binding.shapeImage.context))
                                    request.diskCacheStrategy(DiskCacheStrategy.ALL).into(ImageLoadTarget(holder))
                                }
                            }
                        } else {
                            // An image scrolled off screen gives up its bitmap, and the next visit
                            // reloads it.
                            holder.recycleBitmap()
                        }
                    }
                    is NewsLastParagraphHolder -> {
                        val likeShareView = itemView.findViewById<LikeShareView>(R.id.like_share_view)
                        if (likeShareView != null) {
                            // The activity's bottom like/share bar is hidden while the inline one
                            // is on screen and shown when it is not.
                            if (likeShareView.getGlobalVisibleRect(Rect())) {
                                val host = activity
                                if (host != null && host is NewsDetailActivity) {
                                    host.toggleBottomLikeShare(false, likeShareView)
                                }
                            } else {
                                val host = activity
                                if (host != null && host is NewsDetailActivity) {
                                    host.toggleBottomLikeShare(true, likeShareView)
                                }
                            }
                        }
                        val sourceFlag = itemView.findViewById<View>(R.id.action_source_flg)
                        if (sourceFlag != null) {
                            val rect = Rect()
                            var sourceVisible = sourceFlag.getGlobalVisibleRect(rect)
                            val current = newsNews
                            // For AI news, the AI statement view on screen also counts as the
                            // source area being visible.
                            if (current != null && current.isAiNews()) {
                                val aiStatement = itemView.findViewById<View>(R.id.ai_news_statement)
                                if (aiStatement != null) {
                                    val statementVisible = aiStatement.getGlobalVisibleRect(Rect())
                                    sourceVisible = sourceVisible || statementVisible
                                }
                            }
                            if (sourceVisible) {
                                // Runs only while widgetTipChecked is false. It either schedules
                                // the popup or, when no popup is shown, adds a tip row through the
                                // view model. If the news is null, the flag stays false and the
                                // check runs again on the next pass.
                                if (!widgetTipChecked) {
                                    widgetTipShown = true
                                    val host = requireActivity()
                                    val rootView = binding?.root
                                    val tipShown: Boolean
                                    if (!DeskWidgetManager.hasNewsDeskWidget()) {
                                        // A read failure counts as never shown, so the popup may
                                        // appear.
                                        val shownBefore = try {
                                            MMKV.defaultMMKV()
                                                .decodeBool("has_show_add_desk_news_widget_tip_dialog", false)
                                        } catch (e: Exception) {
                                            e.toString()
                                            false
                                        }
                                        if (!shownBefore && !host.isFinishing && !host.isDestroyed) {
                                            WidgetTipPopup.fromSource = "NewsDetail"
                                            Analytics.logEvent("WidgetPop_Show", "From", "NewsDetail")
                                            if (rootView != null) {
                                                // The popup is shown from a one-shot pre-draw
                                                // listener, so it waits until the root view has been
                                                // laid out.
                                                OneShotPreDrawListener.add(
                                                    rootView,
                                                    WidgetTipShowAction(rootView, host, rootView)
                                                )
                                            }
                                            tipShown = true
                                        } else {
                                            tipShown = false
                                        }
                                    } else {
                                        tipShown = false
                                    }
                                    if (!tipShown) {
                                        val news = newsNews
                                        if (news != null) {
                                            viewModel.addWidgetTipItem(news)
                                            widgetTipChecked = true
                                        }
                                    } else {
                                        widgetTipChecked = true
                                    }
                                }
                                if (!sourceJobStarted) {
                                    sourceJobStarted = true
                                    // Starts the feed-recommend job in the lifecycle scope, only
                                    // the first time the source flag is seen.
                                    lifecycleScope.launch { FeedRecommendContextNewsJob(this@BaseNewsContentFragment, recyclerView).run() }
                                }
                                if (!sourceFlagShown) {
                                    sourceFlagShown = true
                                    onSourceShown()
                                    val news = newsNews
                                    if (news != null) {
                                        val detailBinding = likeShareView?.detailBinding
                                        val commentVisible =
                                            detailBinding?.commentLayout?.visibility == View.VISIBLE
                                        if (commentVisible) {
                                            Analytics.logEvent("God_Comments_Display")
                                        }
                                        if (!news.linkUrlEmpty() && news.isCopyrighted()) {
                                            Analytics.logEvent(
                                                "Sum_NewsDetail_ReadTheOriginal_Show",
                                                "From", eventFrom,
                                                "NewsName", news.mediaName
                                            )
                                        }
                                    }
                                }
                                // Uses the source flag's rectangle only, not the AI statement's.
                                // With a 2400 px screen the centre must be above y = 800.
                                if (rect.centerY() < screenHeight / 3) {
                                    sourceReachedTop = true
                                }
                            } else {
                                sourceFlagShown = false
                            }
                            val tags = itemView.findViewById<RecyclerView>(R.id.tags)
                            if (tags != null) {
                                // Tag exposure is logged the first time the tag list is on screen.
                                if (tags.getGlobalVisibleRect(Rect()) && !tagsShown) {
                                    tagsShown = true
                                    Analytics.logEvent("NewsTag_Show", "From", "NewsDetail")
                                }
                            }
                        }
                    }
                    is RelatedNewsHolder -> {
                        // Logged once: after the first display the flag stays true and the check
                        // is skipped.
                        if (!relatedShown) {
                            if (itemView.getGlobalVisibleRect(Rect())) {
                                relatedShown = true
                                Analytics.logEvent("Related_News_Display")
                            } else {
                                relatedShown = false
                            }
                        }
                    }
                    is FeedVideoHolder -> {
                    }
                    is FeedNewsHolder -> {
                        // While the fragment is visible, each feed row on screen removes its news
                        // from the current city's cache.
                        if (isVisible) {
                            val news = holder.news
                            if (news != null) {
                                NewsCityCache.removeNewsFromCity(currentCityId(), news.newsId)
                            }
                        }
                    }
                    is FeedSmallNewsHolder -> {
                        if (isVisible) {
                            val news = holder.news
                            if (news != null) {
                                NewsCityCache.removeNewsFromCity(currentCityId(), news.newsId)
                            }
                        }
                    }
                    is EditPushBannerHolder -> {
                        // Logged once, the first time the banner is on screen.
                        if (!editPushShown) {
                            if (itemView.getGlobalVisibleRect(Rect())) {
                                editPushShown = true
                                Analytics.logEvent("EditPushBanner_Show", "From", "NewsDetail")
                            } else {
                                editPushShown = false
                            }
                        }
                    }
                }
            }
            // Published once per pass with the value from the topmost media row, or false when no
            // media row was on screen.
            MediaParagraphHolder.visible.set(mediaVisible)
        }
    }

    fun openLink(news: News, isComment: Boolean) {
        activity?.let {
            // Does nothing when the fragment is not attached to an activity.
            newsLinkLauncher.launch(NewsLinkActivity.createIntent(it, news, isComment))
        }
    }

    fun loadFirstContinueNews() {
        val news = newsNews
        if (news != null) {
            // Makes sure continueParam exists; without it the first continue-reading page is not
            // requested.
            buildContinueParameter()
            val param = continueParam
            if (param != null) {
                val vm = viewModel
                // The first page loads in the view model's scope on IO; later pages go through
                // loadMoreAction.
                vm.viewModelScope.launch(
                    Dispatchers.IO + CoroutineErrorHandler,
                    block = { ContinueReadNewsLoader3(news, vm, param).load(this) }
                )
            }
        }
    }

    fun loadRelatedNews() {
        val news = newsNews
        if (news != null) {
            // Posts, discussions and history-today news (by type or forceType) have no related
            // list and go straight to the continue-reading list.
            if (!news.isNewsPostDiscuss() && news.type != "historyToday" && forceType != "historyToday") {
                val current = newsNews
                if (current != null) {
                    val vm = viewModel
                    val newsId = current.newsId
                    val aiNews = current.isAiNews()
                    vm.viewModelScope.launch(
                        Dispatchers.IO + CoroutineErrorHandler,
                        block = { RelateNewsJob(aiNews, vm, newsId).run() }
                    )
                }
            } else {
                loadFirstContinueNews()
            }
        }
    }

    fun cancelExposure(what: Int) {
        // Removes the pending message only if there is one; removeMessages alone would behave the
        // same.
        if (handler.hasMessages(what)) {
            handler.removeMessages(what)
        }
    }

    fun reportCoreShow() {
        // Reports only when the app was not in the background, or was away for more than 600000 ms
        // (10 minutes). backgroundTime is reset to 0 in every case, so a call after a short
        // absence is skipped but the next call passes.
        if (NewsApplication.backgroundTime == 0L || System.currentTimeMillis() - NewsApplication.backgroundTime > 600000L) {
            val news = newsNews
            if (news != null) {
                var event = "NewsDetail_Show"
                // History-today news count as HistoryToday_Show, object types 1 and 2 as
                // PostDetail_Show, 3 as Video_Show, and all others as NewsDetail_Show.
                if (news.isHistoryNews()) {
                    event = "HistoryToday_Show"
                } else {
                    val objType = news.objType
                    if (objType != 0) {
                        if (objType == 1 || objType == 2) {
                            event = "PostDetail_Show"
                        } else if (objType == 3) {
                            event = "Video_Show"
                        }
                    }
                }
                // The first report goes out once; after that, one more is sent after each onPause
                // that followed a report.
                if (!detailReported) {
                    CoreFunctionUseEvent.onCoreEvent(event)
                    detailReported = true
                } else if (detailCountReported) {
                    detailCountReported = false
                    CoreFunctionUseEvent.onCoreEvent(event)
                }
            }
        }
        NewsApplication.backgroundTime = 0L
    }

    fun reportModuleShow(
        recyclerView: RecyclerView,
        firstPosition: Int,
        lastPosition: Int,
        layoutManager: LinearLayoutManager
    ) {
        // Goes through the on-screen rows and logs a show event for each recommend module that is
        // on screen down to its bottom edge.
        for (index in firstPosition..lastPosition) {
            val childView = layoutManager.findViewByPosition(index) ?: continue
            val holder = recyclerView.findViewHolderForAdapterPosition(index) ?: continue
            if (isFullyVisible(recyclerView, childView)) {
                // The label is kept in a ref so the lambdas posted below read the value set for
                // their row; it is "feed" unless the holder type changes it.
                val modulePageSource = Ref.ObjectRef<String>()
                modulePageSource.element = "feed"
                val items: List<News?> = when (holder) {
                    is TopNewsHolder -> {
                        modulePageSource.element = "top"
                        // The top module reports the news it shows only on its first page; related
                        // and topic rows report through their own holders, and feed video rows add
                        // nothing.
                        if (holder.pageIndex() == 0) holder.visibleNews() else emptyList()
                    }
                    is HotCommentHolder -> {
                        modulePageSource.element = "hot_comment"
                        listOf(holder.news)
                    }
                    is FeedNewsHolder -> listOf(holder.news)
                    is FeedVideoHolder -> listOf(null)
                    is FeedSmallNewsHolder -> listOf(holder.news)
                    is PostCardViewHolder -> listOf(holder.news)
                    is RelatedNewsHolder -> {
                        holder.reportShow()
                        emptyList()
                    }
                    is TopicHolder -> {
                        holder.reportShow()
                        emptyList()
                    }
                    is EditPushBannerHolder -> {
                        modulePageSource.element = "feed_edited"
                        listOf(holder.news)
                    }
                    else -> emptyList()
                }
                for (news in items) {
                    if (news != null) {
                        // 推荐模块曝光打点
                        handler.post { RecommendModuleActionEvent.onEvent("Detail", modulePageSource.element, "show", news) }
                    }
                }
            }
        }
    }

    fun updateLastParagraph(news: News) {
        val current = adapter
        if (current != null) {
            try {
                // Updates only the first NewsLastParagraph. The "likeShareView" payload lets the
                // adapter rebind just that part of the row; any exception is printed and ignored.
                for ((index, model) in current.currentList.withIndex()) {
                    if (model is ParagraphModel.NewsLastParagraph) {
                        model.news = news
                        current.notifyItemChanged(index, "likeShareView")
                        return
                    }
                }
                return
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    open fun readArguments() {
        // Clears the remembered "Detail" module shows, so this page reports them again.
        RecommendModuleActionEvent.clearHasReportShow("Detail")
        val launchTime = try {
            MMKV.defaultMMKV().decodeLong("guide_review_launch_time")
        } catch (e: Exception) {
            e.toString()
            0L
        }
        // Stores the time of the first launch once; later calls find it set and leave it. A read
        // failure counts as not set.
        if (launchTime == 0L) {
            val now = System.currentTimeMillis()
            try {
                MMKV.defaultMMKV().encode("guide_review_launch_time", now)
            } catch (e: Exception) {
                e.toString()
            }
        }
        eventFrom = arguments?.getString("news_event_from") ?: ""
        val fcmType = arguments?.getString("INTENT_KEY_FCM_NOTICE_TYPE") ?: ""
        // A history-today push opened from the HistoryToday entry is logged as coming from Foryou,
        // otherwise as coming from Push.
        if (fcmType == "historyToday") {
            if (eventFrom == "HistoryToday") {
                Analytics.logEvent("HistoryInToday_Show", "From", "Foryou")
            } else {
                Analytics.logEvent("HistoryInToday_Show", "From", "Push")
            }
        }
        categoryId = arguments?.getInt("category_id_key") ?: -1
        newsFrom = arguments?.getInt("news_from") ?: 0
        loadParam = arguments?.getParcelable("news_req_param_bean")
        newsFromNewId = arguments?.getLong("news_from_new_id") ?: 0L
        pushAction = arguments?.getInt("INTENT_KEY_PUSH_ACTION") ?: -1
        pushType = arguments?.getString("INTENT_KEY_PUSH_TYPE")
        arguments?.getParcelable<HtmlLinkClickEvent>("INTENT_KEY_HTML_LINK_EVENT")
        searchKey = arguments?.getString("news_search_key") ?: ""
        // Subclasses read their own arguments in onArgumentsReady, after the shared fields above
        // are set.
        onArgumentsReady()
    }

    open fun observeEvents() {
        val addWidgetHandler = AddWidgetTipRemover(this)
        // Each bus subscription is delivered on Main.immediate from the CREATED state on.
        val minState = Lifecycle.State.CREATED
        EventBusProvider.getEventBus()?.observe(
            this, AddWidgetEvent::class.java.name, minState,
            Dispatchers.Main.immediate, false, addWidgetHandler
        )
        val newsHandler = NewsDataHandler(this)
        // LiveData is observed with the fragment itself as the lifecycle owner.
        viewModel.newsByIdLiveData.observe(this) { newsHandler(it) }
        NewsUiUtils.observeSafely(viewModel.paragraphLiveData, this, FragmentObserver(this, 5))
        val relatedHandler = RecommendListUpdateAction(this)
        viewModel.recommendNewsLiveData.observe(this) { relatedHandler(it) }
        val hotCommentHandler = RecommendListUpdateAction(this)
        viewModel.hotCommentLiveData.observe(this) { hotCommentHandler(it) }
        val followHandler = FollowDataHandler(this)
        viewModel.followState.observe(this) { followHandler(it) }
        val feedHandler = FeedDataHandler(this)
        viewModel.continueNewsLiveData.observe(this) { feedHandler(it) }
        val likeShareHandler = LikeShareHandler2(this)
        EventBusProvider.getEventBus()?.observe(
            this, LikeShareEvent::class.java.name, minState,
            Dispatchers.Main.immediate, false, likeShareHandler
        )
        val followEventHandler = FollowEventHandler2(this)
        EventBusProvider.getEventBus()?.observe(
            this, FollowEvent::class.java.name, minState,
            Dispatchers.Main.immediate, false, followEventHandler
        )
        val noInterestedHandler = NoInterestedEventHandler(this)
        EventBusProvider.getEventBus()?.observe(
            this, NoInterestedEvent::class.java.name, minState,
            Dispatchers.Main.immediate, false, noInterestedHandler
        )
        val blockMediaHandler = BlockMediaEventHandler(this)
        EventBusProvider.getEventBus()?.observe(
            this, BlockMediaEvent::class.java.name, minState,
            Dispatchers.Main.immediate, false, blockMediaHandler
        )
        val blockUserHandler = BlockUserEventHandler(this)
        EventBusProvider.getEventBus()?.observe(
            this, BlockUserEvent::class.java.name, minState,
            Dispatchers.Main.immediate, false, blockUserHandler
        )
        val commentCountHandler = CommentCountUpdateHandler(this)
        EventBusProvider.getEventBus()?.observe(
            this, CommentListActivityUpdateCommentCountEvent::class.java.name, minState,
            Dispatchers.Main.immediate, false, commentCountHandler
        )
        val htmlImageHandler = HtmlImageClickHandler(this)
        EventBusProvider.getEventBus()?.observe(
            this, HtmlImageClickEvent::class.java.name, minState,
            Dispatchers.Main.immediate, false, htmlImageHandler
        )
        val htmlLinkHandler = HtmlLinkClickHandler(this)
        EventBusProvider.getEventBus()?.observe(
            this, HtmlLinkClickEvent::class.java.name, minState,
            Dispatchers.Main.immediate, false, htmlLinkHandler
        )
        // The subclass hook runs after every shared observer is registered.
        initExtraObservers()
    }

    /**
     * 底部提示弹窗，只显示一次
     */
    fun showBottomTip(u: News) {
        // Runs once per fragment and only after bottomTipDone has been set to false;
        // bottomTipShown is set at the end whichever path is taken.
        if (!bottomTipShown) {
            if (bottomTipPopup == null) {
                bottomTipPopup = TipPopupHost(requireActivity())
            }
            val popup = bottomTipPopup
            if (popup != null) {
                // Dismissing the popup keeps the news in lastNews and shows an interstitial;
                // BottomTipAdCallback decides what follows.
                popup.onDismissCallback = {
                    lastNews = u
                    val adShown = Ref.BooleanRef()
                    AdManager.showInterstitialAd(
                        requireActivity(),
                        "NewsDetails_BottomDialoge",
                        BottomTipAdCallback(adShown, this, u)
                    )
                }
                popup.showNews(u, "NewsDetail") {}
            }
            val host: Activity? = activity
            if (host != null) {
                // When AdManager.shouldShowOpenApp() is true, NoAdDialog is shown and the popup,
                // though prepared, is not anchored.
                if (AdManager.shouldShowOpenApp()) {
                    if (!host.isFinishing && !host.isDestroyed) {
                        NoAdDialog.showFrom(childFragmentManager, "OpenApp")
                    }
                } else if (!host.isFinishing && !host.isDestroyed) {
                    bottomTipPopup?.showAsDropDown(binding?.root)
                }
            }
            bottomTipShown = true
        }
    }

    fun copyNews(news: News): News {
        // Passes each listed field to the constructor; a field not listed here takes the
        // constructor's default.
        val copy = News(
            newsId = news.newsId,
            title = news.title,
            orgImgUrl = news.orgImgUrl,
            imgUrl = news.imgUrl,
            content = news.content,
            linkUrl = news.linkUrl,
            author = news.author,
            type = news.type,
            newsType = news.newsType,
            likeCount = news.likeCount,
            publishTime = news.publishTime,
            videoId = news.videoId,
            mediaId = news.mediaId,
            mediaName = news.mediaName,
            mediaIconUrl = news.mediaIconUrl,
            followed = news.followed,
            commentCount = news.commentCount,
            isRead = news.isRead,
            isShown = news.isShown,
            selneTixUrl = news.selneTixUrl,
            contentLength = news.contentLength,
            fullContent = news.fullContent,
            voiceId = news.voiceId,
            pushShown = news.pushShown,
            thumbnailUrl = news.thumbnailUrl,
            topicId = news.topicId,
            duplicateShow = news.duplicateShow,
            hotWordFlag = news.hotWordFlag,
            shareCount = news.shareCount,
            isLiked = news.isLiked,
            readCount = news.readCount,
            createTime = news.createTime,
            updateTime = news.updateTime,
            tags = news.tags,
            categoryId = news.categoryId,
            areaKeywords = news.areaKeywords,
            imageSize = news.imageSize,
            hotCommentJson = news.hotCommentJson,
            isWebView = news.isWebView,
            articleTag = news.articleTag,
            coverListJson = news.coverListJson,
            customInfoJson = news.customInfoJson,
            hotTags = news.hotTags,
            categoryTags = news.categoryTags,
            pushGroup = news.pushGroup,
            commentatorListJson = news.commentatorListJson,
            lastReadTime = news.lastReadTime,
            showContentType = news.showContentType,
            resId = news.resId,
            showFragment = news.showFragment,
            areaListJson = news.areaListJson,
            summary = news.summary,
            objType = news.objType,
            userContentJson = news.userContentJson,
            electionContentJson = news.electionContentJson,
            aiNewsFlag = news.aiNewsFlag,
            newsSourceTitle = news.newsSourceTitle,
            dayTime = news.dayTime,
            description = news.description,
            similarityFlag = news.similarityFlag,
            collectionCount = news.collectionCount
        )
        // id is not a constructor argument, so it is set afterwards.
        copy.id = news.id
        return copy
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The three saved values are restored; with no saved state they become 0, false and false.
        lastOffset = savedInstanceState?.getInt("restore_save_scroll_y") ?: 0
        forceImage = savedInstanceState?.getBoolean("restore_save_force_image") ?: false
        detailReported = savedInstanceState?.getBoolean("restore_save_report_detail_event") ?: false
        forceType = activity?.intent?.getStringExtra("INTENT_KEY_FORCE_TYPE")
        recommendSource = activity?.intent?.getIntExtra("INTENT_KEY_RECOMMEND_SOURCE", 0) ?: 0
        autoId = arguments?.getLong("news_auto_id") ?: 0L
        arguments?.let {
            newsNewsId = it.getLong("news_news_id")
            // The news loads only on a fresh start, not when the fragment is recreated from saved
            // state.
            if (savedInstanceState == null) {
                if (autoId == 0L) {
                    viewModel.loadNews(newsNewsId, newsFrom == 100016, true)
                } else {
                    viewModel.loadNewsByAutoId(autoId)
                }

                // The timestamp is stored on the first detail ever opened and starts a 24-hour
                // window.
                var earnTimestamp = PrefsStore.getLong("KEY_USER_EARN_TIMESTAMP", 0L)
                if (earnTimestamp == 0L) {
                    earnTimestamp = System.currentTimeMillis()
                    PrefsStore.putLong("KEY_USER_EARN_TIMESTAMP", earnTimestamp)
                }
                // 首次记录后一天内统计阅读篇数
                if (System.currentTimeMillis() - earnTimestamp <= 86400000L) {
                    val readCount = PrefsStore.getIntOrDefault("USER_READ_COUNT", 0) + 1
                    if (readCount == 2) {
                        FirebaseAnalytics.getInstance(NewsApplication.INSTANCE).logEvent("Read_NewsDetail_02", null)
                        Analytics.logConversionEvent("Read_NewsDetail_02")
                    }
                    if (readCount == 3) {
                        FirebaseAnalytics.getInstance(NewsApplication.INSTANCE).logEvent("Read_NewsDetail_03", null)
                        Analytics.logConversionEvent("Read_NewsDetail_03")
                    }
                    if (readCount == 4) {
                        FirebaseAnalytics.getInstance(NewsApplication.INSTANCE).logEvent("Read_NewsDetail_04", null)
                        Analytics.logConversionEvent("Read_NewsDetail_04")
                    }
                    PrefsStore.putInt("USER_READ_COUNT", readCount)
                }
            }
        }
    }

    override fun onDestroy() {
        adapter?.let {
            // Runs each cleanup action the adapter collected for its rows.
            for (function in it.destroyActions) {
                function.invoke()
            }
        }
        if (newsNews != null) {
            buildContinueParameter()
            val param = continueParam
            if (param != null) {
                val vm = viewModel
                // Uses a new scope rather than a lifecycle scope, so clearing continue-reading
                // state goes on after the fragment is destroyed.
                CoroutineScope(Dispatchers.IO + CoroutineErrorHandler).launch(
                    block = { ClearContinueReadTask9(vm, param).run() }
                )
            }
        }
        lastLoadParam = null
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Stops the pending read report; the time already spent is taken off readDelayMillis
        // below.
        readTimerJob?.cancel()
        if (resumeTime != 0L) {
            readDelayMillis -= System.currentTimeMillis() - resumeTime
        }
        if (detailReported) {
            detailCountReported = true
        }
        if (readTracking) {
            val now = System.currentTimeMillis()
            val news = newsNews
            if (news != null) {
                val duration = now - resumeTime
                // Only plain news objects send the read-duration event.
                if (news.objType == ObjTypeEnum.New.type) {
                    val from: String
                    val pageSource: String
                    // Maps the entry label to the event's from and pageSource; "NewsDetail" takes
                    // its pageSource from the news type, and unknown labels give other/feed.
                    when (eventFrom) {
                        "TopNews_New" -> {
                            from = "foryou"
                            pageSource = "top"
                        }
                        "Local" -> {
                            from = "local"
                            pageSource = "feed"
                        }
                        "GoogleTrend" -> {
                            from = "foryou"
                            pageSource = "google_trend"
                        }
                        "News_mostdiscussed_App" -> {
                            from = "foryou"
                            pageSource = "hot_comment"
                        }
                        "NewsDetail" -> {
                            val newsType = news.type
                            pageSource = if (newsType == "ForYou-Top") {
                                "top"
                            } else if (newsType == "hot_comment") {
                                "hot_comment"
                            } else {
                                "feed"
                            }
                            from = "Detail"
                        }
                        "LocalTop" -> {
                            from = "local"
                            pageSource = "top"
                        }
                        "Foryou" -> {
                            from = "foryou"
                            pageSource = "feed"
                        }
                        else -> {
                            from = "other"
                            pageSource = "feed"
                        }
                    }
                    // The last argument is 1 for web content pages and 0 for the others.
                    NewsEvent.onNewsReadEvent(
                        from, pageSource, news, duration, getPageSource(),
                        if (this is NewsContentWebFragment) 1 else 0
                    )
                }
            }
            readTracking = false
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs the action an ad callback left behind, then resets pendingAction to -1.
        when (pendingAction) {
            0 -> {
                newsNews?.let { openLink(it, true) }
                pendingAction = -1
            }
            1 -> {
                lastNews?.let {
                    NewsDetailNavigator.openNewsDetailWith(
                        requireActivity(), it, newsFrom, searchKey, loadParam,
                        newsNews?.newsId ?: 0L, categoryId
                    )
                }
                pendingAction = -1
                lastNews = null
            }
            2 -> {
                pendingAction = -1
                if (isAdded) {
                    val host = activity
                    if (host != null) {
                        // Opens the stored link only when the fragment is attached.
                        linkNews?.let {
                            NewsLinkActivity.open(host, it.linkUrl)
                        }
                    }
                }
            }
            3 -> {
                lastNews?.let {
                    NewsDetailNavigator.openRelateNews(requireActivity(), it)
                }
                pendingAction = -1
                lastNews = null
            }
            4 -> {
                pendingAction = -1
                lastNews?.let {
                    NewsDetailNavigator.openHotNewsDialog(requireActivity(), it)
                }
                pendingAction = -1
                lastNews = null
            }
        }
        // Starts timing this visit and schedules the read report after whatever is left of
        // readDelayMillis.
        resumeTime = System.currentTimeMillis()
        readTracking = true
        readTimerJob?.cancel()
        readTimerJob = lifecycleScope.launch(Dispatchers.IO + CoroutineErrorHandler) {
            delay(readDelayMillis)
            reportReadTask()
        }
        if (widgetTipShown) {
            // After the widget tip, the desk-widget task is updated only once a weather or news
            // widget exists.
            if (DeskWidgetManager.hasWeatherDeskWidget() || DeskWidgetManager.hasNewsDeskWidget()) {
                updateTaskItem(TaskType.DESK_WIDGET, 0L)
            }
        }
    }

    final override fun onSaveInstanceState(outState: Bundle) {
        // Lets the subclass update lastOffset before it is written out.
        saveScrollState()
        outState.putInt("restore_save_scroll_y", lastOffset)
        outState.putBoolean("restore_save_force_image", forceImage)
        outState.putBoolean("restore_save_report_detail_event", detailReported)
        super.onSaveInstanceState(outState)
    }

    fun scheduleExposure(what: Int) {
        // A message already pending is left alone, so its 1-second timer is not restarted by
        // repeated scroll events.
        if (!handler.hasMessages(what)) {
            handler.sendEmptyMessageDelayed(what, 1000L)
        }
    }

    // 卡片完整可见超过1秒才上报曝光
    fun checkExposure(recyclerView: RecyclerView) {
        val layoutManager = recyclerView.layoutManager
        if (layoutManager is LinearLayoutManager) {
            val firstPosition = layoutManager.findFirstVisibleItemPosition()
            val lastPosition = layoutManager.findLastVisibleItemPosition()
            var feedVisible = false
            // Article content rows take no part in exposure. Top (first page), hot-comment and
            // related modules start their timers when on screen down to their bottom edge and
            // cancel them once fully off screen.
            for (position in firstPosition..lastPosition) {
                val view = layoutManager.findViewByPosition(position) ?: continue
                val holder = recyclerView.findViewHolderForAdapterPosition(position) ?: continue
                if (isFullyVisible(recyclerView, view)) {
                    val isContent = holder is TitleParagraphHolder || holder is TextParagraphHolder ||
                        holder is NewsLastParagraphHolder || holder is ImageParagraphHolder ||
                        holder is HeaderParagraphHolder || holder is MediaParagraphHolder ||
                        holder is QuoteParagraphHolder || holder is PostCardViewHolder ||
                        holder is SourceInfoHolder
                    if (!isContent) {
                        when (holder) {
                            is TopNewsHolder -> {
                                if (holder.pageIndex() == 0) {
                                    scheduleExposure(MSG_TOP_NEWS)
                                }
                            }
                            is HotCommentHolder -> scheduleExposure(MSG_HOT_COMMENT)
                            is RelatedNewsHolder -> scheduleExposure(MSG_RELATED)
                            else -> feedVisible = true
                        }
                    }
                } else if (!view.getGlobalVisibleRect(Rect())) {
                    when (holder) {
                        is TopNewsHolder -> {
                            if (holder.pageIndex() == 0) {
                                cancelExposure(MSG_TOP_NEWS)
                            }
                        }
                        is HotCommentHolder -> cancelExposure(MSG_HOT_COMMENT)
                        is RelatedNewsHolder -> cancelExposure(MSG_RELATED)
                    }
                }
            }
            val hadVisibleFeed = hasVisibleFeed
            // Schedules on the change from no feed to feed and cancels on the reverse, so the feed
            // timer runs only while feed rows stay on screen.
            if (!hadVisibleFeed && feedVisible) {
                scheduleExposure(MSG_FEED_VISIBLE)
            } else if (hadVisibleFeed && !feedVisible) {
                cancelExposure(MSG_FEED_VISIBLE)
            }
            hasVisibleFeed = feedVisible
        }
    }

    fun currentCityId(): String {
        val type = newsNews?.type
        var id = ""
        // City news resolves through the followed city whose shown name equals the news's
        // newsType; no match or a null id gives "".
        if (type == "city") {
            val item = FollowCityStore.getFollowList().firstOrNull {
                it.getShowName() == newsNews?.newsType
            }
            if (item != null) {
                val cityId = item.id ?: return id
                id = cityId
            }
            return id
        }
        // Local news uses CityLocator's city id; other types give "".
        if (type == "local") {
            id = CityLocator.getCityId()
        }
        return id
    }

    fun buildContinueParameter() {
        val news = newsNews ?: return
        // The parameter is built once. Later calls only fill in a missing cityId for post and
        // discussion news.
        if (continueParam == null) {
            var pageSource = "foryou"
            val condition: String?
            if (news.isNewsPostDiscuss()) {
                // Posts and discussions clear the paging token and use "foryou" as condition and
                // pageSource.
                loadParam?.reqToken = ""
                condition = "foryou"
            } else {
                // forceType overrides news.type. Empty types and the TalmeRen entry fall back to
                // "foryou".
                condition = if (!TextUtils.isEmpty(news.type) && eventFrom != "TalmeRen_Event") {
                    if (TextUtils.isEmpty(forceType)) news.type else forceType ?: "foryou"
                } else {
                    "foryou"
                }
                // pageSource follows the same choice except that, with no forceType, a categoryId
                // above 0 gives "preference". For example, type "city" with categoryId 5 gives
                // condition "city" and pageSource "preference".
                if (!TextUtils.isEmpty(news.type) && eventFrom != "TalmeRen_Event") {
                    pageSource = if (TextUtils.isEmpty(forceType)) {
                        if (categoryId > 0) "preference" else news.type
                    } else {
                        forceType ?: "foryou"
                    }
                }
            }
            // A newsFrom of 6, 7, 11, 12 or 14 marks the source as special, unless forceType is
            // "historyToday".
            isSpecialSource =
                newsFrom == 6 || newsFrom == 7 || newsFrom == 12 || newsFrom == 14 || newsFrom == 11
            val special = if (forceType != "historyToday") isSpecialSource ?: false else false
            continueParam = ContinueNewsParameter(condition, pageSource, newsFromNewId, news.newsId, special)
            // The city name is stored only when pageSource is "city", so a preference page on city
            // news gets none.
            if (pageSource == "city") {
                continueParam?.cityName = news.newsType
            }
        } else if (news.isNewsPostDiscuss()) {
            if (TextUtils.isEmpty(loadParam?.cityId)) {
                loadParam?.cityId = news.getCityId()
            }
        }
    }

    fun isFullyVisible(recyclerView: RecyclerView, child: View): Boolean {
        val rect = Rect()
        // A view with no visible area is never fully visible.
        val isVisible = child.getGlobalVisibleRect(rect)
        if (!isVisible) {
            return false
        }

        val rvRect = Rect()
        recyclerView.getGlobalVisibleRect(rvRect)

        // Only bottom edges are compared: a row ending at y=1800 inside a list ending at y=2000
        // counts as fully visible even if its top is cut off.
        return rect.bottom < rvRect.bottom
    }

    fun reportReadTask() {
        // Records the READ_NEWS task for the current news once; with no news loaded yet it stays
        // unreported and may run on a later resume.
        if (!readReported) {
            newsNews?.let {
                readReported = true
                updateTaskItem(TaskType.READ_NEWS, it.newsId)
            }
        }
    }

    /** The news shown, under the name the content pages and their helpers use. */
    var news: News?
        get() = newsNews
        set(value) {
            // Writes straight to newsNews; nothing else is updated.
            newsNews = value
        }

    /** Rows a content page shows besides the article's own paragraphs (ads, posts, footer). */
    val adParagraphs: ArrayList<ParagraphModel>
        get() = displayParagraphs

    /** The list's scroll offset, saved with the instance state and restored in onDataLoaded. */
    var scrollY: Int
        get() = lastOffset
        set(value) {
            lastOffset = value
        }

    /**
     * Alias of bottomTipShown; setting it to false allows showBottomTip to run once.
     */
    var bottomTipDone: Boolean
        get() = bottomTipShown
        set(value) {
            bottomTipShown = value
        }

    /**
     * Collects the ads addAdItems adds for this paragraph and appends them to list, then returns
     * the new standard-paragraph count.
     */
    fun insertAdSlot(paragraphModel: ParagraphModel, list: MutableList<ParagraphModel>, index: Int): Int {
        val added = ArrayList<ParagraphModel>()
        val next = addAdItems(paragraphModel, added, index)
        list.addAll(added)
        return next
    }

    fun openNewsLink(news: News, isComment: Boolean) = openLink(news, isComment)

    /** Asks for the next page of the continue-reading list (throttled, see continueNewsTask). */
    fun loadMoreNews() {
        continueNewsTask.run()
    }

    /**
     * Same as loadMoreNews.
     */
    fun continueNewsCallback() {
        loadMoreNews()
    }

    /** The city whose feed this news came from, or "" (see currentCityId). */
    val cityId: String
        get() = currentCityId()

    /**
     * The page builds its adapter (loadNewsContent) before the shared arguments are read and the
     * list is bound to it, then builds its other views.
     */
    override fun setupViews() {
        // The adapter is built before the shared arguments are read, so it exists when
        // onArgumentsReady and initViews run.
        loadNewsContent()
        readArguments()
        initViews()
    }

    override fun setupListeners() {
        setDataListeners()
    }

    /**
     * Subclasses that override this must call observeEvents or the view-model and bus observers
     * are not registered.
     */
    open fun setDataListeners() {
        observeEvents()
    }

    /** Called once the content has been rebound, to restore the saved scroll offset. */
    open fun onDataLoaded() {
    }

    /**
     * Hook for pages that show web content; empty here.
     */
    open fun webContentLoadComplete(visible: Boolean) {
    }

    /**
     * Hook run after the read-source action; empty here.
     */
    open fun actionAfterClickReadSource() {
    }

    /**
     * Hook for showing or hiding the like/share bar; empty here.
     */
    open fun setLikeShareVisible(visible: Boolean) {
    }

    /**
     * Hook for when the content is ready; empty here.
     */
    open fun onContentReady() {
    }

    /**
     * Hook for when the content is shown; empty here.
     */
    open fun onContentShown() {
    }

    /** Whether the source area has risen into the top third of the screen. */
    val topReached: Boolean
        get() = sourceReachedTop

    /** Set once the list has proved scrollable, after which its scrollbar stays shown. */
    var visibleFlag = false

    /**
     * Visible range kept through the firstVisible and lastVisible accessors; this class only
     * stores it.
     */
    var firstVisiblePosition = 0

    var lastVisiblePosition = 0

    /** A news waiting to count as read once the list settles. */
    var pendingReadNews: News? = null

    /** Scrolled past this many pixels the page leaves full screen; past twice, back-to-top shows. */
    var scrollThreshold: Int = screenHeight

    /**
     * Keeps recyclerView pointing at the page's list, and asks for the next page of the
     * continue-reading list when the list reaches its end.
     */
    val scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Stores the list first, so scrollToTop and checkVisibleItems act on the list that is
            // scrolling.
            this@BaseNewsContentFragment.recyclerView = recyclerView
            // Asks for more only while scrolling down and the list can no longer scroll further
            // down.
            if (dy > 0 && isPageReady && !recyclerView.canScrollVertically(1)) {
                loadMoreNews()
            }
        }
    }

    /**
     * The same listener as scrollListener, under another name.
     */
    val scrollTrackingListener: RecyclerView.OnScrollListener
        get() = scrollListener

    /** The list is at its top (or new content starts there): the floating player hides. */
    fun onListAtTop() {
        hideFloatView()
    }

    var firstVisible: Int
        get() = firstVisiblePosition
        set(value) {
            firstVisiblePosition = value
        }

    var lastVisible: Int
        get() = lastVisiblePosition
        set(value) {
            lastVisiblePosition = value
        }

    /**
     * Returns scrollThreshold, which starts at the screen height.
     */
    val pageHeight: Int
        get() = scrollThreshold

    /**
     * Calls the onScrollPastThreshold hook.
     */
    fun onScrolledPastPage() {
        onScrollPastThreshold()
    }

    /**
     * Same as showBottomTip.
     */
    fun showBottomDialog(news: News) {
        showBottomTip(news)
    }

    /** Reports the recommend modules fully on screen once scrolling stops. */
    fun onListScrollIdle(recyclerView: RecyclerView, first: Int, last: Int, layoutManager: LinearLayoutManager) =
        reportModuleShow(recyclerView, first, last, layoutManager)

    /**
     * Same as onListScrollIdle.
     */
    fun reportVisibleItems(recyclerView: RecyclerView, first: Int, last: Int, layoutManager: LinearLayoutManager) =
        reportModuleShow(recyclerView, first, last, layoutManager)

    /** Checks the visible rows (ads, images, exposure) after a scroll by dy. */
    fun updateScrollProgress(recyclerView: RecyclerView, dy: Int) {
        // Stores the list before checking it, because checkVisibleItems reads the stored list, not
        // its argument.
        this.recyclerView = recyclerView
        checkVisibleItems(recyclerView, dy, true)
    }

    /**
     * Both names call checkExposure.
     */
    fun reportFeedItems(recyclerView: RecyclerView) = checkExposure(recyclerView)

    fun onListScrolled(recyclerView: RecyclerView) = checkExposure(recyclerView)

    /** Scrolls the list back to its top; checkVisibleItems keeps at it until it is there. */
    fun scrollToTop() {
        // Sets the pending flag before scrolling so later checkVisibleItems passes repeat the
        // scroll until the top is reached.
        scrollToTopPending = true
        recyclerView?.scrollToPosition(0)
    }

    /** The end paragraphs are in: related news (then the continue-reading list) load next. */
    fun onParagraphsAppended() {
        loadRelatedNews()
    }

    /**
     * Same as onParagraphsAppended.
     */
    fun onLastParagraphAdded() {
        loadRelatedNews()
    }

    /** A news the reader has now seen counts as read. */
    fun checkNewsRead(news: News) {
        // Clears the pending news once it has been marked as read.
        viewModel.markAsRead(news)
        pendingReadNews = null
    }

    /** Hides the page's floating player control, for pages that have one. */
    open fun hideFloatView() {
    }

    /** Scrolled past scrollThreshold: a page playing video leaves full screen. */
    open fun onScrollPastThreshold() {
    }

    /**
     * Called from checkVisibleItems each time the source flag comes back into view.
     */
    open fun onSourceShown() {
    }

    /**
     * Runs at the end of observeEvents so subclasses can add their own observers.
     */
    open fun initExtraObservers() {}

    /**
     * Receives the article's paragraphs once they are built.
     */
    abstract fun onParagraphsLoaded(paragraphs: ArrayList<ParagraphModel>)

    /**
     * Called first in setupViews; builds the adapter before the arguments are read.
     */
    abstract fun loadNewsContent()

    abstract fun refreshContent()

    /**
     * Called from onSaveInstanceState before lastOffset is written; it should store the current
     * scroll offset there.
     */
    abstract fun saveScrollState()

    /**
     * Called with false for ordinal 46 and true for ordinal 47; empty here.
     */
    open fun onVoteClick(up: Boolean) {}

    /**
     * Called last in setupViews, after the shared arguments have been read.
     */
    abstract fun initViews()

    /**
     * Passed to the read-duration event in onPause.
     */
    abstract fun getPageSource(): Int

    /**
     * Called at the end of readArguments, after every shared field has been set.
     */
    open fun onArgumentsReady() {}
}
