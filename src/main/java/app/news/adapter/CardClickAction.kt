/*
 * Handles a tap on a video card. It reports a click event chosen by the holder's from value and
 * records a recommend-module action for the news item. It then posts two bus events, one to finish
 * the current activity and one to open the main video screen for that news id.
 */
package app.news.adapter

import android.view.View
import app.bus.EventBusHolder
import app.util.UpEventHelper
import com.zaldatix.android.brivobex.core.eventbus.FinishAcEvent
import com.zaldatix.android.brivobex.core.eventbus.OpenMainVideoEvent
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.network.event.RecommendModuleActionEvent

internal class CardClickAction(private val holder: VideoItemViewHolder, private val news: News) : Function1<View, Unit> {
    override fun invoke(view: View) {
        // An unknown from value falls back to the scene "foryou" and reports no simple event;
        // "NewsDetail" maps to "Detail".
        val scene = when(holder.from) {
            "Local" -> {
                UpEventHelper.reportSimpleEvent("Local_Video_Click")
                "local"
            }
            "NewsDetail" -> {
                UpEventHelper.reportSimpleEvent("NewsDetail_Video_Click")
                "Detail"
            }
            "ForYou" -> {
                UpEventHelper.reportSimpleEvent("Foryou_Video_Click")
                "foryou"
            }
            else -> "foryou"
        }
        RecommendModuleActionEvent.onEvent(scene, "video", "click", news)
        // Each post is skipped if createBusViewModel returns null for that call.
        EventBusHolder.createBusViewModel()?.post(false, FinishAcEvent::class.java.name, FinishAcEvent())
        EventBusHolder.createBusViewModel()?.post(false, OpenMainVideoEvent::class.java.name, OpenMainVideoEvent(news.newsId))
    }

}
