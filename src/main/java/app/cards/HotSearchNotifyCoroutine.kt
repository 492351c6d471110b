/*
 * Finds the first HotSearchTermItem in the ForyouFragment adapter and, if present, rebinds it with
 * the "like_share" payload.
 */
package app.cards

import com.zaldatix.android.brivobex.model.NewsModel

class HotSearchNotifyCoroutine(
    private val fragment: ForyouFragment
) {
    suspend operator fun invoke() {
        fragment.newsAdapter?.run {
            val indexOfFirst = currentList.indexOfFirst { item ->
                item is NewsModel.HotSearchTermItem
            }
            if (indexOfFirst != -1) {
                this.notifyItemChanged(indexOfFirst, "like_share")
            }
        }
    }
}
