/*
 * Click callback that passes the view and notice to the holder's listener as a MORE click, without
 * marking it read.
 */
package notice

import app.city.NoticeAdapter
import android.view.View
import com.zaldatix.android.brivobex.model.Notice

class OnMoreClick(private val holder: NoticeHolder, private val notice: Notice) : (View) -> Unit {
    override fun invoke(view: View) {
        holder.onClickLister(view, notice, NoticeAdapter.NoticeClickType.MORE)
    }
}
