/*
 * Routes a click from one shared listener to one of three targets, chosen by kind: a large news
 * card holder, a local fragment, or a guide location activity. target is cast to the type that
 * kind names on each click, so a mismatched pair throws ClassCastException.
 */
package app.newsfeed.adapter

import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.view.View
import app.cards.LocalFragment
import app.selnetix.TrackingEvent
import app.util.UpEventHelper
import com.zaldatix.android.brivobex.ui.splash.NewGuideLocationActivity
import com.tencent.mmkv.MMKV

class ClickRouter(
    private val target: Any,
    /** 0 follow page of a [NewsCardLargeViewHolder], 1 a [LocalFragment], any other value a [NewGuideLocationActivity] */
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> (target as NewsCardLargeViewHolder).let { holder ->
                UpEventHelper.reportSimpleEvent("Home_Follow_Add_Click")
                holder.onClickListener(v, "", TrackingEvent.CLICK_GO_TO_FOLLOWING_PAGE)
            }
            1 -> (target as LocalFragment).let { frag ->
                if (v.tag as Boolean) {
                    frag.noNetworkView?.visibility = View.GONE
                    frag.loadNews(0)
                } else {
                    frag.permissionRequested = true
                    openWirelessSettings(frag.requireContext())
                }
            }
            else -> (target as NewGuideLocationActivity).let { act ->
                try {
                    // A failed write of the flag is discarded, and refreshLocale runs either way.
                    MMKV.defaultMMKV().encode("location_permisson_key", true)
                } catch (ex: Exception) {
                    ex.toString()
                }
                act.refreshLocale()
            }
        }
    }

    private fun openWirelessSettings(context: Context) {
        val intent = Intent(Settings.ACTION_WIRELESS_SETTINGS)
        // The settings screen starts only if some activity resolves the intent, and NEW_TASK lets
        // it start from a non-activity context.
        if (intent.resolveActivity(context.packageManager) != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
