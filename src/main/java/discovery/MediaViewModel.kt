/*
 * Fetches pages of NewsMediaV2 entries on the IO dispatcher and publishes the growing list through
 * pageData. loadData builds parameters from topCategoryId and the stored city name, sends them via
 * getMediaInfoList through RetryStateHolder's request flow, and appends each successful page to
 * items; without a network it reposts the current items.
 */
package discovery

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import app.util.NewsCoroutines
import app.http.api.RequestOptions
import app.location.CityLocator
import app.selnetix.PagedViewModel
import app.net.errors.RetryStateHolder
import com.zaldatix.android.brivobex.model.NewsMediaV2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MediaViewModel() : PagedViewModel<NewsMediaV2>() {

    /**
     * Selects the request mode: positive filters by that category, zero asks for recommended
     * media, negative sends city instead.
     */
    internal var topCategoryId = 0

    /**
     * Captured once at construction.
     */
    private val cityName = CityLocator.getCityName()

    override fun loadData() {
        if (checkLoading()) return

        loadingJob = viewModelScope.launch(Dispatchers.IO+ NewsCoroutines.exceptionLogger) { // 在IO协程中执行网络请求
            val params = HashMap<String, Any>()

            params["token"] = token
            if (topCategoryId > 0) {
                params["top_category_id"] = topCategoryId
                params["recommend"] = 0
            } else if (topCategoryId == 0) { // 获取推荐自媒体
                params["top_category_id"] = 0
                params["recommend"] = 1
            } else {
                params["top_category_id"] = 0
                params["recommend"] = 0

                // The city goes out only in negative mode and only when non-empty.
                if (!TextUtils.isEmpty(cityName)) {
                    params["city_name"] = cityName
                }
            }

            with(RetryStateHolder.instance) {
                requestFlow {
                    getMediaInfoList(params)
                }.collectFlow(
                    options = RequestOptions(
                        ignoreErrors = true,
                        filter = { true }
                    ),
                    onNoNet = {
                        pageData.postValue(items)
                    },
                    onSuccess = { pageResponse ->
                        updatePage(pageResponse)

                        val list = pageResponse.list
                        if (list?.isNotEmpty() == true) {
                            // Items accumulate across pages; a null or empty page adds nothing but
                            // still posts.
                            items.addAll(list)
                        }

                        pageData.postValue(items)
                    }
                )
            }

        }

    }

}
