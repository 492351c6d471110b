package content

import android.text.TextUtils
import app.http.api.RequestOptions
import app.net.errors.RetryStateHolder
import app.news.detail.NewsDetailViewModel
import com.zaldatix.android.brivobex.model.ContinueNewsParameter
import com.zaldatix.android.brivobex.model.ElectionPostContent
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.model.PostContent
import com.zaldatix.android.brivobex.network.req.CityNewsReq
import com.zaldatix.android.brivobex.network.req.LoadParamBean
import com.zaldatix.android.brivobex.network.req.PageResponse
import com.zaldatix.android.brivobex.network.rsp.BaseResponse
import flow.requestFlow
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/*
 * Coroutine bodies that collect one page of the continue-reading list under a news detail: each
 * page is stored through the view model (which posts the unread list to continueNewsLiveData),
 * then the paging token moves on; an empty token ends paging. The last constructor argument of
 * each is an unused continuation slot.
 */

open class ContinuePageCollector(
    private val flow: Flow<BaseResponse<PageResponse<News>>?>,
    val vm: NewsDetailViewModel,
    val news: News,
    val param: ContinueNewsParameter,
    val bean: LoadParamBean,
    private val fromPush: Boolean = false
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        RetryStateHolder.instance.collectFlow(flow, RequestOptions(false, null), null) { page ->
            onPage(scope, page)
        }
    }

    open suspend fun onPage(scope: CoroutineScope, page: PageResponse<News>) {
        vm.saveListAsContinueRecord(news, page, param, null, fromPush)
        nextToken(page)
    }

    fun nextToken(page: PageResponse<News>) {
        if (TextUtils.isEmpty(page.token)) {
            bean.hasNext = false
        }
        bean.reqToken = page.token
        if (page.nextPage != 0) {
            bean.page = page.nextPage
        }
    }
}

class ContinueCollector(
    flow: Flow<BaseResponse<PageResponse<News>>?>, vm: NewsDetailViewModel, news: News,
    param: ContinueNewsParameter, fromPush: Boolean, bean: LoadParamBean, cont: Continuation<*>?
) : ContinuePageCollector(flow, vm, news, param, bean, fromPush)

class HistoryTodayCollector(
    flow: Flow<BaseResponse<PageResponse<News>>?>, vm: NewsDetailViewModel, news: News,
    param: ContinueNewsParameter, bean: LoadParamBean, cont: Continuation<*>?
) : ContinuePageCollector(flow, vm, news, param, bean)

class ElectionCandidateCollector(
    flow: Flow<BaseResponse<PageResponse<News>>?>, vm: NewsDetailViewModel, news: News,
    param: ContinueNewsParameter, bean: LoadParamBean, cont: Continuation<*>?
) : ContinuePageCollector(flow, vm, news, param, bean)

class PreferenceCollector(
    flow: Flow<BaseResponse<PageResponse<News>>?>, vm: NewsDetailViewModel, news: News,
    param: ContinueNewsParameter, bean: LoadParamBean, cont: Continuation<*>?
) : ContinuePageCollector(flow, vm, news, param, bean)

class FollowCollector(
    flow: Flow<BaseResponse<PageResponse<News>>?>, vm: NewsDetailViewModel, news: News,
    param: ContinueNewsParameter, bean: LoadParamBean, cont: Continuation<*>?
) : ContinuePageCollector(flow, vm, news, param, bean)

class ElectionScheduleDetailCollector(
    flow: Flow<BaseResponse<PageResponse<News>>?>, vm: NewsDetailViewModel, news: News,
    param: ContinueNewsParameter, bean: LoadParamBean, cont: Continuation<*>?
) : ContinuePageCollector(flow, vm, news, param, bean)

class ElectionCandidateDetailCollector(
    flow: Flow<BaseResponse<PageResponse<News>>?>, vm: NewsDetailViewModel, news: News,
    param: ContinueNewsParameter, bean: LoadParamBean, cont: Continuation<*>?
) : ContinuePageCollector(flow, vm, news, param, bean)

