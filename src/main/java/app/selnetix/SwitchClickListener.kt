/*
 * Dispatches a click to one of several screens, chosen by kind, with target cast to the type that
 * kind expects; a target of another type makes the cast throw ClassCastException. Kind 0 serves
 * the list fragment's no-network view, 1 a dialog, 2 the offline news screen, 3 the location
 * permission guide, and every other value a weather item.
 */
package app.selnetix

import android.content.Intent
import android.net.Uri
import android.view.View

import com.zaldatix.android.brivobex.ActivityLifecycleListener
import com.zaldatix.android.brivobex.ui.news.offline.OfflineNewsActivity
import com.zaldatix.android.brivobex.ui.settings.guide.location.LocationPermissionGuideActivity
import com.zaldatix.android.brivobex.weather.widget.WeatherItem

import app.util.NewsUiUtils
import app.util.UpEventHelper
import ui.dialog.CommonDialog

/**
 * 根据 kind 分发不同页面的点击事件
 */
class SwitchClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val fragment = target as BaseListFragment<*, *, *>
                // The tag set on the clicked view chooses between retrying in place and leaving
                // for the wireless settings.
                if (v.tag as Boolean) {
                    fragment.noNetworkView?.visibility = View.GONE
                    fragment.viewModel?.loadData()
                } else {
                    fragment.fromNetworkSettings = true
                    val context = fragment.requireContext()
                    val intent = Intent("android.settings.WIRELESS_SETTINGS")
                    // Settings open only if some activity resolves the intent; otherwise the click
                    // does nothing beyond setting the flag.
                    if (intent.resolveActivity(context.packageManager) != null) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        context.startActivity(intent)
                    }
                }
            }

            1 -> {
                val dialog = target as CommonDialog
                dialog.clickListener?.onClick(v)
                // The dialog's own listener runs before the dialog is dismissed.
                dialog.dismissDialog()
            }

            2 -> {
                val activity = target as OfflineNewsActivity
                activity.viewModel.deleteAll()
                activity.binding.btnDel.visibility = View.GONE
            }

            3 -> {
                val activity = target as LocationPermissionGuideActivity
                // Rapid repeated taps are ignored, so the event is reported and settings are
                // opened once.
                if (!NewsUiUtils.isRapidTap()) {
                    UpEventHelper.reportEvent("Local_PositionChange_Guid_Iknow_Click", "From", activity.from)
                    val intent = Intent()
                    // Set before leaving for this package's app details settings screen; the guide
                    // finishes right after starting it.
                    ActivityLifecycleListener.openedSystemSettings = true
                    intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                    intent.addCategory("android.intent.category.DEFAULT")
                    intent.data = Uri.parse("package:" + activity.packageName)
                    activity.startActivity(intent)
                    activity.finish()
                }
            }

            else -> {
                val item = target as WeatherItem
                val context = item.context
                val qaIcon = item.binding.qaIcon
                item.showQaTip(context, qaIcon)
            }
        }
    }

}
