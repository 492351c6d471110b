/*
 * Serves editor's-choice news one item at a time to two separate callers, the For You module and
 * the detail page, each with its own cursor over one shared cached list. When the cache is empty,
 * the first call fetches the list once through RetryStateHolder, tags each item and saves it to
 * the NewsRepository, then keeps only the items the repository returns that BlockUserHelper does
 * not flag. Later calls read those ids back from the repository, drop items that are now blocked
 * and move the caller's cursor forward, wrapping at the end. A mutex serialises every access to
 * the cache, the cursors and the fetch flag, and resetEditorChoiceReq must run before the list can
 * be fetched again.
 */
package com.zaldatix.android.brivobex.network.req.editorchoice

import app.net.errors.RetryStateHolder
import app.repository.offline.NewsRepository
import app.util.AppScopes
import app.util.BlockUserHelper
import com.zaldatix.android.brivobex.model.News
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

object EditorChoiceReq {
    const val TAG: String = "EditorChoiceReq"
    private const val FOR_YOU_SUB_TAG = "[ForYou]"
    private const val DETAIL_SUB_TAG = "[Detail]"

    /**
     * Position of the item last returned to For You; it is used only when forYouNewsId has dropped
     * out of the list.
     */
    private var forYouIndex: Int = 0

    /**
     * Id of the item last returned to For You; 0 means nothing has been returned yet, so the next
     * call starts at the first item.
     */
    private var forYouNewsId: Long = 0L

    /**
     * Detail-page versions of the two For You cursor fields; they change only when isFromDetail is
     * true.
     */
    private var detailIndex: Int = 0

    private var detailNewsId: Long = 0L

    /**
     * Set once a fetch succeeds, even when it yields no usable news, so an empty cache then
     * returns null instead of fetching again until resetEditorChoiceReq clears it.
     */
    private var reqEditorChoice: Boolean = false
    /**
     * Held for the whole of each call, including the network fetch, so concurrent callers wait and
     * at most one fetch runs at a time.
     */
    private val loadMutex = Mutex()
    val repository: NewsRepository = NewsRepository.getInstance()
    /**
     * Cached news in server order; each filter pass replaces it with a new list.
     */
    private var editorChoiceNews: MutableList<News> = mutableListOf()

