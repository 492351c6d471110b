/*
 * Builds the city-follow feed from stored news and hands it out as a deep-link result. News ids
 * for the city are read with a count argument of 20, and their items are fetched. Blocked items
 * are dropped, and each remaining item is wrapped as a post or a common news item. The list is
 * stored on the supplied NewsLiveData, which is posted through deepLinkLiveData after
 * foryouEnabled is set.
 */
package app.home

import app.repository.offline.NewsRepository
import app.util.BlockUserHelper
import com.zaldatix.android.brivobex.model.NewsLiveData
import com.zaldatix.android.brivobex.model.NewsModel
import com.zaldatix.android.brivobex.model.ObjTypeEnum

open class FollowCityNewsLoader(
   private val viewModel: NewsViewModel,
   private val cityCode: String,
   private val newsLiveData: NewsLiveData
) {

   suspend fun load() {
      val cityNews = viewModel.repository.getCityNewsIds(cityCode, 20)
      val ids = cityNews.map { it.newsId }
      val result = viewModel.repository
         .getCityNewsByIds(cityCode, ids)
         .filter {
            !BlockUserHelper.instance.isNewsBlocked(it)
         }
         .map {
            if (it.objType == ObjTypeEnum.Post.type) {
               it.realPostContent
               NewsModel.NorPostItem(it)
            } else {
               if (it.isCopyrighted) {
                  NewsModel.CommonNewsItem(it).apply { detailMode = true }
               } else {
                  NewsModel.CommonNewsItem(it)
               }
            }
         }
      newsLiveData.news = result
      viewModel.foryouEnabled = true
      viewModel.deepLinkLiveData.postValue(newsLiveData)
   }

}
