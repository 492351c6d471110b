/*
 * Merges a batch of recommended news into a detail fragment's paragraph list and submits the
 * result to the adapter. Existing paragraphs are rebuilt with fresh ad slots, and news not already
 * shown is mapped to paragraph models. The list without the shorts item is stored back on the
 * fragment. A shorts video item from the view model is placed near the top of the normal news when
 * none is present yet.
 */
package app.news.detail

import com.zaldatix.android.brivobex.model.News

class RecommendListUpdateAction(
    private val fragment: com.zaldatix.android.brivobex.ui.news.detail.BaseNewsContentFragment<*>
) : (List<News>) -> Unit {

    override fun invoke(data: List<News>) {
        // An empty batch or a missing adapter leaves both the list and the adapter untouched.
        if (data.isNotEmpty() && fragment.adapter != null) {
            val finalData = ArrayList<com.zaldatix.android.brivobex.model.ParagraphModel>()
            // finalData is handed over while still empty. It is later appended to rather than
            // replaced, so anything placed in it here stays in front.
            fragment.onParagraphsLoaded(finalData)
            val tmpList = mutableListOf<com.zaldatix.android.brivobex.model.ParagraphModel>()

            var adIndex = 0
            // Only ids of RecommendCommonNews and RecommendHotCommentNews are collected, so posts
            // take no part in dedup, and repeats inside data itself are not removed.
            val existNewsIdList = mutableListOf<Long>()
            // Existing paragraphs are copied first with their ad slots (inserted anew, so kept ones are
            // skipped), and adIndex carries across into the new items so ad spacing continues.
            for (paragraph in fragment.paragraphs) {
                if (paragraph is com.zaldatix.android.brivobex.model.ParagraphModel.AdItem) continue
                tmpList.add(paragraph)
                if (paragraph is com.zaldatix.android.brivobex.model.ParagraphModel.RecommendCommonNews) {
                    existNewsIdList.add(paragraph.news.newsId)
                }
                if (paragraph is com.zaldatix.android.brivobex.model.ParagraphModel.RecommendHotCommentNews) {
                    existNewsIdList.add(paragraph.news.newsId)
                }
                if (paragraph.isStandardNewModel()) {
                    adIndex = fragment.insertAdSlot(paragraph, tmpList, adIndex)
                }
            }
            val distinctRecommendList = data
                .filterNot { it.newsId in existNewsIdList }

            distinctRecommendList
                .forEachIndexed { _, news ->
                    if (fragment.relatedNews == null) fragment.relatedNews = news
                    // A Post objType gives NorPostItem; other types give RecommendHotCommentNews
                    // when pushGroup is 4, otherwise RecommendCommonNews.
                    val newsModel = when (news.objType) {
                        com.zaldatix.android.brivobex.model.ObjTypeEnum.Post.type -> {
                            news.realPostContent
                            com.zaldatix.android.brivobex.model.ParagraphModel.NorPostItem(news)
                        }

                        else -> {
                            if (news.pushGroup == 4) {
                                com.zaldatix.android.brivobex.model.ParagraphModel.RecommendHotCommentNews(
                                    news
                                )
                            } else {
                                com.zaldatix.android.brivobex.model.ParagraphModel.RecommendCommonNews(
                                    news
                                )
                            }
                        }
                    }

                    tmpList.add(newsModel)
                    if (newsModel.isStandardNewModel()) {
                        //插入广告槽位
                        adIndex = fragment.insertAdSlot(newsModel, tmpList, adIndex)
                    }
                }
            // Appends at the end, after whatever finalData already holds.
            finalData.addAll(finalData.size, tmpList)
            // Kept for a rebuild of the list (RefreshParagraphsCoroutine after a font change).
            fragment.paragraphs = ArrayList(tmpList)

            var shortsVideoItem: com.zaldatix.android.brivobex.model.ParagraphModel.ShortsVideoItem? =
                finalData.filterIsInstance<com.zaldatix.android.brivobex.model.ParagraphModel.ShortsVideoItem>()
                    .firstOrNull()
            // Shorts are inserted only if finalData has none yet and the view model holds one.
            if (shortsVideoItem == null && fragment.viewModel.shortsVideoItem != null) {
                var normalCount = 0
                //插入短视频槽位
                var insertShortsAt: Int = -1
                var index = 0
                // Counts NorPostItem and RecommendCommonNews items (not hot-comment ones). While
                // the count is 1 or 2, the target follows the current index, or the next one when
                // an AdItem comes next, so with fewer than three normal items it ends at the last
                // item. At three the loop stops. Example: Common, Common, Common, Ad, X gives 3,
                // so the shorts go in at 4, after the ad.
                val iterator = finalData.iterator()
                while (iterator.hasNext()) {
                    val item = iterator.next()
                    if (item is com.zaldatix.android.brivobex.model.ParagraphModel.NorPostItem
                        || item is com.zaldatix.android.brivobex.model.ParagraphModel.RecommendCommonNews
                    ) {
                        normalCount++
                    }
                    if (normalCount == 1) {
                        insertShortsAt = if (
                            finalData.getOrNull(index + 1) is com.zaldatix.android.brivobex.model.ParagraphModel.AdItem

                        ) {
                            index + 1
                        } else {
                            index
                        }
                    }
                    if (normalCount == 2) {
                        insertShortsAt = if (
                            finalData.getOrNull(index + 1) is com.zaldatix.android.brivobex.model.ParagraphModel.AdItem

                        ) {
                            index + 1
                        } else {
                            index
                        }
                    }
                    if (normalCount == 3) {
                        insertShortsAt = if (
                            finalData.getOrNull(index + 1) is com.zaldatix.android.brivobex.model.ParagraphModel.AdItem
                        ) {
                            index + 1
                        } else {
                            index
                        }
                        break
                    }

                    index++
                }
                // insertShortsAt stays -1 only when no normal item was found, and the branch below
                // covers that case by appending.
                if (insertShortsAt != -1) {
                    finalData.add(insertShortsAt + 1, fragment.viewModel.shortsVideoItem!!)
                } else if (normalCount == 0) {
                    //兜底：没有普通新闻时追加到末尾
                    finalData.add(finalData.size, fragment.viewModel.shortsVideoItem!!)
                }
            }

            // finalData includes the shorts item, while fragment.paragraphs does not.
            fragment.adapter!!.submitList(finalData)
        }
    }
}
