/*
 * On a play update, points the dialog at the event's news, rebinds its views to it, then refreshes
 * the play state.
 */
package app.cards

import com.zaldatix.android.brivobex.core.eventbus.ListenNewsPlayUpdateEvent

class PlayUpdateEventHandler(private val owner: ListenNewsPlayDialog) : (ListenNewsPlayUpdateEvent) -> Unit {
    override fun invoke(it: ListenNewsPlayUpdateEvent) {
        owner.news = it.news
        owner.bindNews(it.news)
        owner.refreshPlayState()
    }
}
