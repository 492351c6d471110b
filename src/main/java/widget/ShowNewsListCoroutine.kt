/*
 * Picks news for the widget that is not blocked and has not been shown yet, and records the chosen
 * ids as shown. Each round takes the cached top ids minus the shown ids, loads those news, filters
 * out blocked items and removes duplicates. If too few remain, it calls syncTopNews and tries
 * again, with at most three load rounds. The history of shown ids is kept at no more than 100
 * entries.
 */
package widget

import com.zaldatix.android.brivobex.model.News
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.util.BlockUserHelper

suspend fun showNewsList(limit: Int): MutableList<News> =
    withContext(Dispatchers.Default) {
        val finalRet = ArrayList<News>()
        var canBreak = false
        var numTime = 0

        var oldData: List<News>? = null
        while (true) {
            if (oldData != null) {

                val afterFilterList = oldData.filter {
                    !BlockUserHelper.isNewsBlocked(it)
                }

                val afterSet = afterFilterList.distinctBy { it.newsId }

                // Only a full batch is accepted; a short one is dropped. So the result is either
                // exactly limit items or an empty list.
                if (afterSet.size >= limit) {
                    finalRet.addAll(afterSet.take(limit))
                    canBreak = true
                }
                oldData = null
            } else {
                var needDownData = !canBreak

                // This caps the work at three rounds. The pass after the third breaks out, and
                // finalRet is empty unless some round succeeded.
                if (numTime >= 3) {
                    needDownData = false
                }

                if (!needDownData) {
                    break
                }

                finalRet.clear()
                numTime++

                val cacheInfo = DeskWidgetHelper.getCacheInfo()
                var ids: MutableSet<Long> = synchronized(cacheInfo.lock) {
                    cacheInfo.topNewsIds.toMutableSet().apply {
                        removeAll(cacheInfo.hasShowNewsIds)
                    }
                }
                // 第三次仍不足时，清空已显示记录后重新计算
                if (ids.size < limit && numTime == 3) {
                    val cacheInfo2 = DeskWidgetHelper.getCacheInfo()
                    synchronized(cacheInfo2.lock) {
                        cacheInfo2.hasShowNewsIds.clear()
                    }
                    val cacheInfo3 = DeskWidgetHelper.getCacheInfo()
                    ids = synchronized(cacheInfo3.lock) {
                        cacheInfo3.topNewsIds.toMutableSet().apply {
                            removeAll(cacheInfo3.hasShowNewsIds)
                        }
                    }
                }
                if (ids.size >= limit) {
                    oldData =
                        DeskWidgetHelper.newsLoader.getNewsByIds(ids.toLongArray())
                    continue
                }
            }

            // This is reached when there were too few unseen ids or the filtered list was too
            // short. Syncing here gives the next round a chance to find more ids.
            if (!canBreak) {
                DeskWidgetHelper.syncTopNews()
            }
        }
        // A failure while saving is only logged; the chosen list is still returned.
        try {
            //保存已经显示过的新闻ID
            val newsIds = ArrayList<Long>(finalRet.size)
            for (news in finalRet) {
                newsIds.add(news.newsId)
            }
            val cacheInfo = DeskWidgetHelper.getCacheInfo()
            synchronized(cacheInfo.lock) {
                cacheInfo.hasShowNewsIds.addAll(newsIds)

                // Removes ids from the start of the set's iteration order until 100 remain. For
                // example, 105 ids lose their first 5.
                if (cacheInfo.hasShowNewsIds.size > 100) {
                    val iterator = cacheInfo.hasShowNewsIds.iterator()
                    while (iterator.hasNext() && cacheInfo.hasShowNewsIds.size > 100) {
                        iterator.next()
                        iterator.remove()
                    }
                }
            }
            cacheInfo.saveToCache()
        } catch (t: Throwable) {
            t.printStackTrace()
        }
        finalRet
    }
