/*
 * Shows a fixed copy of a FeedTag list as cards inflated from item_tag. Each card's label depends
 * on the tag's subtype, and each card gets a debounced click handler built from its holder and
 * tag. getItemViewType gives each subtype its own number, but onCreateViewHolder ignores viewType
 * and always builds a TagViewHolder2. The caller's listener goes to every holder rather than being
 * called here.
 */
package app.city

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.MaterialCardBinding
import app.selnetix.TrackingEvent
import app.news.adapter.LabelClickAction as TagClickHandler
import app.news.adapter.TagViewHolder2
import app.util.setOnDebouncedClickListener
import com.google.android.material.card.MaterialCardView
import com.zaldatix.android.brivobex.R
import kotlin.Function3

class TagListAdapter(
    tags: List<FeedTag>,
    onClickLister: Function3<View, Any, TrackingEvent, Unit>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Handed to each TagViewHolder2 at creation. This class never calls it directly.
     */
    private val onClickListener: Function3<View, Any, TrackingEvent, Unit> = onClickLister
    private val tagList: ArrayList<FeedTag> = ArrayList<FeedTag>()

    init {
        // The list is still empty at this point. Copying the tags means later changes to the
        // caller's list never reach the adapter.
        tagList.clear()
        tagList.addAll(tags)
    }

    override fun getItemViewType(position: Int): Int {
        val item = tagList[position]
        // This when is an expression with no else, so it must cover every FeedTag case. A new
        // subtype needs a branch here.
        return when (item) {
            is FeedTag.NormalTag -> 0
            is FeedTag.AreaTag -> 1
            is FeedTag.CategoryTag -> 2
            is FeedTag.MediaTag -> 3
            is FeedTag.SubjectTag -> 4
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder, position: Int
    ) {
        // Always true, because onCreateViewHolder only ever returns TagViewHolder2.
        if (holder is TagViewHolder2) {
            val item = tagList[position]
            // The three lines below pick the label in order: NormalTag gives tag, AreaTag gives
            // keyWord.showName, CategoryTag gives tag. MediaTag and SubjectTag fall through to an
            // empty label.
            val normalTag = if (item is FeedTag.NormalTag) item.tag else ""
            val keyWordTag =
                if (item is FeedTag.AreaTag) item.keyWord.showName else normalTag
            val name = if (item is FeedTag.CategoryTag) item.tag else keyWordTag
            holder.binding.text.text = name
            // Set again on every bind, so a recycled card's handler points to the item now shown
            // in it.
            holder.binding.card.setOnDebouncedClickListener(
                TagClickHandler(holder, item)
            )
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        val layout = LayoutInflater.from(parent.context).inflate(
            R.layout.item_tag, parent, false
        )
        var id = R.id.tag_name
        val findViewById = ViewBindings.findChildViewById<TextView>(layout, R.id.tag_name)
        if (findViewById != null) {
            id = R.id.tag_prefix
            // tag_prefix must exist for inflation to succeed, but it is not passed into the
            // binding.
            if (ViewBindings.findChildViewById<TextView>(layout, R.id.tag_prefix) != null) {
                return TagViewHolder2(
                    MaterialCardBinding(
                        layout as MaterialCardView,
                        findViewById
                    ), onClickListener
                )
            }
        }
        // Reached only when tag_name or tag_prefix is missing. id names the view that failed.
        throw NullPointerException("Missing required view with ID: ".plus(layout.resources.getResourceName(id)))
    }

    override fun getItemCount() = tagList.size
}
