/*
 * Shows a news item's tags in the footer and, inside NewsDetailActivity, saves follow changes when
 * the screen closes. bind keeps each area tag's keyword twice. In pre it keeps the same objects
 * the tags hold, so any later change to their follow flag shows there. In change it keeps copies
 * frozen at bind time. On the main thread it sets the tag list's visibility and adapter, then
 * observes closingLiveData. On true it compares the two lists by id and passes any differences to
 * LocalFollowCityRepository.updateFollow.
 */
package app.news.holder

import android.view.View
import androidx.lifecycle.Observer
import app.city.FeedTag
import app.city.TagsAdapter
import app.news.tag.LocalFollowCityRepository
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.network.rsp.AreaKeyWord
import com.zaldatix.android.brivobex.network.rsp.FollowCityListItem
import com.zaldatix.android.brivobex.ui.news.detail.NewsDetailActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NewsTagBindJob(
    private val news: News, private val binding: NewsFooterHolder
) {
    suspend fun bind() {
        val tags = news.getTagBeans()
        val area = tags.filterIsInstance<FeedTag.AreaTag>()
        val pre = ArrayList<AreaKeyWord>() //原始数据集合
        val change = ArrayList<AreaKeyWord>() //变化之后数据集合
        val tmp = ArrayList<Boolean>(area.size)
        for (f in area) {
            pre.add(f.keyWord)
            // independent copy of each keyword, with its follow state at bind time
            tmp.add(change.add(AreaKeyWord(f.keyWord.id, f.keyWord.name, f.keyWord.adminName, f.keyWord.names).also {
                it.follow = f.keyWord.follow
            }))
        }
        change.toString()
        pre.toString()
        // 将数据展示在UI上
        withContext(Dispatchers.Main) {
            // Tags of every kind count here, not only area tags, so a news item with only non-area
            // tags still shows the list.
            if (tags.isNotEmpty()) {
                binding.binding.tags.visibility = View.VISIBLE
            } else {
                binding.binding.tags.visibility = View.GONE
            }

            binding.binding.tags.adapter = TagsAdapter(tags, binding.onClickListener, "NewsDetail")

            val activity = binding.activity
            // Other hosts get the tags but no follow-change saving.
            if (activity is NewsDetailActivity) {
                // Each bind adds another observer on the activity's closingLiveData, so a later true value runs
                // every earlier bind's comparison again.
                activity.closingLiveData.observe(activity, Observer {
                    if (it) {
                        pre.toString()
                        change.toString()
                        val followItems = ArrayList<FollowCityListItem>()
                        val unFollowItems = ArrayList<FollowCityListItem>()
                        for (c in change) {
                            // 找到匹配的tag信息
                            // 当前状态 和 旧的状态 一样 没有需要被修改
                            for (p in pre) {
                                // Matching is by id and stops at the first hit, so a later entry
                                // in pre with the same id is never compared.
                                if (c.id == p.id) {
                                    if (c.follow!=p.follow){
                                        // p carries the current flag and c the bind-time copy. A
                                        // tag unfollowed at bind (c false) and followed now (p
                                        // true) goes to followItems; the reverse goes to
                                        // unFollowItems.
                                        if (p.follow){
                                            // Items are stamped with the time of the closing
                                            // event, not the time of the click.
                                            followItems.add(FollowCityListItem(p.id, p.name, p.names, System.currentTimeMillis()))
                                        }else{
                                            unFollowItems.add(FollowCityListItem(p.id, p.name, p.names, System.currentTimeMillis()))
                                        }
                                    }
                                    break
                                }
                            }
                        }
                        followItems.toString()
                        unFollowItems.toString()
                        // 有数据变化
                        if (followItems.isNotEmpty() || unFollowItems.isNotEmpty()) {
                            LocalFollowCityRepository.updateFollow(followItems, unFollowItems)
                        }
                    }
                })
            }
        }
    }
}
