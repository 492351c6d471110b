/*
 * A dialog of actions on one News item: mark it not interested, report it, block or unblock its
 * author, send a custom report, or open a tag dialog. The caller sets news (and optionally
 * reportCallback), then calls showDialog(fragmentManager, from). That call warms the follow-tag
 * cache, logs a show event and keeps the fragment manager so later handlers can open follow-up
 * dialogs. setupViews shapes the layout by object type, block state and from, and wires the click
 * handlers, which mostly log an event, act and dismiss. For "NewsList" the item's tag beans load
 * in the background into tagBeans, which the g handler hands to NewsTagsDialog.
 */
package ui.dialog

import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import app.base.BaseDialogFragment
import app.binding.NewsReportBinding
import app.city.FeedTag
import app.news.tag.NewsTagRepository
import app.util.BlockUserHelper
import app.util.NewsCoroutines
import app.util.UpEventHelper
import app.util.setOnDebouncedClickListener
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.model.ObjTypeEnum
import com.zaldatix.android.brivobex.network.event.NewsEvent
import com.zaldatix.android.brivobex.network.event.NewsInterActiveEnum
import com.zaldatix.android.brivobex.network.rsp.AreaKeyWord
import com.zaldatix.android.brivobex.widget.LikeShareView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NewsReportDialog : BaseDialogFragment<NewsReportBinding>() {

    /**
     * Read in showDialog, setupViews and every handler; when null, handlers skip item-specific
     * work and most still dismiss.
     */
    var news: News? = null
    /**
     * When non-null, this replaces the built-in block and report flows and their analytics: the b
     * handler passes 1 and the f handler passes 2.
     */
    var reportCallback: ((Int, FragmentActivity, News) -> Unit)? = null
    /**
     * Only set by showDialog(fragmentManager, from); while null, the c and g handlers open
     * nothing.
     */
    private var fragmentManager: FragmentManager? = null

    /**
     * Created on first tap of g and then reused; its lists are cleared and refilled on each tap.
     */
    var tagDialog: NewsTagsDialog? = null
    private var customReportDialog = CustomReportDialog()
    /**
     * Values compared below are "me", "Video", "NewsList", "menu" and "ai"; any other value leaves
     * the title texts at their layout defaults.
     */
    var from = ""
    /**
     * Filled only on the "NewsList" path in setupViews, so on other paths the tag dialog receives
     * an empty list.
     */
    private var tagBeans = ArrayList<FeedTag>()
    override fun createBinding(): NewsReportBinding {
        return NewsReportBinding.inflate(LayoutInflater.from(context))
    }

    fun showDialog(fragmentManager: FragmentManager, from: String) {
        // Fire-and-forget on a new scope not tied to this dialog's lifecycle; the result is
        // discarded here and failures go to the exception logger.
        CoroutineScope(Dispatchers.IO + NewsCoroutines.exceptionLogger).launch {
            NewsTagRepository.getFollowTags()
        }
        this.fragmentManager = fragmentManager
        this.from = from
        news?.let {
            // Post logs nothing, Discuss logs "Election_Post" instead of from, and any other
            // objType logs nothing.
            when (it.objType) {
                ObjTypeEnum.Video.type -> {
                    UpEventHelper.reportEventWithValue("Sum_NoneInterested_Dialog_Show", "From",this.from)
                }

                ObjTypeEnum.New.type -> {
                    UpEventHelper.reportEventWithValue("Sum_NoneInterested_Dialog_Show", "From",this.from)
                }

                ObjTypeEnum.Post.type -> {

                }

                ObjTypeEnum.Discuss.type -> {
                    UpEventHelper.reportEventWithValue("Sum_NoneInterested_Dialog_Show", "From","Election_Post")
                }
            }
        }
        // Both fields are assigned before delegating to the base show, so handlers and setupViews
        // see them.
        super.showDialog(fragmentManager)
    }

    override fun setupListeners() {
        // Runs separately from setupViews, so d is hidden for discuss items whatever from is.
        if (news?.isNewsDiscuss() == true) {
            binding?.d?.visibility = View.GONE
        }
    }

    override fun setupViews() {
        binding?.apply {
            news?.apply {
                // The explicit else restores visibility, e.g. a News item with mediaId 0 hides all
                // four views, while a Post with mediaId 0 shows them.
                if ((objType == ObjTypeEnum.New.type || objType == ObjTypeEnum.Video.type) && mediaId == 0) {
                    p.visibility = View.GONE
                    q.visibility = View.GONE
                    b.visibility = View.GONE
                    f.visibility = View.GONE
                } else {
                    p.visibility = View.VISIBLE
                    q.visibility = View.VISIBLE
                    b.visibility = View.VISIBLE
                    f.visibility = View.VISIBLE
                }

                if (this.objType == ObjTypeEnum.Post.type || this.objType == ObjTypeEnum.Discuss.type) {
                    l.setImageResource(R.drawable.false_me)
                } else {
                    l.setImageResource(R.drawable.false_news)
                }

                m.text = getString(R.string.App_ReportUser, showMediaName)
                // Block state is read here for the label and icon and read again when b is tapped,
                // so the action follows the state at tap time.
                if (BlockUserHelper.isNewsBlocked(this)) {
                    h.text = getString(R.string.App_UnblockUser_User, showMediaName)
                    k.setImageResource(R.drawable.block_user_cancel)
                } else {
                    h.text = getString(R.string.App_BlockUser_User, showMediaName)
                    k.setImageResource(R.drawable.block_user)
                }

            }

            // Applied after the type check, so "me" hides p even when the block above made it
            // visible.
            if (from == "me") {
                e.visibility = View.GONE
                o.visibility = View.GONE
                d.visibility = View.GONE
                p.visibility = View.GONE
            }

            // Sends the not-interested event and request only when news is set; dismissal happens
            // either way.
            e.setOnDebouncedClickListener {
                news?.apply {
                    NewsEvent.onNewsEvent(
                        this,
                        NewsInterActiveEnum.ActionNotInterested
                    )

                    when (objType) {
                        ObjTypeEnum.Video.type -> {
                            UpEventHelper.reportEventWithValue("Sum_NoneInterested_NoneInterested_Click", "From", from)
                        }

                        ObjTypeEnum.New.type -> {
                            UpEventHelper.reportEventWithValue("Sum_NoneInterested_NoneInterested_Click", "From",from)
                        }

                        ObjTypeEnum.Post.type -> {

                        }

                        ObjTypeEnum.Discuss.type -> {
                            UpEventHelper.reportEventWithValue("Sum_NoneInterested_NoneInterested_Click", "From","Election_Post")
                        }
                    }

                    LikeShareView.notInterestedRequest(this)
                }
                dismiss()
            }

            // The event gets the nullable news as is, while the log and request below run only for
            // a non-null item; both branches log the same event name.
            d.setOnDebouncedClickListener {
                NewsEvent.onNewsEvent(
                    news,
                    NewsInterActiveEnum.ActionReport
                )

                news?.apply {
                    when (objType) {
                        ObjTypeEnum.Video.type -> {
                            UpEventHelper.reportEventWithValue("Sum_NoneInterested_FailNews_Click", "From", from)
                        }

                        else -> {
                            UpEventHelper.reportEventWithValue("Sum_NoneInterested_FailNews_Click", "From", from)
                        }
                    }

                    LikeShareView.reportRequest(this)
                }
                dismiss()
            }

            // Without a callback, the click event depends on block state and from, then blockNews
            // gets "Video" or "NewsList"; e.g. from "menu" maps to "NewsList".
            b.setOnDebouncedClickListener {
                news?.apply {
                    if (reportCallback == null) {
                        val blocked = BlockUserHelper.isNewsBlocked(this)
                        if (blocked) {
                            if (from == "Video") {
                                UpEventHelper.reportSimpleEvent("Video_Menu_UnBlock_Click")
                            } else {
                                UpEventHelper.reportSimpleEvent("NewsList_Menu_UnBlock_Click")
                            }
                        } else {
                            if (from == "Video") {
                                UpEventHelper.reportSimpleEvent("Video_Menu_Block_Click")
                            } else {
                                UpEventHelper.reportEventWithValue("NewsList_Menu_Block_Click", "From", from)
                            }
                        }
                        BlockUserHelper.blockNews(
                            requireActivity().supportFragmentManager,
                            requireActivity().lifecycleScope,
                            this,
                            from = if (from == "Video") "Video" else "NewsList"
                        )
                    } else {
                        reportCallback?.invoke(
                            1,
                            requireActivity(),
                            this
                        )
                    }
                }
                dismiss()
            }


            // Same shape as the b handler: either the report flow with from mapped to "Video" or
            // "NewsList", or the callback with code 2.
            f.setOnDebouncedClickListener {
                news?.apply {
                    if (reportCallback == null) {
                        if (from == "Video") {
                            UpEventHelper.reportSimpleEvent("Video_Menu_Report_Click")
                        } else {
                            UpEventHelper.reportEventWithValue("NewsList_Menu_Report_Click", "From", from)
                        }
                        BlockUserHelper.reportNews(
                            requireActivity().supportFragmentManager,
                            requireActivity().lifecycleScope,
                            this,
                            fromEvent = if (from == "Video") "Video" else "NewsList",
                        )
                    } else {
                        reportCallback?.invoke(
                            2,
                            requireActivity(),
                            this
                        )
                    }
                }
                dismiss()
            }


            c.setOnDebouncedClickListener {
                // validFrom starts as from and is only changed for Discuss items, where it becomes
                // "Election_Post"; it feeds both the show event and the custom dialog's source.
                var validFrom = from
                news?.let {
                    when (it.objType) {
                        ObjTypeEnum.Video.type -> {
                            UpEventHelper.reportEventWithValue("Sum_NoneInterested_Others_Click", "From", from)
                        }

                        ObjTypeEnum.New.type -> {
                            UpEventHelper.reportEventWithValue("Sum_NoneInterested_Others_Click", "From", from)
                        }

                        ObjTypeEnum.Post.type -> {
                            validFrom = from
                        }

                        ObjTypeEnum.Discuss.type -> {
                            UpEventHelper.reportEventWithValue("Sum_NoneInterested_Others_Click", "From", "Election_Post")
                            validFrom = "Election_Post"
                        }
                    }
                }

                // The custom dialog is shown before source and lastTimestamp are assigned;
                // lastTimestamp receives the newsId, or 0 when news is null.
                fragmentManager?.let { manger ->
                    customReportDialog.apply {
                        showDialog(manger)
                        // e.g. from "ai" on a News item logs Others_Click with "ai" above, then
                        // the AI custom-report event here instead of the input-dialog event.
                        if (validFrom == "ai"){
                            UpEventHelper.reportSimpleEvent("AI_Summary_Report_Custom_Show")
                        }else{
                            UpEventHelper.reportEventWithValue("Sum_NoneInterested_OthersInputDialog_Show", "From",validFrom)
                        }
                        source = validFrom
                        lastTimestamp = this@NewsReportDialog.news?.newsId ?: 0L
                    }
                }
                // Dismisses even when fragmentManager is null and no custom dialog opened.
                dismiss()
            }


            g.setOnDebouncedClickListener {
                if (tagDialog == null) {
                    tagDialog = NewsTagsDialog()
                }
                fragmentManager?.let { manger ->
                    tagDialog?.apply {
                        UpEventHelper.reportSimpleEvent("NewsList_Function_Tag_Click")

                        // list refers to tagBeans itself, not a copy; the clears below empty only
                        // the tag dialog's collections.
                        val list = tagBeans
                        tagList.clear()
                        areaKeyWordHistory.clear()

                        viewModel.clear()
                        tagList.addAll(list)
                        // Each AreaTag adds its keyword to the view model and a new AreaKeyWord to
                        // the history, with the follow flag copied across.
                        tagList.filterIsInstance<FeedTag.AreaTag>().apply {
                            forEach {
                                viewModel.add(it.keyWord)
                                areaKeyWordHistory.add(
                                    AreaKeyWord(
                                        it.keyWord.id,
                                        it.keyWord.name,
                                        it.keyWord.adminName,
                                        it.keyWord.names
                                    ).apply {
                                        this.follow = it.keyWord.follow
                                    }
                                )
                            }
                        }

                        UpEventHelper.reportEventWithValue("NewsTag_Show", "From", "NewsList")
                        // The non-null assertion holds because tagDialog was assigned above when
                        // it was null.
                        show(manger, TagsDismissListener(tagDialog!!))
                        // This dismissal sits inside the let, so with a null fragmentManager a tap
                        // on g leaves this dialog open.
                        this@NewsReportDialog.dismiss()
                    }
                }
            }


            a.setOnDebouncedClickListener {
                dismiss()
            }


        }
        when (from) {
            "NewsList" -> {
                binding?.j?.text = getString(R.string.App_Fake_News)
                binding?.i?.text = getString(R.string.App_Fake_News_Desc)

                // Loads on IO and returns early if news is null or the binding is gone; tagBeans
                // and visibility change only on Main. An empty result hides n and g, so the tag
                // action is offered only when tags exist.
                lifecycleScope.launch(Dispatchers.IO + NewsCoroutines.exceptionLogger) {
                    val beans = news?.getTagBeans() ?: return@launch
                    val binding = binding ?: return@launch
                    withContext(Dispatchers.Main) {
                        if (beans.isNotEmpty()) {
                            tagBeans.clear()
                            tagBeans.addAll(beans)

                            binding.n.visibility = View.VISIBLE
                            binding.g.visibility = View.VISIBLE
                        } else {
                            binding.n.visibility = View.GONE
                            binding.g.visibility = View.GONE
                        }
                    }
                }
            }

            "Video" -> {
                // The Video and menu paths hide the tag row without loading tag beans and differ
                // only in their title texts.
                binding?.n?.visibility = View.GONE
                binding?.g?.visibility = View.GONE
                binding?.j?.text = getString(R.string.App_FakeShrots)
                binding?.i?.text = getString(R.string.App_FakeShrots_Tips)
            }

            "menu" -> {
                binding?.n?.visibility = View.GONE
                binding?.g?.visibility = View.GONE
                binding?.j?.text = getString(R.string.App_Fake_News)
                binding?.i?.text = getString(R.string.App_Fake_News_Desc)
            }
        }

    }
}
