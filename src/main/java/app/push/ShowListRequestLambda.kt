/*
 * Puts the push results under the show_list key and calls getForcePushNews with that map,
 * returning its raw result unchanged.
 */
package app.push

import app.net.errors.NewsApiService
import com.zaldatix.android.brivobex.model.PushResult

class ShowListRequestLambda(
    private val pushResults: List<PushResult>
) : Function1<NewsApiService, Any> {
    override fun invoke(apiService: NewsApiService): Any {
        pushResults.toString()
        val params = HashMap<String, Any>()
        params["show_list"] = pushResults
        return apiService.getForcePushNews(params)
    }
}
