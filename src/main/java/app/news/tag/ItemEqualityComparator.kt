/*
 * Treats two follow-list items as equal exactly when their equals says so.
 */
package app.news.tag

import com.zaldatix.android.brivobex.network.rsp.FollowCityListItem

val ItemEqualityComparator: (FollowCityListItem, FollowCityListItem) -> Boolean = { item1, item2 -> item1 == item2 }
