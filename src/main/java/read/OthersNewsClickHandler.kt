/*
 * Handles the tap on the Read screen's empty-state button: it reports an analytics event, posts a
 * bottom-navigation switch to index 0, finishes the hosting activity, and then posts a
 * MoreNewsEvent. Either post is skipped if the bus holder yields null.
 */
package read

import androidx.fragment.app.Fragment
import app.util.UpEventHelper as Analytics
import com.zaldatix.android.brivobex.core.eventbus.MoreNewsEvent
import com.zaldatix.android.brivobex.core.eventbus.SwitchNavBottomEvent
import app.bus.EventBusHolder

/**
 * description：Read页面空状态 点击按钮的处理操作
 */
class OthersNewsClickHandler(private val fragment: Fragment) : () -> Unit {
    override fun invoke() {
        Analytics.reportSimpleEvent("Me_Read_OthersNews_Click")

        val switchEvent = SwitchNavBottomEvent(0)
        EventBusHolder.instance.get()?.post(false, SwitchNavBottomEvent::class.java.name, switchEvent)
        fragment.requireActivity().finish()
        val moreEvent = MoreNewsEvent()
        EventBusHolder.instance.get()?.post(false, MoreNewsEvent::class.java.name, moreEvent)
    }
}
