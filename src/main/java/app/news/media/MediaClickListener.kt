/*
 * One click handler serves three screens, choosing its action from the type code and casting the
 * two untyped arguments to match. Type 0 opens a media's home page in the in-app link activity,
 * and type 1 opens a news item from the morning/night paper screen. Any other value reports an
 * analytics event and launches a redeem coroutine in the task screen's lifecycle scope.
 */
package app.news.media

import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.model.NewsMediaV2
import com.zaldatix.android.brivobex.network.rsp.TaskPointsGoodsListRsp
import com.zaldatix.android.brivobex.ui.news.detail.NewsLinkActivity
import com.zaldatix.android.brivobex.ui.news.media.SelneTixActivity
import com.zaldatix.android.brivobex.ui.push.MorningNightPaperActivity
import com.zaldatix.android.brivobex.ui.task.TaskActivity
import app.util.UpEventHelper as Analytics
import app.task.coroutines.RedeemTaskCoroutine
import kotlinx.coroutines.launch

class MediaClickListener(
    private val first: Any,
    private val second: Any,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Callers must pass first and second in the order each branch casts them, or a
        // ClassCastException is thrown on click.
        when (type) {
            0 -> {
                val mediaInfo = first as NewsMediaV2
                val selneTixActivity = second as SelneTixActivity
                // Nothing happens when the home URL is null or empty.
                if (!TextUtils.isEmpty(mediaInfo.homeUrl)) {
                    val homeUrl = mediaInfo.homeUrl
                    val link = "https://$homeUrl"
                    val builder = Intent(
                        selneTixActivity,
                        NewsLinkActivity::class.java
                    )
                    builder.putExtra("INTENT_KEY_BROWSER_MODE", 5)
                    builder.putExtra("INTENT_KEY_BROWSER_URL", link)
                    selneTixActivity.startActivity(builder)
                }
            }

            1 -> {
                val activityN = first as MorningNightPaperActivity
                (second as News).apply {
                    activityN.openNews(this, false)
                }
            }

            else -> {
                val taskActivity = first as TaskActivity
                val rsp = second as TaskPointsGoodsListRsp
                // The confirm click is reported before the redeem coroutine starts. The coroutine
                // runs in the activity's lifecycleScope, so it is cancelled if the activity is
                // destroyed.
                Analytics.reportSimpleEvent("TaskCenter_ConfirmRedeemPop_Yes_Click")
                // 兑换商品
                taskActivity.lifecycleScope.launch { RedeemTaskCoroutine(taskActivity, rsp)() }
            }
        }
    }
}
