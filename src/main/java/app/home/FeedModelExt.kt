package app.home

import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.model.NewsModel
import com.zaldatix.android.brivobex.network.rsp.AreaKeyWord

/** The copyright flag under the property name the feed loaders read it by. */
val News.isCopyrighted: Boolean
    get() = isCopyrighted()

/** Detail mode of a news row under the name the feed loaders set it by. */
var NewsModel.CommonNewsItem.detailMode: Boolean
    get() = isDetailMode
    set(value) {
        isDetailMode = value
    }

@JvmName("applyDetailMode")
fun NewsModel.CommonNewsItem.setDetailMode(value: Boolean) {
    isDetailMode = value
}

/** The news's areas (parsed from their stored JSON) under the property name the loaders read. */
val News.areaListFromJson: List<AreaKeyWord>?
    get() = getAreaListFromJson()

/** True while the feed shows no rows. */
val app.city.NewsFeedAdapter.isEmpty: Boolean
    get() = itemCount == 0

/** The followed city's name in the current language. */
val com.zaldatix.android.brivobex.network.rsp.FollowCityListItem.showName: String
    get() = getShowName()
