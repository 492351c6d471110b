package mk

import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.home.MeViewModel
import app.home.loadNoticeRemind
import app.task.coroutines.allTaskDone
import app.task.coroutines.getUserPoint
import app.util.NewsUiUtils
import com.zaldatix.android.brivobex.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// The Me tab's coroutine bodies, called from MeFragment's launches.

/** The activity-scoped view model MeFragment also uses. */
private fun MeFragment.meViewModel(): MeViewModel =
    ViewModelProvider(requireActivity())[MeViewModel::class.java]

/** First load of the tab: the read duration, then the unread notice count. */
suspend fun MeDataLoadJob(viewModel: MeViewModel) {
    app.home.ReadDurationJob(viewModel).run()
    viewModel.loadNoticeRemind()
}

/** Asks the server for the unread notice count; the badge event is posted from the result. */
suspend fun NoticeCountJob(viewModel: MeViewModel) {
    viewModel.loadNoticeRemind()
}

/** Posts the notice badge again from the locally stored counts. */
suspend fun NoticeRemindCoroutine(fragment: MeFragment) {
    if (!fragment.isAdded) return
    fragment.meViewModel().showNoticeBadge()
}

/** The user's power (VIP state) changed: redraw the VIP views. */
suspend fun MeRefreshCoroutine(fragment: MeFragment) {
    withContext(Dispatchers.Main) {
        fragment.updateVipView()
    }
}

/** Refreshes the points banner: the user's points and the dot shown while a task is undone. */
suspend fun ReadDurationJob(fragment: MeFragment) {
    val userPointBean = getUserPoint()
    val isAllTaskDone = allTaskDone()
    withContext(Dispatchers.Main) {
        fragment.binding?.let { binding ->
            binding.relatedComment.text = "${fragment.getString(R.string.App_Tasks2)}: "
            binding.relatedTime.text = NewsUiUtils.formatCount(userPointBean.points)
            binding.ivTaskDot.visibility = if (isAllTaskDone) View.GONE else View.VISIBLE
        }
    }
}
