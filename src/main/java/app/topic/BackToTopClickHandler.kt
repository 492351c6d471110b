/*
 * Handles the back-to-top tap: logs it, jumps the news list to its first item and hides the top
 * card.
 */
package app.topic

import android.view.View
import app.binding.NewsListBinding3
import app.util.UpEventHelper

class BackToTopClickHandler(private val binding: NewsListBinding3, private val fragment: TopicFragment) : Function1<View, Unit> {
    override fun invoke(view: View) {
        UpEventHelper.reportEventWithValue("Back_Top_Click", "From", "NewsList")
        binding.newsList.scrollToPosition(0)
        // Resets the scroll listener's stored offset so it matches the list now being at the top.
        fragment.scrollListener?.scrollOffset = 0
        fragment.binding?.mainMenu?.actionTopCard?.visibility = View.INVISIBLE
    }
}
