/*
 * Does the same as SubBannerActionClick but is public. It logs the subscribe-banner click with the
 * holder's from value, then opens ProductionActivity with "MightInterest".
 */
package app.news.adapter

import android.view.View
import app.util.UpEventHelper
import com.zaldatix.android.brivobex.ui.vip.ProductionActivity

class SubBannerClickAction(private val holder: SubBannerViewHolder): Function1<View, Unit> {
    override fun invoke(view: View) {
        UpEventHelper.reportEventWithValue("SubscribeBanner_MightInterest_Get_Click", "From", holder.from)
        ProductionActivity.start(holder.binding.root.context, "MightInterest")
    }
}
