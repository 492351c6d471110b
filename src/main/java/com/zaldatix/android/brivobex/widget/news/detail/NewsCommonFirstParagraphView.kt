/*
 * Fills the opening block of a news detail screen from a News item: an optional "history today"
 * date card, the title, the publish time, the source row and a follow button. The constructor
 * inflates the layout and collects its children into a binding that every other method reads. bind
 * is the full entry point; it calls setTitleTextSize and bindSource, which calls bindFollowState.
 * Those helpers can be called alone to refresh one part, for example the follow button after its
 * state changes. Taps on the follow button, source icon or source name are debounced and sent to
 * one caller callback, together with the news item and a tracking event.
 */
package com.zaldatix.android.brivobex.widget.news.detail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import app.binding.ItemNewsCommonFirstParagraphBinding
import app.selnetix.TrackingEvent
import app.util.DateHelper
import app.util.NewsUiUtils.enableCopyMenu
import app.util.setOnDebouncedClickListener
import app.util.setTextSizeByLevel
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.model.ObjTypeEnum
import com.zaldatix.android.brivobex.widget.AvatarView

class NewsCommonFirstParagraphView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, 0) {

    val binding: ItemNewsCommonFirstParagraphBinding

    init {
        // The layout is inflated without attaching it to this view, so the addView below is what
        // puts it on screen.
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_news_common_first_paragraph, this, false)
        addView(view)

        // Every child of the layout is required, checked in layout order
        val actionFollow = view.findRequired<TextView>(R.id.action_follow)
        val cvHistoryTodayTime = view.findRequired<CardView>(R.id.cv_history_today_time)
        // These two lookups are not stored; they only make a missing view fail here rather than
        // later.
        view.findRequired<LinearLayout>(R.id.ll_history_today_time)
        view.findRequired<ConstraintLayout>(R.id.media_layout)
        val newTime = view.findRequired<TextView>(R.id.new_time)
        val newsTitle = view.findRequired<TextView>(R.id.news_title)
        val sourceIcon = view.findRequired<AvatarView>(R.id.source_icon)
        val sourceName = view.findRequired<TextView>(R.id.source_name)
        val splitLine = view.findRequired<View>(R.id.split_line)
        val tvHistoryTodayTime = view.findRequired<AppCompatTextView>(R.id.tv_history_today_time)
        // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException.
        binding = ItemNewsCommonFirstParagraphBinding(view as ConstraintLayout,
            actionFollow,
            cvHistoryTodayTime,
            newTime,
            newsTitle,
            sourceIcon,
            sourceName,
            splitLine,
            tvHistoryTodayTime)
    }

    /**
     * Turns a missing child into a NullPointerException that names the resource, instead of
     * returning null.
     */
    private fun <T : View> View.findRequired(@IdRes id: Int): T {
        return findViewById<T>(id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
    }

    /**
     * Every call overwrites each bound field and listener, so a reused view shows only the latest
     * item.
     */
    fun bind(news: News, titleSize: Int, onClickLister: (View, Any?, TrackingEvent) -> Unit) {
        if (news.isHistoryNews()) {
            binding.cvHistoryTodayTime.isVisible = true
            binding.tvHistoryTodayTime.text = DateHelper.formatMonthDay(context, news.dayTime)
        } else {
            binding.cvHistoryTodayTime.isVisible = false
        }
        setTitleTextSize(titleSize)
        // An empty title hides its view instead of leaving a blank line; a non-empty one also gets
        // the copy menu.
        if (news.title.isEmpty()) {
            binding.newsTitle.isVisible = false
        } else {
            binding.newsTitle.text = news.title
            enableCopyMenu(binding.newsTitle, news)
            binding.newsTitle.isVisible = true
        }
        binding.newTime.text = news.getPublish(context)
        bindSource(news)

        // New listeners are made on each bind so that they hold the news item passed in that call.
        binding.actionFollow.setOnDebouncedClickListener(FollowClickListener(onClickLister, news))

        binding.sourceIcon.setOnDebouncedClickListener(MediaSourceClickListener(onClickLister, news))

        binding.sourceName.setOnDebouncedClickListener(SourceNameClickListener(onClickLister, news))

    }

    fun bindSource(news: News) {
        // The cast yields null when the view is not hosted in a FragmentActivity; that null is
        // passed to setData.
        binding.sourceIcon.setData(news, context as? FragmentActivity, binding.sourceName)
        // For Discuss and Post the button is made invisible but keeps its space; every other type
        // goes to bindFollowState.
        if (news.objType == ObjTypeEnum.Discuss.type) {
            binding.actionFollow.isInvisible = true
        } else if (news.objType == ObjTypeEnum.Post.type) {
            binding.actionFollow.isInvisible = true
        } else {
            bindFollowState(news)
        }
    }

    fun bindFollowState(it: News) {
        // Only the New type changes the button here; for any other type the button keeps its
        // earlier visibility, text and colour.
        if (it.objType == ObjTypeEnum.New.type) {
            binding.actionFollow.isVisible = true
            // Only the value 1 counts as followed; 0 or any other value shows the Follow label.
            if (it.followed == 1) {
                binding.actionFollow.text = binding.actionFollow.context.getString(R.string.App_Following)
                binding.actionFollow.setTextColor(ContextCompat.getColor(binding.actionFollow.context, R.color.t4))
            } else {
                binding.actionFollow.text = binding.actionFollow.context.getString(R.string.App_Common_Follow)
                binding.actionFollow.setTextColor(ContextCompat.getColor(binding.actionFollow.context, R.color.c5))
            }
        }
    }

    fun setTitleTextSize(index: Int) {
        // The index is passed as a size level, with 22 as the second argument.
        binding.newsTitle.setTextSizeByLevel(index, 22)
    }

    /**
     * Reports the same event as MediaSourceClickListener, so a tap on the name and a tap on the
     * icon are tracked alike.
     */
    private class SourceNameClickListener(
        private val listener: (View, Any?, TrackingEvent) -> Unit,
        private val news: News
    ) : Function1<View, Unit> {
        override fun invoke(it: View) {
            listener(it, news, TrackingEvent.DETAIL_CLICK_MEDIA_SOURCE);
        }
    }

    private class MediaSourceClickListener(
        private val listener: (View, Any?, TrackingEvent) -> Unit,
        private val news: News
    ) : Function1<View, Unit> {
        override fun invoke(it: View) {
            listener(it, news, TrackingEvent.DETAIL_CLICK_MEDIA_SOURCE);
        }
    }

    /**
     * The only listener that reports DETAIL_CLICK_FOLLOW; the other two report the media-source
     * event.
     */
    private class FollowClickListener(
        private val listener: (View, Any?, TrackingEvent) -> Unit,
        private val news: News
    ) : Function1<View, Unit> {
        override fun invoke(it: View) {
            listener(it, news, TrackingEvent.DETAIL_CLICK_FOLLOW)
        }
    }
}
