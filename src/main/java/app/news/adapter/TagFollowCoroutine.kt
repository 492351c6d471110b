/*
 * Sends a follow change for the listed tags to the repository. Only when that succeeds and flag is
 * false, it shows a followed toast, and also a follow dialog for the NewsDetail event.
 */
package app.news.adapter

import androidx.fragment.app.FragmentActivity
import app.news.tag.NewsTagRepository
import app.util.NewsUiUtils
import com.zaldatix.android.brivobex.R
import app.activity.ActivityUtils
import ui.dialog.ActionSourceType
import ui.dialog.ReportDialogFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun tagFollowCoroutine(list: ArrayList<String>,flag:Boolean,vh:TagViewHolder){
    // The repository receives the negated flag, so a flag of false calls followTag with true.
    val isSuccess = NewsTagRepository.followTag(list,!flag)
    if(isSuccess){
        // The toast and the dialog touch views, so they run on the main thread.
        withContext(Dispatchers.Main){
            if(!flag){
                NewsUiUtils.showToast(vh.binding.root.context.getString(R.string.App_Me_Followed_Media))
                // From the news detail screen, a follow prompt dialog is shown as well
                if (vh.event == "NewsDetail") {
                    // No dialog appears if no activity is found, or if the activity is not a
                    // FragmentActivity, because show needs its supportFragmentManager.
                    ActivityUtils.getActivity(vh.binding.root.context)?.let { activity ->
                        if (activity is FragmentActivity) {
                            ReportDialogFragment.newInstance(ActionSourceType.FOLLOW)
                                    .show(activity.supportFragmentManager)
                        }
                    }
                }
            }
        }
    }
}
