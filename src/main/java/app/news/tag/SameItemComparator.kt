package app.news.tag

import com.zaldatix.android.brivobex.network.rsp.FollowCityListItem

/**
 * Matches items by the list item's equals.
 */
val SameItemComparator: (FollowCityListItem, FollowCityListItem) -> Boolean = { item1, item2 -> item1 == item2 }
