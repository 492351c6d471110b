/*
 * Shows a row of feed tags by turning each FeedTag subtype into a view type, and each view type
 * into one of three holders that share the OperableTag layout. Area, category and media tags share
 * CategoryViewHolder. They differ only in where their name and follow state come from and in which
 * click action they get. Subject tags get a name-only row, and any other tag falls to
 * TagViewHolder. The tag list is copied once at construction into tagsData, which drives the item
 * count and binding.
 */
package app.city

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.OperableTagBinding
import app.selnetix.TrackingEvent
import app.news.adapter.CategoryFollowClick
import app.news.adapter.CategoryViewHolder
import app.news.adapter.AreaTagClickAction as AreaFollowClick
import app.news.adapter.TaldaVanClick
import app.news.adapter.TopicClickAction as SubjectClick
import app.news.adapter.TagHolder2 as SubjectViewHolder
import app.news.adapter.TagClickAction
import app.news.adapter.TagFollowAction as TagFollowClick
import app.news.adapter.TagViewHolder
import app.news.tag.NewsTagRepository
import app.util.NewsUiUtils
import kotlin.jvm.internal.Ref

class TagsAdapter(
    tags: List<FeedTag>,
    val onClickLister: (View, Any, TrackingEvent) -> Unit,
    val event: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The adapter's own copy of the constructor list, so later changes to the caller's list do not
     * alter the rows; edits to tagsData itself need a notify call before they show.
     */
    val tagsData = arrayListOf<FeedTag>()

    init {
        this.tagsData.clear()
        this.tagsData.addAll(tags)
    }

    companion object {
        private const val TYPE_NONE = 0
        private const val TYPE_AREA = 1
        private const val TYPE_CATEGORY = 2
        private const val TYPE_MEDIA = 3
        private const val TYPE_SUBJECT = 4
    }

    /**
     * Any FeedTag outside the four listed subtypes, such as NormalTag, becomes TYPE_NONE.
     */
    override fun getItemViewType(position: Int): Int {
        val tagData = tagsData[position]
        return when (tagData) {
            is FeedTag.AreaTag -> TYPE_AREA
            is FeedTag.CategoryTag -> TYPE_CATEGORY
            is FeedTag.MediaTag -> TYPE_MEDIA
            is FeedTag.SubjectTag -> TYPE_SUBJECT
            else -> TYPE_NONE
        }
    }

    /**
     * TYPE_AREA, TYPE_CATEGORY and TYPE_MEDIA all reach the else branch and share
     * CategoryViewHolder, which is why its bind tests all three subtypes.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_SUBJECT -> SubjectViewHolder(
                OperableTagBinding.inflate(LayoutInflater.from(parent.context), parent),
                onClickLister,
                event
            )
            TYPE_NONE -> TagViewHolder(
                OperableTagBinding.inflate(LayoutInflater.from(parent.context), parent),
                onClickLister,
                event
            )

            else -> CategoryViewHolder(
                OperableTagBinding.inflate(LayoutInflater.from(parent.context), parent),
                onClickLister,
                event
            )

        }
    }

    override fun getItemCount(): Int {
        return tagsData.size
    }

    /**
     * Each branch re-reads the item and checks its subtype; an item that matches no check inside
     * its holder's branch leaves that holder as it was.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is CategoryViewHolder -> {
                val item = tagsData[position]
                if (item is FeedTag.AreaTag) {
                    val keyWord = item.keyWord
                    // Area tags take both the follow flag and the display name from the keyword
                    // object, which the click action also receives.
                    holder.setFollowState(keyWord.follow)
                    holder.binding.tagName.text = keyWord.showName
                    NewsUiUtils.setOnDebouncedClickListener(
                        holder.binding.root, AreaFollowClick(
                            holder, keyWord
                        )
                    )
                }
                if (item is FeedTag.CategoryTag) {
                    val tag = item.tag
                    val categoryId = item.categoryId
                    // Category and media tags store following as an Int, and only 1 counts as
                    // followed.
                    val follow = item.follow == 1
                    holder.setFollowState(follow)
                    holder.binding.tagName.text = tag
                    // A mutable boolean box that starts at the current follow state;
                    // CategoryFollowClick gets it alongside the plain follow value, so the action
                    // holds a value it can change across clicks.
                    val rewardState = Ref.BooleanRef().apply {
                        this.element = follow
                    }
                    NewsUiUtils.setOnDebouncedClickListener(
                        holder.binding.root,
                        CategoryFollowClick(holder, follow, rewardState, categoryId, tag)
                    )
                }

                if (item is FeedTag.MediaTag) {
                    val tag = item.tag
                    val news = item.news
                    // Media tags read their follow state from the attached news item, which
                    // TaldaVanClick also receives.
                    val follow = news.followed == 1

                    holder.setFollowState(follow)
                    holder.binding.tagName.text = tag

                    NewsUiUtils.setOnDebouncedClickListener(
                        holder.binding.root,
                        TaldaVanClick(holder, news, tag, follow)
                    )
                }
            }

            is TagViewHolder -> {
                val item = tagsData[position]
                // Only NormalTag items are filled; the name and the follow button each get their
                // own debounced action.
                if (item is FeedTag.NormalTag) {
                    val tag = item.tag
                    holder.binding.tagName.text = tag
                    NewsUiUtils.setOnDebouncedClickListener(
                        holder.binding.tagName,
                        TagClickAction(holder, tag)
                    )

                    // The follow state comes from NewsTagRepository by tag text, not from the
                    // item, so two items with the same text show the same state.
                    holder.setFollowState(NewsTagRepository.hasFollowedTag(tag))

                    NewsUiUtils.setOnDebouncedClickListener(
                        holder.binding.actionFollow,
                        TagFollowClick(holder, tag)
                    )
                }
            }

            is SubjectViewHolder -> {
                val item = tagsData[position]
                if (item is FeedTag.SubjectTag) {
                    // Subject rows hide the follow button, so the row responds only through the
                    // click on its root.
                    holder.binding.actionFollow.visibility = View.GONE
                    holder.binding.tagName.text = item.subject.subjectName
                    NewsUiUtils.setOnDebouncedClickListener(
                        holder.binding.root, SubjectClick(holder, item)
                    )
                }
            }
        }
    }
}
