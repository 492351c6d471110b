package app.news.detail

import android.view.View
import app.util.setOnDebouncedClickListener
import com.zaldatix.android.brivobex.model.News

/*
 * The kinds of a news under the property names the detail pages read them by.
 */

val News.isVideoNews: Boolean
    get() = isVideoNews()

val News.isVoiceNews: Boolean
    get() = isVoiceNews()

val News.isShowFullContent: Boolean
    get() = isShowFullContent()

val News.isCopyrighted: Boolean
    get() = isCopyrighted()

val News.isAiNews: Boolean
    get() = isAiNews()

val News.isSupportTts: Boolean
    get() = isSupportTts()

/** A click listener that ignores repeated taps in quick succession. */
fun View.setOnClickLister(action: (View) -> Unit) {
    setOnDebouncedClickListener(action)
}