    /**
     * Returns the next item for the calling cursor, or null when nothing is available or anything
     * throws; the cursor not selected by isFromDetail is left untouched.
     */
    suspend fun getEditorChoiceNews(isFromDetail: Boolean = false): News? = loadMutex.withLock {
        withContext(Dispatchers.IO + AppScopes.exceptionLogger) {
            try {
                if (editorChoiceNews.isNotEmpty()) {
                    val ids = editorChoiceNews.map { it.newsId }.toMutableList()
                    val offlineNews = ids.toString()

                    // Reads the cached ids back from the repository and drops blocked items; the
                    // next line keeps only cached items matched by id, so ids the repository no
                    // longer returns are dropped too.
                    val filterBlockNews = repository.getNewsByIds(ids.toLongArray()).filter { news -> !BlockUserHelper.isNewsBlocked(news) }.toList()
                    editorChoiceNews = editorChoiceNews.filter { news -> filterBlockNews.any { blockedNews -> blockedNews.newsId == news.newsId } }.toMutableList()

                    ids.clear()
                    ids.addAll(editorChoiceNews.map { it.newsId })

                    val afterList = ids.toString()

                    val currentNewsId = if (isFromDetail) detailNewsId else forYouNewsId
                    val currentIndex = if (isFromDetail) detailIndex else forYouIndex


                    // If the filter emptied the list, null is returned, and because the fetch flag
                    // stays set, later calls also return null until reset.
                    if (editorChoiceNews.isNotEmpty()) {
                        if (isFromDetail) {  // isFromDetail 为 true，从详情页调用
                            //检查 detailNewsId 的相邻关系详情页以detailNewsId为准
                            if (detailNewsId == 0L) {
                                detailNewsId = editorChoiceNews[0].newsId
                                detailIndex = 0
                                return@withContext editorChoiceNews[0]
                            } else {
                                //检查 detailNewsId 的相邻关系
                                val checkIndex = editorChoiceNews.indexOfFirst { news -> news.newsId == detailNewsId }
                                // The last-returned item was filtered out, so the stored index now
                                // points at the item that moved into its place: [10,20,30] with
                                // detailNewsId 20 and detailIndex 1 becomes [10,30] and returns
                                // 30; an index past the end wraps to 0.
                                if (checkIndex == -1) {//如果没有在原数组里，以detailIndex为准
                                    if (detailIndex < editorChoiceNews.size) {
                                        detailNewsId = editorChoiceNews[detailIndex].newsId
                                        detailIndex = detailIndex
                                        return@withContext editorChoiceNews[detailIndex]
                                    } else {
                                        detailNewsId = editorChoiceNews[0].newsId
                                        detailIndex = 0
                                        return@withContext editorChoiceNews[0]
                                    }
                                } else { //如果在原数组里，则判断相邻关系来决定返回哪条新闻
                                    // Step one past the last-returned item and wrap: with
                                    // [10,20,30] and last id 30, index 3 equals the size, so 10 is
                                    // returned.
                                    val neighborIndex = checkIndex + 1
                                    if (neighborIndex < editorChoiceNews.size) {
                                        detailNewsId = editorChoiceNews[neighborIndex].newsId
                                        detailIndex = neighborIndex
                                        return@withContext editorChoiceNews[detailIndex]
                                    } else {
                                        detailNewsId = editorChoiceNews[0].newsId
                                        detailIndex = 0
                                        return@withContext editorChoiceNews[0]
                                    }
                                }

                            }

                        } else { //isFromDetail 为 false，从 For You 模块调用
                            // Same selection as the detail branch, applied to the For You cursor
                            // fields.
                            if (forYouNewsId == 0L) {
                                forYouNewsId = editorChoiceNews[0].newsId
                                forYouIndex = 0
                                return@withContext editorChoiceNews[0]
                            } else {
                                //检查 forYouNewsId 的相邻关系
                                val checkIndex = editorChoiceNews.indexOfFirst { news -> news.newsId == forYouNewsId }
                                if (checkIndex == -1) {//如果没有在原数组里，以forYouIndex为准
                                    if (forYouIndex < editorChoiceNews.size) {
                                        forYouNewsId = editorChoiceNews[forYouIndex].newsId
                                        forYouIndex = forYouIndex
                                        return@withContext editorChoiceNews[forYouIndex]
                                    } else {
                                        forYouNewsId = editorChoiceNews[0].newsId
                                        forYouIndex = 0
                                        return@withContext editorChoiceNews[0]
                                    }
                                } else {//如果在原数组里，则判断相邻关系来决定返回哪条新闻
                                    val neighborIndex = checkIndex + 1
                                    if (neighborIndex < editorChoiceNews.size) {
                                        forYouNewsId = editorChoiceNews[neighborIndex].newsId
                                        forYouIndex = neighborIndex
                                        return@withContext editorChoiceNews[forYouIndex]
                                    } else {
                                        forYouNewsId = editorChoiceNews[0].newsId
                                        forYouIndex = 0
                                        return@withContext editorChoiceNews[0]
                                    }
                                }
                            }
                        }

                    } else {
                        null
                    }
                } else {
                    val reqController = reqEditorChoice
                    // Empty cache after a completed fetch: no second request is made until reset.
                    if (reqEditorChoice) {
                        null
                    } else {
                        // The block's outcome comes back in result, which carries either an
                        // exception or the response data.
                        val result = RetryStateHolder.instance.executeWithConfig {
                            getEditRecommendNews()
                        }

                        // A failed request returns null without setting the flag, so the next call
                        // with an empty cache tries again.
                        if (result.exception != null) {
                            val newException = result.exception
                            newException?.message
                            null
                        } else {
                            // Set before the list is checked, so an empty or missing list still
                            // counts as fetched.
                            reqEditorChoice = true

                            val editorChoiceNewsTmp = mutableListOf<News>()
                            (result.data?.data?.list)?.filterNotNull()?.let { newsList ->
                                if (newsList.isEmpty()) {
                                    null
                                } else {
                                    editorChoiceNewsTmp.addAll(newsList)

                                    // Each item is tagged and saved before the read-back below,
                                    // which the block filter relies on; newsType stores mediaId as
                                    // a string.
                                    val ids = newsList.map { news ->
                                        news.type = "foryou"
                                        news.newsType = news.mediaId.toString()
                                        repository.saveNews(news, false, false)
                                        news.newsId
                                    }.toMutableList()

                                    val offlineNews = ids.toString()

                                    // Same read-back and block filter as the cached path, applied
                                    // to the freshly fetched list.
                                    val filterBlockNews = repository.getNewsByIds(ids.toLongArray()).filter { news -> !BlockUserHelper.isNewsBlocked(news) }.toList()
                                    editorChoiceNews = editorChoiceNewsTmp.filter { news -> filterBlockNews.any { blockedNews -> blockedNews.newsId == news.newsId } }.toMutableList()

                                    ids.clear()
                                    ids.addAll(editorChoiceNews.map { it.newsId })

                                    val afterList = ids.toString()

                                    if (editorChoiceNews.isEmpty()) {
                                        null
                                    } else {
                                        // Only the calling cursor is set to the first item; the
                                        // other cursor keeps its earlier id and index.
                                        if (isFromDetail) {
                                            detailNewsId = editorChoiceNews[0].newsId
                                            detailIndex = 0
                                            editorChoiceNews[0]
                                        } else {
                                            forYouNewsId = editorChoiceNews[0].newsId
                                            forYouIndex = 0
                                            editorChoiceNews[0]
                                        }

                                    }
                                }
                            } ?: let {
                                // Reached when the response carries no list at all; the fetch flag
                                // is still set.
                                null
                            }
                        }
                    }
                }
            } catch (e: Throwable) {
                // Any Throwable from the fetch, the repository or the block check is caught here,
                // and the caller gets null.
                e.message
                null
            }
        }
    }

    /**
     * Clears the cache, the fetch flag and both indexes so the next call fetches again.
     * forYouNewsId and detailNewsId keep their values, so after a refetch the cursor that did not
     * trigger it is found by its old id, or falls back to index 0 if that id is gone.
     */
    suspend fun resetEditorChoiceReq() = loadMutex.withLock {
        reqEditorChoice = false
        forYouIndex = 0
        detailIndex = 0
        editorChoiceNews = mutableListOf()
    }
}
