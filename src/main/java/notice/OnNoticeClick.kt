/*
 * Row click callback set by bind: it marks the notice read first, then reports a NOTICE click to
 * the holder's listener.
 */
package notice

import app.city.NoticeAdapter
import android.view.View
import com.zaldatix.android.brivobex.model.Notice

class OnNoticeClick(private val holder: NoticeHolder, private val notice: Notice) : (View) -> Unit {
    override fun invoke(view: View) {
        holder.markRead(notice)
        holder.onClickLister(view, notice, NoticeAdapter.NoticeClickType.NOTICE)
    }
}
