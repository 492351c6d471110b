/*
 * Selects the read-duration endpoint as the request source: given the service, it just returns the
 * flow from its read-duration call for the caller to collect.
 */
package app.home

import app.net.errors.NewsApiService
import com.zaldatix.android.brivobex.network.rsp.BaseResponse
import com.zaldatix.android.brivobex.network.rsp.ReadDurationBean
import kotlinx.coroutines.flow.Flow

internal object ReadDurationSourceSelector : (NewsApiService) -> Flow<BaseResponse<ReadDurationBean>> {
    override fun invoke(api: NewsApiService) = api.getReadDuration()
}
