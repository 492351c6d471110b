/*
 * Footer row of a news detail list, showing extra content text plus like/share and interest
 * buttons. The companion styles a MaterialButton as selected or not. updateLikeShare wires
 * LikeClickAction and DislikeClickAction to the interest buttons, and both actions receive this
 * holder.
 */
package app.news.holder

import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.binding.LikeShareBinding
import app.selnetix.TrackingEvent
import app.util.setOnDebouncedClickListener
import app.util.setTextSizeByLevel
import com.google.android.material.button.MaterialButton
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.widget.LikeShareView

class NewsFooterHolder(val activity: FragmentActivity, val binding: LikeShareBinding,
                       val onClickListener: (View, Any, TrackingEvent) -> Unit) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        const val VIEW_TYPE = 0

        @JvmStatic
        fun setButtonSelected(holder: NewsFooterHolder, button: MaterialButton, selected: Boolean) {
            if (selected) {
                button.setBackgroundColor(ContextCompat.getColor(holder.binding.root.context, R.color.c5_7))
                button.setTextColor(ContextCompat.getColor(holder.binding.root.context, R.color.c5))
                button.setIconTintResource(R.color.c5)
            } else {
                button.setBackgroundColor(ContextCompat.getColor(holder.binding.root.context, R.color.c2))
                button.setTextColor(ContextCompat.getColor(holder.binding.root.context, R.color.t2))
                button.setIconTintResource(R.color.t2)
            }
        }
    }

    fun setContent(content: String, size: Int) {
        binding.moreContent.text = content
        // The size is applied by level with 17 as the third argument, the same value the other
        // text holders here pass.
        setTextSizeByLevel(binding.moreContent, size, 17)
    }
    fun updateLikeShare(news: News,onClickListener: LikeShareView.LikeShareListener?) {
        binding.likeShareView.bindNews(news, onClickListener)
        // When detailBinding is null the action line is left alone; otherwise it is hidden after
        // bindNews has run.
        binding.likeShareView.detailBinding?.actionLine?.isVisible = false
        binding.mbInterest.setOnDebouncedClickListener(LikeClickAction(this, news))
        binding.mbNotInterest.setOnDebouncedClickListener(DislikeClickAction(this, news))
    }

}
