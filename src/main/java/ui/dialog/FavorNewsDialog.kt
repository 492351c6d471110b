/*
 * Shows a menu dialog for one favorited News item with share and delete (unfavorite) actions. The
 * caller sets `news` before showing it. setupListeners takes the inflated
 * DialogFavorNewsMenuBinding and wires each row to analytics reports, a NewsEvent interaction and
 * then dismissDialog. Delete also stores the item in the companion's pendingDeleteNews and sets a
 * fragment result on the parent fragment manager, whose key depends on whether the item is a short
 * video.
 */
package ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import app.base.BaseDialogFragment
import app.binding.DialogFavorNewsMenuBinding
import app.util.UpEventHelper
import app.util.NewsUiUtils.openShareApp
import app.util.setOnDebouncedClickListener
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.network.event.NewsEvent
import com.zaldatix.android.brivobex.network.event.NewsInterActiveEnum

class FavorNewsDialog : BaseDialogFragment<ViewBinding>() {

    /**
     * When null, share still opens the share app but skips the reports and the NewsEvent, and
     * delete sets no fragment result.
     */
    var news: News? = null

    /**
     * pendingDeleteNews is shared across instances and is overwritten by each delete tap, even
     * with null.
     */
    companion object {
        // 用于临时存储当前待删除的新闻
        @JvmField
        var pendingDeleteNews: News? = null
    }

    override fun createBinding(): ViewBinding {
        return DialogFavorNewsMenuBinding.inflate(LayoutInflater.from(context))
    }

    override fun setupListeners() {
        // The generic binding is cast back to the concrete menu binding; if there is no binding,
        // no listeners are attached.
        val binding = binding as DialogFavorNewsMenuBinding? ?: return
        // Tapping the root view closes the dialog.
        binding.root.setOnDebouncedClickListener { dismissDialog() }

        binding.rateLayout.setOnDebouncedClickListener { }
        binding.menuShare.setOnDebouncedClickListener {
            // 分享
            UpEventHelper.reportSimpleEvent("Me_Collection_Share_Click")
            news?.let {
                UpEventHelper.reportEventVarargs(
                    "Share_Click",
                    "Loction", "Me_Collection",
                    "NewsID", it.newsId.toString(),
                    "KeyWord", it.reportKeyword
                )
                NewsEvent.onNewsEvent(it, NewsInterActiveEnum.ActionShare)
            }
            openShareApp(requireContext(), news)
            dismissDialog()
        }
        binding.menuDelete.setOnDebouncedClickListener {
            // 删除
            UpEventHelper.reportSimpleEvent("Me_Collection_Delete_Click")
            val bundle = Bundle()
            // Assigned before either fragment result is set, because a registered listener may
            // receive the result right away.
            pendingDeleteNews = news
            NewsEvent.onNewsEvent(news, NewsInterActiveEnum.ActionNotFavorites)
            
            news?.let {
                // Short videos and ordinary news use different request keys, and the bundle is
                // empty, so the key alone tells the listener which kind was removed.
                if (it.isShortVideo() == true) {
                    parentFragmentManager.setFragmentResult("favor_dialog_request_key", bundle)
                } else {
                    parentFragmentManager.setFragmentResult("favor_dialog_request_news_key", bundle)
                }
            }
            dismissDialog()
        }
    }

    override fun setupViews() {

    }
}
