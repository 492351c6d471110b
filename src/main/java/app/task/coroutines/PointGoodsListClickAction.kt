/*
 * Acts as a click handler, a plain function of View, that opens the activity's point goods list
 * for the response it holds.
 */
package app.task.coroutines

import android.view.View
import com.zaldatix.android.brivobex.network.rsp.TaskPointsGoodsListRsp
import com.zaldatix.android.brivobex.ui.task.TaskActivity

internal class PointGoodsListClickAction(
    private val activity: TaskActivity,
    private val rsp: TaskPointsGoodsListRsp
) : (View) -> Unit {
    override fun invoke(v: View) {
        activity.showPointGoodsList(rsp)
    }
}
