/*
 * Binds an election post News item into a list row: post text, publish time, supported faction
 * badge, area label, action bar and comment bar. Clicks either go to the shared onClickLister
 * callback or open the news detail screen directly through NewsDetailNavigator. Comments, the
 * faction badge, and the whole row inside MyContentActivity use the callback. The caller must set
 * source before bind, because only "discuss" installs the block and report menu handler.
 */
package app.election.detail

import android.text.SpannableString
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.binding.ElectionPostBinding
import app.selnetix.TrackingEvent
import app.news.detail.NewsDetailNavigator
import app.util.UpEventHelper as Analytics
import app.util.BlockUserHelper
import app.util.gone
import app.util.setOnDebouncedClickListener
import app.util.visible
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.ui.election.ElectionDiscussFactionActivity
import com.zaldatix.android.brivobex.ui.mycontent.MyContentActivity

internal class ElectionPostViewHolder(val binding: ElectionPostBinding, val onClickLister: Function3<View, Any, TrackingEvent, Unit>,val showMenu:Boolean) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Read-only alias that returns the same binding object as binding.
     */
    val binding2: ElectionPostBinding get() = binding

    /**
     * Read by bind: only the exact value "discuss" attaches ElectionMenuClickHandler to the action
     * view.
     */
    var source:String = ""

    /**
     * Stateless menu callback shared by all holders. Id 1 logs an event and blocks the news, and
     * id 2 logs and reports it, both with "ElectionList" as origin. Any other id does nothing.
     */
    object ElectionMenuClickHandler : Function3<Int, FragmentActivity, News, Unit> {
        override fun invoke(
            id: Int,
            activity: FragmentActivity,
            news: News
        ) {
            when (id) {
                1 -> {
                    Analytics.reportEventWithValue("NewsList_Menu_Block_Click","From","ElectionList")
                    BlockUserHelper.blockNews(
                        activity.supportFragmentManager,
                        activity.lifecycleScope,
                        news,
                        "ElectionList"
                    )
                }

                2 -> {
                    Analytics.reportEventWithValue("NewsList_Menu_Report_Click","From","ElectionList")
                    BlockUserHelper.reportNews(
                        activity.supportFragmentManager,
                        activity.lifecycleScope,
                        news,
                        "ElectionList"
                    )
                }
            }
        }
    }

    fun bind(news: News) {
        // Without realElectionContent bind returns before touching any view, so a recycled row
        // keeps what its previous bind set.
        val electionContent = news.realElectionContent ?: return
        // The action view gets the inverse of showMenu, while the comment view below gets showMenu
        // itself.
        binding.actionView.bind(news,!showMenu)
        if (source == "discuss"){
            binding.actionView.setOnItemClick(ElectionMenuClickHandler)
        }
        binding.content.isExpandable = true
        binding.content.setOriginalText(SpannableString(electionContent.content))
        binding.publishTime.text = electionContent.getPublish(binding.root.context)
        // A non-null support is used as a string resource id, and supportColor and
        // supportTextColor as color resource ids; a null support hides the badge.
        electionContent.support?.let {
            binding.faction.visible()
            binding.factionName.text = binding.root.context.getString(it)
            binding.faction.setBackgroundColor(binding.root.context.getColor(electionContent.supportColor))
            binding.factionName.setTextColor(binding.root.context.getColor(electionContent.supportTextColor))
        } ?: let {
            binding.faction.gone()
        }
        // TextUtils.isEmpty covers both null and "", and either hides the city name together with
        // its location icon and dot.
        if (TextUtils.isEmpty(electionContent.displayArea)){
            binding.cityName.gone()
            binding.icLocation.gone()
            binding.dot.gone()
        } else {
            binding.cityName.visible()
            binding.icLocation.visible()
            binding.dot.visible()
            binding.cityName.text = electionContent.displayArea
        }
        binding.commentView.bind(news,showMenu) {
            onClickLister(it, news, TrackingEvent.CLICK_NEW_LIST_COMMENT)
        }
        // Inside MyContentActivity the row tap is handed to onClickLister. In any other
        // FragmentActivity it opens the news detail with fixed election-schedule tracking values.
        binding.root.setOnDebouncedClickListener {
            val context = binding.root.context
            if (context is MyContentActivity){
                onClickLister(it, news, TrackingEvent.CLICK_NEW)
            } else if (context is FragmentActivity) {
                NewsDetailNavigator.launch(context, NewsDetailNavigator.IntentParams().apply {
                    newsAutoId = news.id
                    newsId = news.newsId
                    fromSource = 100020
                    upEventFrom = "Post"
                    forceType = "election_schedule"
                    objType = news.objType
                    recommendSource = 7
                })
            }
        }
        // Inside ElectionDiscussFactionActivity no badge listener is set here; elsewhere a tap
        // passes supportEnum to onClickLister.
        if (binding.root.context !is ElectionDiscussFactionActivity){
            binding.faction.setOnDebouncedClickListener {
                onClickLister(it,electionContent.supportEnum,TrackingEvent.CLICK_ELECTION_DISCUSS_FACTION)
            }
        }

        binding.root.setOnTouchListener(ResetBackgroundTouchListener(this))

    }
}
