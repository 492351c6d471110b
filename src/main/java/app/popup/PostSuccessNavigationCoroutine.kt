/*
 * After a post succeeds, finishes the current page one second later unless it is MainActivity,
 * then posts a bottom-navigation switch with argument 3.
 */
package app.popup

import app.bus.EventBusHolder as EBHelper
import com.zaldatix.android.brivobex.core.eventbus.FinishAcEvent
import com.zaldatix.android.brivobex.core.eventbus.SwitchNavBottomEvent
import com.zaldatix.android.brivobex.ui.MainActivity
import kotlinx.coroutines.delay

suspend fun navigateAfterSuccess(pop: PostSuccessTipPop) {
    // 不在首页时，延时1秒后关闭当前页面
    if (pop.activity10 !is MainActivity) {
        delay(1000L)
        // 页面关闭
        EBHelper.post(event = FinishAcEvent())
    }
    EBHelper.post(event = SwitchNavBottomEvent(3))
}
