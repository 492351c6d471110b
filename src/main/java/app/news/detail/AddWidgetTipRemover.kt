/*
 * When a widget of the LongNewsDeskWidget class is added, this callback removes every
 * add-desk-widget tip item from the fragment's adapter list. It resubmits the list only if at
 * least one tip was removed.
 */
package app.news.detail

import com.zaldatix.android.brivobex.core.eventbus.AddWidgetEvent
import com.zaldatix.android.brivobex.deskwidget.LongNewsDeskWidget
import com.zaldatix.android.brivobex.model.ParagraphModel
import com.zaldatix.android.brivobex.ui.news.detail.BaseNewsContentFragment

/**
 * 处理添加 widget 事件的回调，若添加的是 LongNewsDeskWidget，
 * 则从适配器数据中移除添加桌面小部件的提示项。
 */
class AddWidgetTipRemover(
    private val fragment: BaseNewsContentFragment<*>,
) : (AddWidgetEvent) -> Unit {
    override fun invoke(addWidgetEvent: AddWidgetEvent) {
        if (addWidgetEvent.className == LongNewsDeskWidget::class.java.name) {
            val adapter = fragment.adapter
            // A missing or empty adapter means there is nothing to remove, so the event is
            // ignored.
            if (adapter == null || adapter.itemCount <= 0) return

            // 过滤掉添加桌面小部件的提示项
            val currentList = adapter.currentList.toMutableList()
            val newList = currentList.filter {
                it !is ParagraphModel.AddNewsDeskWidgetTipModel
            }

            // 如果有变化，更新 adapter
            if (currentList.size != newList.size) {
                adapter.submitList(newList)
            }
        }
    }
}
