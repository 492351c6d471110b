/*
 * Closed set of five tag kinds a feed can show, each carrying its own payload.
 */
package app.city

import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.network.rsp.AreaKeyWord
import com.zaldatix.android.brivobex.network.rsp.SubjectResp

sealed class FeedTag {
    data class NormalTag(val tag: String) : FeedTag()
    data class MediaTag(val tag: String, val news: News) : FeedTag()
    /**
     * The follow value is mutable, so an existing tag can be updated in place.
     */
    data class CategoryTag(val tag: String, val categoryId: Int, var follow: Int) : FeedTag()
    data class SubjectTag(val subject: SubjectResp) : FeedTag()
    data class AreaTag(val keyWord: AreaKeyWord) : FeedTag()
}
