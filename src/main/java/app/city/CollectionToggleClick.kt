/*
 * Toggles a news item's collection state on click. It sends the action through VideoPagerAdapter,
 * flips isCollection between 0 and 1, moves collectionCount by one, and swaps the static icon for
 * the lottie animation or back. The third sendNewsAction argument is false when collecting and
 * true when removing.
 */
package app.city

import android.view.View
import app.binding.CollectionViewHolder
import app.util.UpEventHelper
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.widget.LikeShareView

class CollectionToggleClick(val news: News, val helper: VideoPagerAdapter, val holder: CollectionViewHolder) : Function1<View, Unit> {
    override fun invoke(view: View) {
        // Only 0 means not collected; any other value takes the remove branch and is reset to 0.
        if (news.isCollection == 0) {
            UpEventHelper.reportSimpleEvent("Video_Collection_Click")

            VideoPagerAdapter.sendNewsAction(helper, news, false)
            news.isCollection = 1
            // The count changes before the text is set, so formatCollection shows the new value;
            // for example, 9 becomes 10.
            news.collectionCount++
            holder.collectionText.text = news.formatCollection
            holder.collectionIcon.visibility = View.GONE
            holder.lottieCollection.visibility = View.VISIBLE
            // Resetting progress to 0 makes the animation replay from its start on every collect,
            // not resume midway.
            holder.lottieCollection.progress = 0f
            holder.lottieCollection.playAnimation()
            LikeShareView.helper.updateLikeShareDefault(news, 4)
        } else {
            VideoPagerAdapter.sendNewsAction(helper, news, true)
            news.isCollection = 0
            holder.collectionIcon.visibility = View.VISIBLE
            holder.lottieCollection.visibility = View.INVISIBLE
            news.collectionCount--
            holder.collectionText.text = news.formatCollection
            LikeShareView.helper.updateLikeShareDefault(news, 4)
        }
    }
}
