/*
 * Submits the prepared paragraph list to the adapter from webContentLoadComplete's coroutine.
 */
package app.news.detail

import com.zaldatix.android.brivobex.model.ParagraphModel
import relatednews.NewsDetailAdapter

class ParagraphSubmitAction(
    private val adapter: NewsDetailAdapter,
    private val list: ArrayList<ParagraphModel>
) {
    suspend fun run() {
        adapter.submitList(list)
    }
}
