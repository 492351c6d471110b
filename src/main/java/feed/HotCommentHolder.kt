package feed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zaldatix.android.brivobex.model.News

/** The most-discussed news card under a news detail; news is the card's news once bound. */
class HotCommentHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var news: News? = null
}
