/*
 * A function object that is handed the news API. It records the post's area3 as the
 * continue-reading parameter's city name, then returns the city-news flow for the stored request.
 */
package app.news.detail

import com.zaldatix.android.brivobex.model.ContinueNewsParameter
import com.zaldatix.android.brivobex.model.ElectionPostContent
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.network.req.CityNewsReq
import com.zaldatix.android.brivobex.network.req.PageResponse
import com.zaldatix.android.brivobex.network.rsp.BaseResponse
import app.net.errors.NewsApiService
import kotlinx.coroutines.flow.Flow

internal class CityNameUpdateFlowLambda(
    private val parameter: ContinueNewsParameter,
    private val content: ElectionPostContent,
    private val request: CityNewsReq
) : (NewsApiService) -> Flow<BaseResponse<PageResponse<News>>> {

    override fun invoke(api: NewsApiService): Flow<BaseResponse<PageResponse<News>>> {
        // The city name is overwritten as a side effect each time the lambda is invoked, whether
        // or not the returned flow is ever collected.
        parameter.cityName = content.area3
        return api.getCityNews(request)
    }
}
