/*
 * On click, this reports a Get_Click event prefixed with the guide's openProductFrom value. It
 * then opens the product screen with that same source value.
 */
package app.ui.task

import android.content.Context
import android.text.TextUtils
import android.view.View
import app.util.UpEventHelper
import com.zaldatix.android.brivobex.ui.vip.ProductionActivity
import com.zaldatix.android.brivobex.widget.VipGuideView

class VipGuideClickListener(private val context: Context, private val guideView: VipGuideView) : Function1<View, Unit> {
    override fun invoke(vi: View) {
        // TextUtils.isEmpty is true for null as well as for an empty string, so a missing position
        // id falls back to the event without a Location value.
        if (TextUtils.isEmpty(guideView.positionId)) {
            UpEventHelper.reportSimpleEvent("${guideView.openProductFrom}_Get_Click")
        } else {
            UpEventHelper.reportEventWithValue("${guideView.openProductFrom}_Get_Click", "Location", guideView.positionId)
        }
        ProductionActivity.launcher.start(context, guideView.openProductFrom)
    }
}
