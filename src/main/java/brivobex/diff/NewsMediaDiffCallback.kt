/*
 * Tells RecyclerView's DiffUtil how to diff NewsMediaV2 items: identity uses the model's own
 * equals, content uses getContentSame, and a content change yields the changeToken payload.
 */
package brivobex.diff

import com.zaldatix.android.brivobex.model.NewsMediaV2
import androidx.recyclerview.widget.DiffUtil

class NewsMediaDiffCallback : DiffUtil.ItemCallback<NewsMediaV2>() {

    @JvmField
    val changeToken = Any()

    override fun areItemsTheSame(oldItem: NewsMediaV2, newItem: NewsMediaV2): Boolean =
        oldItem == newItem

    override fun areContentsTheSame(oldItem: NewsMediaV2, newItem: NewsMediaV2): Boolean {
        return oldItem.getContentSame(newItem)
    }

    /**
     * Every change returns the same changeToken object, so a receiver can spot this payload by
     * reference.
     */
    override fun getChangePayload(oldItem: NewsMediaV2, newItem: NewsMediaV2): Any? {
        return if (!oldItem.getContentSame(newItem)) {
            changeToken
        } else {
            null
        }
    }
}
