package detail

import app.popup.RecommendNewsSmallPop
import com.zaldatix.android.brivobex.model.News

/** The card that offers a news named by a link at the bottom of the main screen. */
typealias NewsDetailDialog = RecommendNewsSmallPop

/** Fills the card with the news; reading it opens the news and runs onRead. */
fun RecommendNewsSmallPop.bindNews(news: News, onRead: () -> Unit) {
    this.news = news
    source = "DeepLink"
    readCallback = onRead
    bindNews()
}