class HeadlinesCollector(
    flow: Flow<BaseResponse<PageResponse<News>>?>, vm: NewsDetailViewModel, news: News,
    param: ContinueNewsParameter, bean: LoadParamBean, cont: Continuation<*>?
) : ContinuePageCollector(flow, vm, news, param, bean)

class CityCollector(
    flow: Flow<BaseResponse<PageResponse<News>>?>, vm: NewsDetailViewModel, news: News,
    param: ContinueNewsParameter, bean: LoadParamBean, cont: Continuation<*>?
) : ContinuePageCollector(flow, vm, news, param, bean)

class LocalCollector(
    flow: Flow<BaseResponse<PageResponse<News>>?>, vm: NewsDetailViewModel, news: News,
    param: ContinueNewsParameter, bean: LoadParamBean, cont: Continuation<*>?
) : ContinuePageCollector(flow, vm, news, param, bean)

class ElectionScheduleCollector(
    flow: Flow<BaseResponse<PageResponse<News>>?>, news: News, vm: NewsDetailViewModel,
    param: ContinueNewsParameter, bean: LoadParamBean, cont: Continuation<*>?
) : ContinuePageCollector(flow, vm, news, param, bean)

/**
 * City pages of posts or discussions. A page that comes back empty while the server still gives a
 * token is skipped at once: the next page of the same city is asked for and collected the same way.
 */
open class CityPostCollector(
    flow: Flow<BaseResponse<PageResponse<News>>?>, bean: LoadParamBean, vm: NewsDetailViewModel,
    news: News, param: ContinueNewsParameter, private val cityId: String, private val area3: String
) : ContinuePageCollector(flow, vm, news, param, bean) {
    override suspend fun onPage(scope: CoroutineScope, page: PageResponse<News>) {
        super.onPage(scope, page)
        if (page.list.isNullOrEmpty() && !TextUtils.isEmpty(page.token)) {
            val req = CityNewsReq(cityId, area3, bean.reqToken, 1)
            val next = RetryStateHolder.instance.api.service.requestFlow(block = { it.getCityNews(req) })
            CityPostCollector(next, bean, vm, news, param, cityId, area3).invoke(scope)
        }
    }
}

class ElectionDiscussCollector(
    flow: Flow<BaseResponse<PageResponse<News>>?>, bean: LoadParamBean, vm: NewsDetailViewModel,
    news: News, param: ContinueNewsParameter, content: ElectionPostContent, req: CityNewsReq,
    cont: Continuation<*>?
) : CityPostCollector(flow, bean, vm, news, param, content.cityId, content.area3)

class PostCollector(
    flow: Flow<BaseResponse<PageResponse<News>>?>, bean: LoadParamBean, vm: NewsDetailViewModel,
    news: News, param: ContinueNewsParameter, content: PostContent, req: CityNewsReq,
    cont: Continuation<*>?
) : CityPostCollector(flow, bean, vm, news, param, content.cityId, content.area3)

/**
 * The default feed. On its first page (no token yet) a hot-comment item (pushGroup 4) is kept
 * aside and handed on as the news placed first in the list.
 */
class DefaultFeedCollector(
    flow: Flow<BaseResponse<PageResponse<News>>?>, private val hasToken: Boolean,
    vm: NewsDetailViewModel, news: News, param: ContinueNewsParameter,
    private val fromPush: Boolean, bean: LoadParamBean, private val source: String,
    cont: Continuation<*>?
) : ContinuePageCollector(flow, vm, news, param, bean, fromPush) {
    override suspend fun onPage(scope: CoroutineScope, page: PageResponse<News>) {
        var first: News? = null
        if (!hasToken) {
            page.list?.forEach {
                if (it.pushGroup == 4) {
                    first = it
                }
            }
        }
        vm.saveListAsContinueRecord(news, page, param, first, fromPush)
        nextToken(page)
    }
}
