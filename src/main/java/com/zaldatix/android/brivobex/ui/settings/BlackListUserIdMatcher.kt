/*
 * A predicate that matches blacklist rows that are user items with this userId; media rows never
 * match.
 */
package com.zaldatix.android.brivobex.ui.settings

class BlackListUserIdMatcher(
    val userId: Long
): (BlackListActivity.ListItem) -> Boolean {

    override fun invoke(item: BlackListActivity.ListItem): Boolean {
        return item is BlackListActivity.ListItem.UserItem && item.user.userId == userId
    }
}
