/*
 * A predicate that matches blacklist rows that are media items with this mediaId; user rows never
 * match.
 */
package com.zaldatix.android.brivobex.ui.settings

class BlackListMediaIdMatcher(
    val mediaId: Int
): (BlackListActivity.ListItem) -> Boolean {

    override fun invoke(item: BlackListActivity.ListItem): Boolean {
        return item is BlackListActivity.ListItem.MediaItem && item.media.mediaId == mediaId
    }
}
