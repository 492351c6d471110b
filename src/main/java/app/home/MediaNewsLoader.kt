/*
 * Supplies the preview news for one media header, caching the list per category in the view model.
 * A non-empty cache entry is posted directly. Otherwise page 1 of the media's news is requested
 * with a size argument of 3. Each item is tagged, saved, read back and added to the list, which is
 * then cached and posted paired with mediaId.
 */
package app.home

import app.net.errors.RetryStateHolder
import com.zaldatix.android.brivobex.model.MediaDetailModel
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.network.req.NewsMediaPageReq

open class MediaNewsLoader(
   private val viewModel: ForyouTopViewModel,
   private val categoryId: Int,
   private val mediaId: Long,
   private val headerItem: MediaDetailModel.MediaHeaderItem
) {
   suspend fun load() {
      val cacheNews = viewModel.mediaCache[categoryId]
      if (cacheNews != null && cacheNews.isNotEmpty()) {
         viewModel.mediaLiveData.postValue(Pair(mediaId, cacheNews))
         return
      }

      val rsp = RetryStateHolder.instance.executeWithConfig {
         getNewsMediaPage(NewsMediaPageReq(headerItem.newsMedia.mediaId, 1, 3))
      }
      val result = rsp.data?.data?.list ?: return
      // A missing body, an exception or an empty page ends the load without posting or caching
      // anything.
      if (rsp.exception != null || result.isEmpty()) return

      val news = mutableListOf<News>()
      // Keeps at most three items. A page of 5 takes indices 0 to 2, and a page of 2 keeps both.
      var sn = result.subList(0, if (result.size > 2) 3 else result.size)
      sn.forEach {
         it.newsType = it.mediaId.toString()
         it.type = "follow"
         viewModel.repository.saveNews(it, false, false)
         // Items that can't be read back after saving are skipped, so the posted list can be
         // shorter than the page.
         val s = viewModel.repository.getNewsById(it.newsId) ?: return@forEach
         news.add(s)
      }
      viewModel.mediaCache[categoryId] = news
      viewModel.mediaLiveData.postValue(Pair(mediaId, news))
   }
}
