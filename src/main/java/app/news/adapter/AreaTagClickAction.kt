/*
 * Handles a tap on an area keyword tag: it forwards the tap to the holder's listener and logs it,
 * then flips the word's follow flag. On a new follow it records the follow, shows a toast and,
 * only from the news detail screen, opens a report dialog.
 */
package app.news.adapter

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.activity.ActivityUtils
import app.selnetix.TrackingEvent
import app.util.NewsUiUtils
import app.util.UpEventHelper
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.network.rsp.AreaKeyWord
import ui.dialog.ActionSourceType
import ui.dialog.ReportDialogFragment

class AreaTagClickAction(
    private val holder: CategoryViewHolder,
    private val word: AreaKeyWord
) : (View) -> Unit {
    override fun invoke(p0: View) {
        holder.onClickLister(p0, word, TrackingEvent.DETAIL_CLICK_TAG_OTHERS)
        UpEventHelper.reportEventVarargs("NewsTag_Click", "Type", "Location", "From", holder.event)
        word.follow = !word.follow
        if (word.follow) {
            UpEventHelper.recordInterAct("${word.id}_${word.showName}")
            UpEventHelper.recordFollowAct("${word.id}_${word.showName}")
            NewsUiUtils.showToast(holder.binding.root.context.getString(R.string.App_Followed, word.showName))
            if (holder.event == "NewsDetail") {
                (ActivityUtils.findActivity(holder.binding.root.context) as? FragmentActivity)?.let {
                    ReportDialogFragment.newInstance(ActionSourceType.FOLLOW).showDialog(it.supportFragmentManager)
                }
            }
        }
        // This runs in both directions, so the holder's view matches the flipped flag after an
        // unfollow too.
        holder.setFollowState(word.follow)
    }
}
