/*
 * A single click listener shared by several screens, where type decides how content and viewHolder
 * are cast and which handler runs. Type 0 marks a history news item as read and forwards it. Type
 * 1 forwards a media source click, and type 2 forwards a For You top-news click. Any other value
 * handles a retry-or-settings button on the user home page. The runtime classes of content and
 * viewHolder must match type, or the casts throw ClassCastException.
 */
package app.news.adapter

import android.content.Intent
import android.provider.Settings
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.cards.ForyouTopNewsFragment
import app.selnetix.TrackingEvent
import app.newsfeed.adapter.NewsCardCompactViewHolder
import app.ui.task.NoNetworkView
import app.userhome.UserInfoLoader
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.model.NewsMediaV2
import com.zaldatix.android.brivobex.ui.user.UserHomePageActivity
import kotlinx.coroutines.launch

internal class MultiClickListener(
    private val content: Any,
    private val viewHolder: Any,
    private val type:Int
) : View.OnClickListener {

    /**
     * For the For You top list, the news becomes content and the fragment becomes viewHolder,
     * which selects type 2.
     */
    constructor(fragment: ForyouTopNewsFragment, news: News) : this(news, fragment, 2)

    override fun onClick(v: View) {
        when(type){
            0->{
                val news = content as News
                val holder = viewHolder as HistoryNewsViewHolder
                // Sets the read flag before rebinding the type icon, so the icon is redrawn from
                // the updated item.
                news.isRead = 1
                holder.bindTypeIcon(news)
                holder.onClickLister.invoke(v, news, TrackingEvent.CLICK_NEW)
            }
            // Type 1 swaps roles: content is the card holder and viewHolder is the media item.
            1-> (content as NewsCardCompactViewHolder).onClickListener.invoke(
                v,
                viewHolder as NewsMediaV2,
                TrackingEvent.CLICK_MEDIA_SOURCE
            )
            2->(viewHolder as ForyouTopNewsFragment).onItemClick?.invoke(
                v,
                content as News,TrackingEvent.CLICK_FORYOU_TOP
            )

            else->{
                val activity= viewHolder as UserHomePageActivity
                // The view's tag must be a Boolean. True hides the no-network view and reloads
                // user info; false opens wireless settings.
                val result=v.tag as Boolean
                if(result){
                    (content as NoNetworkView).visibility=View.GONE
                    activity.lifecycleScope.launch(block = UserInfoLoader(activity))
                }else{
                    // The flag is set before the launch. resolveActivity skips startActivity when
                    // no app handles the settings intent.
                    activity.openedWirelessSettings=true
                    val intent = Intent(Settings.ACTION_WIRELESS_SETTINGS)
                    if (intent.resolveActivity(activity.packageManager) != null) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        activity.startActivity(intent)
                    }
                }


            }
        }

    }

}
