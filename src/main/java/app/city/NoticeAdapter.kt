/*
 * Shows a list of NoticeModel rows in a RecyclerView. Each row is a notice, a divider, a
 * recommend-news tip or a banned tip. submitNotices replaces the whole list and redraws it.
 * getItemViewType returns a layout id, onCreateViewHolder uses that id to pick the holder class,
 * and onBindViewHolder casts the holder back to that class. Clicks from every kind of row go to
 * the single callback given to the constructor, tagged with a NoticeClickType.
 */
package app.city

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemSimpleBinding
import app.binding.LinearRootBinding
import app.binding.NewsNoticeItemBinding
import app.binding.NoticeItemBinding
import app.lifecycle.ImageLoader
import app.news.adapter.SimpleClickHolder
import app.util.AppHelper
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.model.Notice
import com.zaldatix.android.brivobex.model.NoticeModel
import app.news.holder.NoticeHolder as NewsNoticeHolder
import notice.NoticeHolder
import notice.PushNotifyTask
import java.util.Calendar

class NoticeAdapter(
    private val context: Context,
    onClickLister: (View, Notice?, NoticeClickType) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This list backs every row. Only submitNotices changes it, and items hands out this same list
     * object.
     */
    private val notices = mutableListOf<NoticeModel>()
    private val onItemClick:(View, Notice?, NoticeClickType) -> Unit = onClickLister
    /**
     * Read on each bind: 0 shows the NewTip24 text and any other value shows NewTip23. Changing it
     * only affects rows bound after the change.
     */
    var newsTipStyle: Int = 0

    /**
     * Clears the list and refills it, then calls notifyDataSetChanged with no diffing. An empty
     * list empties the view.
     */
    fun submitNotices(list: List<NoticeModel>) {
        notices.clear()
        notices.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * The layout resource id doubles as the view type, so onCreateViewHolder must branch on these
     * same ids.
     */
    override fun getItemViewType(position: Int): Int {
        return when (notices[position]) {
            is NoticeModel.NoticeItem -> R.layout.item_notice
            is NoticeModel.NoticeDividerItem -> R.layout.item_notice_divider
            is NoticeModel.RecommendNewsNotice -> R.layout.item_news_notice
            is NoticeModel.BannedTipItem -> R.layout.item_banned_tip
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = notices[position]
        when (item) {
            is NoticeModel.NoticeItem -> {
                // This cast holds because item_notice falls into the else branch of
                // onCreateViewHolder, which builds a NoticeHolder.
                val lisHolder = holder as NoticeHolder
                lisHolder.bind(item.notice)
            }
            is NoticeModel.RecommendNewsNotice -> {
                val newsHolder = holder as NewsNoticeHolder
                newsHolder.bindSwitch()
                if (newsTipStyle==0){
                    newsHolder.binding.descriptionText.text = newsHolder.binding.rootLayout.context.getString(R.string.App_Notification_NewTip24)
                }else{
                    newsHolder.binding.descriptionText.text = newsHolder.binding.rootLayout.context.getString(R.string.App_Notification_NewTip23)
                }
            }
            is NoticeModel.BannedTipItem -> {
                val bannedHolder = holder as SimpleClickHolder
                val blackType = item.blackType
                val endTime = item.blackEndTime
                val remainingDays = AppHelper.getRemainingDays(blackType, endTime)

                // A value of -1 shows the fixed blocked text and 0 blanks the title. Any other
                // value shows the block end date.
                when (remainingDays) {
                    -1 -> {
                        val resId = R.string.App_UserBlocked_Mention2
                        bannedHolder.binding.tvBannedTipTitle.setText(resId)
                    }
                    0 -> {
                        bannedHolder.binding.tvBannedTipTitle.text = ""
                    }else -> {
                        val calendar = Calendar.getInstance()
                        // If endTime is null, the current time is used, so the text shows today's
                        // date.
                        calendar.timeInMillis = endTime ?: System.currentTimeMillis()
                        val year = calendar.get(Calendar.YEAR)  // 年
                        // For example, Calendar.MONTH returns 2 for March, so "3" is shown.
                        val month = calendar.get(Calendar.MONTH) + 1  // 月（从0开始要加1）
                        val day = calendar.get(Calendar.DAY_OF_MONTH)  // 日

                        // The formatted string takes year, month and day as strings, with the
                        // appeal text as a fourth argument.
                        bannedHolder.binding.tvBannedTipTitle.text =
                            bannedHolder.binding.tvBannedTipTitle.context.getString(
                                R.string.App_UserBlocked_Mention1,
                                year.toString(),
                                month.toString(),
                                day.toString(),
                                bannedHolder.binding.tvBannedTipTitle.context.getString(R.string.App_UserBlocked_Appeal1)
                            )
                    }
                }
            }
            is NoticeModel.NoticeDividerItem -> {
                // 不需要绑定数据
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Divider rows use a PushNotifyTask holder over a LinearRootBinding, and
            // onBindViewHolder binds nothing to them.
            R.layout.item_notice_divider -> {
                val binding = LinearRootBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                PushNotifyTask(binding)
            }
            R.layout.item_news_notice->{
                val binding = NewsNoticeItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                // The holder's own click arguments after the view are ignored. The adapter always
                // reports a null Notice with RECOMMEND_NEWS_NOTICE.
                val holder = NewsNoticeHolder(binding) { view, _, _ ->
                    onItemClick.invoke(view, null, NoticeClickType.RECOMMEND_NEWS_NOTICE)
                }
                holder
            }
            R.layout.item_banned_tip -> {
                val binding = ItemSimpleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                // Like the news tip, the banned tip reports only the view and CLICK_BANNED_TIP,
                // with a null Notice.
                val holder =  SimpleClickHolder(binding) { view, _, _ ->
                    onItemClick.invoke(view, null, NoticeClickType.CLICK_BANNED_TIP)
                }
                holder
            }
            else -> {
                // The else branch covers item_notice and any other view type id.
                val binding = NoticeItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                // Unlike the other holders, NoticeHolder receives the callback itself, so it
                // chooses the Notice and the click type it reports.
                val holder = NoticeHolder(context, binding, onItemClick)
                holder
            }
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        // Only notice rows are handled here: the header image view is cleared through ImageLoader
        // when the row is recycled. Any exception is printed and swallowed, so recycling
        // continues.
        if (holder is NoticeHolder){
            try {
                ImageLoader.with(holder.binding.ivHeader).clear(holder.binding.ivHeader)
            }catch (e: Exception){
                e.printStackTrace()
            }
        }
    }

    /**
     * This is the third argument passed to the constructor's click callback.
     */
    enum class NoticeClickType { NOTICE, NEWS, MORE, RECOMMEND_NEWS_NOTICE,CLICK_BANNED_TIP}

    override fun getItemCount()= notices.size

    /** 1 for the post notices, otherwise the mention notices; set by CommentNoticeFragment. */
    var contentType: Int = 0

    /** The rows now shown, in order. */
    val items: List<NoticeModel>
        get() = notices

    /**
     * Both setItems and submitList just call submitNotices.
     */
    fun setItems(list: List<NoticeModel>) = submitNotices(list)

    fun submitList(list: List<NoticeModel>) = submitNotices(list)
}
