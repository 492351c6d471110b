package election

import app.net.errors.NewsApiService
import app.util.BlockUserHelper
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.model.election.ElectionNewType
import com.zaldatix.android.brivobex.network.req.PageResponse
import com.zaldatix.android.brivobex.network.rsp.BaseResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull

/** searchElectionNews with a map of non-null values, as a flow of answers that are there. */
@Suppress("UNCHECKED_CAST")
fun NewsApiService.searchElectionNews(params: HashMap<String, Any>): Flow<BaseResponse<PageResponse<News>>> =
    searchElectionNews(HashMap<String, Any?>(params)).filterNotNull() as Flow<BaseResponse<PageResponse<News>>>

/** The value the election_news table stores for this kind (ElectionNewType.value). */
fun ElectionNewType.getValue(): Int = value

/** The helper itself, in the form this folder calls it by. */
fun BlockUserHelper.getInstance(): BlockUserHelper = this
