/*
 * Row inviting the user to allow notifications. It reports a show event once per holder creation,
 * not per bind. On a switch or row click it forwards "noticeHide" with CLICK_NOTICE_OPEN and
 * reports a click event, both tagged with location from.
 */
package app.news.holder

import android.view.View
import app.binding.NewsNoticeItemBinding
import app.selnetix.TrackingEvent
import app.util.UpEventHelper
import app.util.setOnDebouncedClickListener
import androidx.recyclerview.widget.RecyclerView

class NoticeHolder(val binding: NewsNoticeItemBinding,private val onClickListener: (View, Any, TrackingEvent) -> Unit) :
RecyclerView.ViewHolder(binding.root) {

    private val from = "PageSwitch"
    init {
        UpEventHelper.reportEventWithValue("AllowNotice_Permission_Show","location",from)
    }

    fun bindSwitch() {
        binding.switchNotification.setOnDebouncedClickListener {
            onClickListener.invoke(it,"noticeHide",TrackingEvent.CLICK_NOTICE_OPEN)
            // The switch is forced back off after the click, so a tap alone does not leave it
            // checked.
            binding.switchNotification.isChecked = false
            UpEventHelper.reportEventWithValue("AllowNotice_Permission_Click","location",from)
        }

        binding.root.setOnDebouncedClickListener {
            onClickListener.invoke(it,"noticeHide",TrackingEvent.CLICK_NOTICE_OPEN)
            UpEventHelper.reportEventWithValue("AllowNotice_Permission_Click","location",from)
        }
    }
}
