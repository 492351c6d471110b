/*
 * Rebuilds the detail list below the shown content. It resets the fragment's paragraphs with
 * editor choice, election candidate, an optional desk widget tip and the recommendations. Those
 * paragraphs pass through the fragment's ad slot insertion, the view model's insertModel is placed
 * among them, and the result is submitted before more loading is triggered.
 */
package app.news.detail

import com.zaldatix.android.brivobex.model.ObjTypeEnum
import com.zaldatix.android.brivobex.model.ParagraphModel
import com.zaldatix.android.brivobex.ui.news.detail.BaseNewsContentFragment
import com.tencent.mmkv.MMKV
import androidx.viewbinding.ViewBinding
import relatednews.NewsDetailAdapter
import app.util.UpEventHelper
import app.location.CityLocator
import app.holders.MMKVWeatherRepository
import widget.DeskWidgetHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class WidgetListBuilder(
    private val adapter: NewsDetailAdapter,
    private val detail: BaseNewsContentFragment<*>,
    private val recommendList: List<com.zaldatix.android.brivobex.model.News>
) {

    suspend fun run() {
        // Starts from a copy of the adapter's current items, so the new entries are appended after
        // what is already displayed.
        val dataList = mutableListOf<ParagraphModel>().apply {
            adapter.currentList.let {
                addAll(it)
            }
        }
        // Paragraphs are rebuilt from empty on every run, with editor choice first and the
        // election candidate after it.
        detail.paragraphs.clear()
        detail.viewModel.editorChoice?.let {
            detail.paragraphs.add(0, ParagraphModel.EditorChoiceNewsItem(it) )
        }
        detail.viewModel.electionCandidate?.let {
            detail.paragraphs.add(it)
        }

        // The widget tip needs four conditions: the tip flag is unset, the widget is not added, no
        // action is stored, and the tip dialog was already shown. A failing MMKV read counts as
        // false.
        var canShowDeskWidget =
            !DeskWidgetHelper.hasWidgetTipShown && !DeskWidgetHelper.isWidgetAdded()

        if (canShowDeskWidget) {
            val hasDoAction = try {
                MMKV.defaultMMKV().decodeBool(
                    "key_has_do_action_news_widget_tip",
                    false
                )
            } catch (e: Exception) {
                e.toString()
                false
            }
            if (!hasDoAction) {
                val hasShown = try {
                    MMKV.defaultMMKV().decodeBool(
                        "has_show_add_desk_news_widget_tip_dialog",
                        false
                    )
                } catch (e: Exception) {
                    e.toString()
                    false
                }
                if (hasShown) {
                    addGlanceWidgetModel(detail, detail.paragraphs)
                }
            }
        }
        // Each recommendation maps by objType to a post item or a common item, and the first one
        // seen becomes relatedNews unless relatedNews is already set.
        detail.paragraphs.addAll(recommendList.map {
            if (it.objType == ObjTypeEnum.Post.type) {
                it.realPostContent
                if (detail.relatedNews == null) {
                    detail.relatedNews = it
                }
                ParagraphModel.NorPostItem(it)
            } else {
                if (detail.relatedNews == null) {
                    detail.relatedNews = it
                }
                ParagraphModel.RecommendCommonNews(it)
            }
        })

        // With nothing to show, nothing is submitted and loadMoreNews is skipped; the page is only
        // marked ready and continueNewsCallback fires.
        if (detail.paragraphs.isEmpty()) {
            detail.isPageReady = true
            detail.continueNewsCallback()
            return
        }

        var adIndex = 0
        val tempLoadList = arrayListOf<ParagraphModel>()
        detail.paragraphs.forEach {
            tempLoadList.add(it)
            // insertAdSlot gets the running list and the ad counter, and returns the counter for
            // the next paragraph.
            adIndex = detail.insertAdSlot(it, tempLoadList, adIndex)
        }
        dataList.addAll(
            tempLoadList
        )
        detail.paragraphs.size
        if (detail.viewModel.insertModel != null) {
            // 插入到前三条推荐内容（若其后紧跟广告则在广告之后）的最后一条之后
            var index = -1
            var commonCount = 0
            // After the first recommended item, index is refreshed on every item until the third
            // one breaks the loop. So [R, X, R] ends at index 2 and the model is appended, while a
            // third R at 5 followed by an AdItem gives index 6.
            for ((i, item) in dataList.withIndex()) {
                if (item is ParagraphModel.NorPostItem
                    || item is ParagraphModel.RecommendCommonNews
                ) {
                    commonCount++
                }
                if (commonCount == 1) {
                    index = if (dataList.getOrNull(i + 1) is ParagraphModel.AdItem) {
                        i + 1
                    } else {
                        i
                    }
                }
                if (commonCount == 2) {
                    index = if (dataList.getOrNull(i + 1) is ParagraphModel.AdItem) {
                        i + 1
                    } else {
                        i
                    }
                }
                if (commonCount == 3) {
                    index = if (dataList.getOrNull(i + 1) is ParagraphModel.AdItem) {
                        i + 1
                    } else {
                        i
                    }
                    break
                }
            }
            if (index != -1) {
                dataList.add(index + 1, detail.viewModel.insertModel!!)
            } else if (commonCount == 0) {
                dataList.add(dataList.size, detail.viewModel.insertModel!!)
            }
        }


        // isPageReady is set only after the list is submitted and loadMoreNews is called.
        adapter.submitList(dataList)
        detail.loadMoreNews()
        detail.isPageReady = true
    }

    /**
     * Appends a desk widget tip built from unread news, falling back to the "follow" list when
     * none are unread, along with the current city's weather, and reports a WidgetList_Show event.
     */
    private suspend fun addGlanceWidgetModel(
        detail: BaseNewsContentFragment<*>,
        list: MutableList<ParagraphModel>
    ) {
        val news = withContext(Dispatchers.IO) {
            detail.viewModel.newsDb.newsDao().findUnreadNews()
        }.toMutableList()
        if (news.isEmpty()) {
            detail.viewModel.newsDb.newsDao().findNewsListByType("follow")
                .let {
                    news.addAll(it)
                }
        }
        UpEventHelper.reportEvent(
            "WidgetList_Show",
            "From", "NewsDetail"
        )
        val city =
            CityLocator.instance.getCity()

        val weatherInfo =
            MMKVWeatherRepository.getWeatherInfo(city)
        val model = ParagraphModel.AddNewsDeskWidgetTipModel(weatherInfo, news)
        list.add(model)
    }
}
