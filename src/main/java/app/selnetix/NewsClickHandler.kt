/*
 * Passes a click on a row's view to the fragment's onNewsClick, using the news given at
 * construction.
 */
package app.selnetix

import android.view.View
import com.zaldatix.android.brivobex.model.News
import app.selnetix.SelneTixFragment as NewsFeedFragment

class NewsClickHandler(
    private val fragment: NewsFeedFragment,
    private val news: News,
) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.onNewsClick(news)
    }
}
