/*
 * Fetches the user's points and whether all tasks are done. On the main thread it then shows the
 * points after a label and shows the task dot only while some task remains.
 */
package app.home

import mk.MeFragment
import android.view.View
import app.task.coroutines.allTaskDone
import app.task.coroutines.getUserPoint
import app.util.NewsUiUtils
import com.zaldatix.android.brivobex.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun userPointsJob(fragment: MeFragment) {
    val userPointBean = getUserPoint()
    val isAllTaskDone = allTaskDone()
    withContext(Dispatchers.Main) {
        // Nothing is updated if the fragment's binding is null when the fetches finish.
        fragment.binding?.let { detailBinding ->
            detailBinding.relatedComment.text =
                "${fragment.getString(R.string.App_Tasks2)}: "
            detailBinding.relatedTime.text =
                NewsUiUtils.formatCount(userPointBean.points)
            if (isAllTaskDone) {
                detailBinding.ivTaskDot.visibility = View.GONE
            } else {
                detailBinding.ivTaskDot.visibility = View.VISIBLE
            }
        }
    }
}
