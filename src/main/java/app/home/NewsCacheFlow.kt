/*
 * Estimates the storage used by stored news and emits the figure once to the given collector.
 */
package app.home

import kotlinx.coroutines.flow.FlowCollector

open class NewsCacheFlow(
   private val viewModel: MeViewModel
) {
   suspend fun run(flowCollector: FlowCollector<Long>) {
      val newsDao = viewModel.newsDb.newsDao()
      val news = newsDao.listAllNewsArray()
      val count = newsDao.countNews()
      var totalSize = 0
      news.forEach {
         totalSize += it.deduceStorageSize()
      }

      // Emits 0 when nothing is listed or the sizes sum to zero, which keeps the division below
      // off an empty list.
      if (totalSize == 0 || news.isEmpty()) {
         flowCollector.emit(0)
      } else {
         // Scales the average size per listed item by the news count. For example, 4 items
         // totalling 1000 with a count of 10 gives 2500.
         val size = (count.toFloat() / news.size.toFloat() * totalSize.toFloat())
           .toLong()
         flowCollector.emit(size)
      }
   }
}
