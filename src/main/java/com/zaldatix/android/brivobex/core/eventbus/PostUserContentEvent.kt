/*
 * Event carrying a News item and a tab Int, which is compared against TAG_FOR_YOU (0), TAG_LOCAL
 * (1) or TAG_FOLLOW_CITY (2).
 */
package com.zaldatix.android.brivobex.core.eventbus

import com.zaldatix.android.brivobex.model.News

class PostUserContentEvent(val tab: Int, val news: News) {
    companion object {
        const val TAG_FOR_YOU = 0
        const val TAG_LOCAL = 1
        const val TAG_FOLLOW_CITY = 2
    }
}
