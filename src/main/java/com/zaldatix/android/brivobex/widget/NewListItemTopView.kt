/*
 * NewListItemTopView is the header row of a news list item. It inflates its layout, keeps the
 * binding, and gives the report icon a debounced listener that receives this view. bind chooses
 * the shown name by the item's objType, updates the status badge only when asked, and passes the
 * whole item to the avatar. A touch-down inside the report icon's bounds gives that icon a ripple
 * background before normal dispatch runs. onItemClick and news hold state for code that works with
 * this view, such as the report listener.
 */
package com.zaldatix.android.brivobex.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import app.binding.AvatarInfoBinding
import app.util.UpEventHelper
import app.util.setOnDebouncedClickListener
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.model.ObjTypeEnum

class NewListItemTopView(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs, 0) {

    /**
     * Null until assigned directly or through setOnItemClick.
     */
    var onItemClick: ((Int, FragmentActivity, News)->Unit)?=null
    /**
     * The item from the latest bind, or null before the first bind.
     */
    var news: News?=null
    var binding: AvatarInfoBinding

    init {
        val inflateView = LayoutInflater.from(context)
            .inflate(R.layout.view_news_list_item_top, this, false)
        addView(inflateView)
        binding = AvatarInfoBinding.bind(inflateView)
        binding.ivReport.setOnDebouncedClickListener(NewListItemReportClickListener(this, context))
    }

    /**
     * Posts and discussions show the author from their content, or "" when the content is missing.
     * Other types show mediaName. The status badge changes only on the branches that set it, so
     * any other bind keeps its previous state. The choice icon is hidden unless a chosen
     * discussion shows it.
     */
    fun bind(news: News, showStatus: Boolean) {
        this.news = news
        binding.root.setBackgroundColor(Color.TRANSPARENT)
        // Reset on every bind so a choice icon from an earlier item does not remain; only the
        // Discuss branch can show it again.
        binding.ivChoice.visibility = View.GONE
        val name = when (news.objType) {
            ObjTypeEnum.Post.type -> {
                news.realPostContent?.let {
                    if (showStatus) {
                        updatePostStatus(it.status)
                    }
                    it.author
                } ?: ""
            }
            ObjTypeEnum.Discuss.type -> {
                news.realElectionContent?.let {
                    if (it.isEditChoice) {
                        binding.ivChoice.visibility = View.VISIBLE
                        // Sent each time a chosen discussion is bound, so binding the same item
                        // twice reports twice.
                        UpEventHelper.reportSimpleEvent("Election_Discuss_HotPost_Show")
                    } else {
                        binding.ivChoice.visibility = View.GONE
                    }
                    if (showStatus) {
                        updatePostStatus(it.status)
                    }
                    it.author
                } ?: ""
            }
            else -> {
                news.mediaName
            }
        }
        binding.tvMediaName.text=name
        binding.avatarView.setData(news)
    }

    // 1 hides the status, 2 shows "not passed", anything else shows "under review"
    fun updatePostStatus(status: Int) {
        when (status) {
            1 -> {
                binding.tvPostStatus.visibility = View.GONE
            }
            2 -> {
                binding.tvPostStatus.visibility = View.VISIBLE
                binding.tvPostStatus.setText(R.string.App_Post_NoPass)
                binding.tvPostStatus.setTextColor(Color.parseColor("#FB2626"))
                binding.tvPostStatus.setBackgroundResource(R.drawable.bg_r2_26fb2626)
            }
            else -> {
                binding.tvPostStatus.visibility = View.VISIBLE
                binding.tvPostStatus.setText(R.string.App_Post_UderView)
                binding.tvPostStatus.setTextColor(Color.parseColor("#1070FF"))
                binding.tvPostStatus.setBackgroundResource(R.drawable.bg_r2_261070ff)
            }
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev != null) {
            if (ev.action == MotionEvent.ACTION_DOWN) {
                // The rectangle is in ivReport's parent coordinates while ev.x and ev.y are
                // relative to this view. The two line up only while that parent sits at this
                // view's top-left. For example, bounds of 300,10 to 348,58 with a touch-down at
                // 320,30 set the ripple.
                val slr = Rect(
                    binding.ivReport.left,
                    binding.ivReport.top,
                    binding.ivReport.right,
                    binding.ivReport.bottom
                )
                if (slr.contains(ev.x.toInt(), ev.y.toInt())) {
                    // The background is only set here and never reset, so later touches leave it
                    // in place.
                    binding.ivReport.setBackgroundResource(R.drawable.ripple_c1)
                }
            }
        }
        // Always delegates, so the background change never consumes the touch.
        return super.dispatchTouchEvent(ev)
    }

    fun setAvatarClick(click:(View)->Unit){
        // Debounced, so rapid repeat taps on the avatar collapse into one call.
        binding.avatarView.setOnDebouncedClickListener(click)
    }

    fun setMediaNameClick(click:(View)->Unit){
        binding.tvMediaName.setOnDebouncedClickListener(click)
    }

    /** The report menu's action handler, in the setter form the election list uses. */
    @JvmName("setOnItemClickAction")
    fun setOnItemClick(click: (Int, FragmentActivity, News) -> Unit) {
        onItemClick = click
    }
}
