/*
 * When text-to-speech moves on, switches the dialog to the next news, rebinds it and refreshes the
 * play state.
 */
package app.cards

import com.zaldatix.android.brivobex.core.eventbus.TTSPlayNextEvent

class TtsPlayNextHandler(private val owner: ListenNewsPlayDialog) : (TTSPlayNextEvent) -> Unit {
    override fun invoke(it: TTSPlayNextEvent) {
        owner.news = it.news
        owner.bindNews(it.news)
        owner.refreshPlayState()
    }
}
