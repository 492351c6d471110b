package content

import app.net.errors.NewsApiService
import com.zaldatix.android.brivobex.model.ElectionPostContent
import com.zaldatix.android.brivobex.model.PostContent
import com.zaldatix.android.brivobex.model.ContinueNewsParameter
import com.zaldatix.android.brivobex.network.req.CityNewsReq
import com.zaldatix.android.brivobex.network.req.ForyouNewsReq
import com.zaldatix.android.brivobex.network.req.LoadParamBean
import com.zaldatix.android.brivobex.ui.election.ElectionCandidateActivity

/*
 * Page requests of the continue-reading list under a news detail, one per recommend condition.
 * Each sends the paging token of its LoadParamBean and returns the service's Flow of one page.
 */

/** History-today news, paged by token. */
class HistoryTodayRequest(private val bean: LoadParamBean) : (NewsApiService) -> Any? {
    override fun invoke(api: NewsApiService): Any? {
        val params = HashMap<String, Any?>()
        params["token"] = bean.reqToken
        return api.getHistoryNewsList(params)
    }
}

/** News of the candidate whose detail page is open; people_id is left out when none is. */
class ElectionCandidateDetailRequest(private val bean: LoadParamBean) : (NewsApiService) -> Any? {
    override fun invoke(api: NewsApiService): Any? {
        val params = HashMap<String, Any?>()
        ElectionCandidateActivity.candidateId?.let { params["people_id"] = it }
        params["token"] = bean.reqToken
        return api.getCandidateNews(params)
    }
}

/** Discussions of the city the election post was written in. */
class ElectionDiscussRequest(
    private val param: ContinueNewsParameter,
    private val content: ElectionPostContent,
    private val req: CityNewsReq
) : (NewsApiService) -> Any? {
    override fun invoke(api: NewsApiService): Any? = api.getCityNews(req)
}

/** Posts of the city the post was written in. */
class PostRequest(
    private val param: ContinueNewsParameter,
    private val content: PostContent,
    private val req: CityNewsReq
) : (NewsApiService) -> Any? {
    override fun invoke(api: NewsApiService): Any? = api.getCityNews(req)
}

/**
 * The default for-you feed, paged by token: a first page (no token yet) is asked as type 0, later
 * pages as type 1 (load more). region is the located region code; the request carries no field
 * for it.
 */
class DefaultFeedRequest(
    private val region: String,
    private val hasToken: Boolean,
    private val bean: LoadParamBean
) : (NewsApiService) -> Any? {
    override fun invoke(api: NewsApiService): Any? {
        return api.getForYouNews(ForyouNewsReq(bean.reqToken, if (hasToken) 1 else 0, null))
    }
}
