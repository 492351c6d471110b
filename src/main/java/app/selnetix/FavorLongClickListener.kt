/*
 * Handles a long press on a news row by filling the fragment's shared dialog with that row's news
 * and then showing it.
 */
package app.selnetix

import android.view.View
import com.zaldatix.android.brivobex.model.NewsModel
import ui.dialog.FavorNewsDialog
import app.selnetix.SelneTixFragment as NewsFeedFragment

/**
 * Opens the favorite dialog for the long-pressed news.
 */
class FavorLongClickListener (
    private val fragment: NewsFeedFragment,
    private val item: NewsModel,
) : View.OnLongClickListener {
    override fun onLongClick(view: View?): Boolean {
        if (fragment.favorDialog == null) {
            fragment.favorDialog = FavorNewsDialog()
        }
        fragment.favorDialog?.apply {
            // The item must be a CommonNewsItem, because any other type makes this cast throw.
            news = (item as NewsModel.CommonNewsItem).news
        }
        fragment.activity?.apply {
            fragment.favorDialog?.show(this.supportFragmentManager)
        }
        return true
    }
}
