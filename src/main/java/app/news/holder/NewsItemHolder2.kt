/*
 * Holds one news list row and keeps the callbacks the adapter uses for clicks and failed image
 * loads. bindPublishInfo writes the publish text and sets the title colour from the read state;
 * NewsClickAction calls it again after marking an item read.
 */
package app.news.holder

import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemNewsBinding
import app.selnetix.TrackingEvent
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.model.News

class NewsItemHolder2(val context:FragmentActivity, val binding: ItemNewsBinding, val onClickLister: (View, Any, TrackingEvent?) -> Unit, val onFailLoadImage: (View, Any, TrackingEvent?) -> Unit) :RecyclerView.ViewHolder(binding.root) {
    fun bindPublishInfo(news: News,withDate:Boolean) {
        binding.publishInfo.text = news.getPublish(context)
        // A read flag of exactly 1 gives the dimmer t3 colour and any other value gives t1, so a
        // click shows up on the row at once.
        if (news.isRead==1){
            binding.titleText.setTextColor(ContextCompat.getColor(context,R.color.t3))
        }else{
            binding.titleText.setTextColor(ContextCompat.getColor(context,R.color.t1))
        }
    }
}
