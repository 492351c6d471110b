/*
 * Shows saved search keywords as tappable tags, one TagHolder per string in mKeyList, and passes
 * the shared (View, String) callback to each holder.
 */
package app.city

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.FrameTextBinding
import com.zaldatix.android.brivobex.R
import app.news.adapter.TagClickAction2
import app.news.adapter.TagHolder
import app.util.setOnDebouncedClickListener

class SearchHistoryAdapter(onClickListener: (View, String) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>()  {
    private val onClickListener = onClickListener
    /**
     * Public and filled by callers, who must notify the adapter after changing it.
     */
    val mKeyList = arrayListOf<String>()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val tagHolder = holder as TagHolder
        val keyword = mKeyList[position]
        tagHolder.binding.tvKey.text = keyword
        // A debounced listener is set on each bind and carries the keyword at this position, so a
        // recycled tag reports its current text.
        tagHolder.binding.tvKey.setOnDebouncedClickListener(TagClickAction2(tagHolder, keyword))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflate = LayoutInflater.from(parent.context).inflate(R.layout.item_search_history, parent, false)
        val binding = FrameTextBinding.bind(inflate)
        return TagHolder(binding, onClickListener)
    }

    override fun getItemCount(): Int {
        return mKeyList.size
    }

}
