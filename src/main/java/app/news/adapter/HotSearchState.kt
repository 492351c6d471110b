/*
 * Shows hot search terms as wrapping chips in a nested RecyclerView. The outer holder owns an
 * adapter whose list is replaced on each bind. Each chip's holder wires a debounced tap on its
 * text to open the term, and a debounced tap on its icon to toggle following it. Each chip's
 * follow look is read from the tag repository at bind time, so it matches the repository only as
 * of the last bind. All three classes share the one click callback passed into the outer holder.
 */
package app.news.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.HotKeyBinding
import app.binding.TagsHolderBinding
import app.selnetix.TrackingEvent
import app.news.tag.NewsTagRepository
import app.util.NewsUiUtils
import com.google.android.flexbox.FlexboxLayoutManager
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.model.NewsModel
import com.zaldatix.android.brivobex.network.rsp.DailyTrendingNewsInfo

class HotSearchState(
    binding: TagsHolderBinding,
    val onClickListener: (View, Any, TrackingEvent) -> Unit
) : RecyclerView.ViewHolder(binding.rootLinear) {

    val adapter: HotKeyAdapter = HotKeyAdapter(onClickListener)

    init {
        // The flexbox layout manager lets chips flow onto new lines as width allows, instead of
        // sitting in a single row or column.
        binding.tagsRecycler.layoutManager = FlexboxLayoutManager(binding.rootLinear.context)
        binding.tagsRecycler.adapter = adapter
    }

    fun bindHotSearchTerms(item: NewsModel.HotSearchTermItem) {
        val hotKeys = item.list
        // The list is replaced wholesale, so notifyDataSetChanged is needed because no per-item
        // change is signalled.
        adapter.items.clear()
        adapter.items.addAll(hotKeys)
        adapter.notifyDataSetChanged()
    }

    class HotKeyViewHolder(
        val binding: HotKeyBinding,
        val onClickListener: (View, Any, TrackingEvent) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * This is set on each bind; both click actions read it and do nothing while it is still
         * null.
         */
        var hotKeyInfo: DailyTrendingNewsInfo? = null

        init {
            NewsUiUtils.setOnDebouncedClickListener(binding.llContent, HotWordClickAction(this))
            NewsUiUtils.setOnDebouncedClickListener(binding.ivFollow, HotWordLaunchAction(this))
        }
    }

    class HotKeyAdapter(
        val onClickListener: (View, Any, TrackingEvent) -> Unit
    ) : RecyclerView.Adapter<HotKeyViewHolder>() {

        val items = ArrayList<DailyTrendingNewsInfo>()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HotKeyViewHolder {
            val binding = HotKeyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            val holder = HotKeyViewHolder(binding, onClickListener)
            return holder
        }

        override fun getItemCount() = items.size

        override fun onBindViewHolder(holder: HotKeyViewHolder, position: Int) {
            val keyInfo = items[position]
            holder.hotKeyInfo = keyInfo
            holder.binding.tvHotKey.text = keyInfo.keywords
            // A null keyword is looked up as the empty string.
            val isHotKeyFollow = NewsTagRepository.hasFollowedTag(keyInfo.keywords.orEmpty())
            // A followed chip shows a check icon on a c5_7 background, and any other chip shows an
            // add icon on c2; the tint is c5 in both cases.
            if (isHotKeyFollow) {
                holder.binding.ivFollow.setImageResource(R.drawable.icon_line_determine)
                holder.binding.ivFollow.setColorFilter(ContextCompat.getColor(holder.binding.root.context, R.color.c5))
                holder.binding.cardView.setCardBackgroundColor(ContextCompat.getColor(holder.binding.root.context, R.color.c5_7))
            } else {
                holder.binding.ivFollow.setImageResource(R.drawable.icon_line_add)
                holder.binding.ivFollow.setColorFilter(ContextCompat.getColor(holder.binding.root.context, R.color.c5))
                holder.binding.cardView.setCardBackgroundColor(ContextCompat.getColor(holder.binding.root.context, R.color.c2))
            }
        }
    }

    /** Binds the hot search terms row under the name the feed adapter calls. */
    fun bind(item: NewsModel.HotSearchTermItem) = bindHotSearchTerms(item)

    /** Shows [item]'s keywords, as [bindHotSearchTerms] does. */
    fun emit(item: NewsModel.HotSearchTermItem) = bindHotSearchTerms(item)
}
