package popup

import androidx.fragment.app.FragmentActivity
import app.popup.RecommendNewsSmallPop
import com.zaldatix.android.brivobex.model.News

/**
 * Offers a news item that came in by deep link as a small card at the bottom of the main screen.
 * Reading it reports true to the caller.
 */
class DeepLinkNewsPop(private val activity: FragmentActivity) {
    /** Set once the deep-link news has been opened, by the card or by the main screen. */
    var isHandled = false
    private var pop: RecommendNewsSmallPop? = null

    fun show(news: News, onResult: (Boolean) -> Unit) {
        dismiss()
        val card = RecommendNewsSmallPop(activity)
        card.news = news
        card.source = "DeepLink"
        card.readCallback = { onResult(true) }
        pop = card
        card.showAsDropDown(activity.window.decorView)
    }

    /** True while the card is on screen. */
    val isShowing get() = pop?.isShowing == true

    fun hide() {
        pop?.dismiss()
    }

    fun dismiss() {
        pop?.dismiss()
        pop = null
    }

    /** Set when the deep link came back without news: no card is offered for it any more. */
    var dismissRequested = false

    /** True from setNews until the card's answer is handled. */
    var ready = false

    /** Offers the news as the card; onResult gets true once it is read. */
    fun setNews(news: News, onResult: (Boolean) -> Unit) {
        ready = true
        show(news, onResult)
    }
}
