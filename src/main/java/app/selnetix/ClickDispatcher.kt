/*
 * A click listener that holds one untyped target and casts it according to kind: a (View) -> Unit
 * callback, a HeadlinesFragment, a PushEntry or a WeatherItem. The caller must pair each kind with
 * the matching target type.
 */
package app.selnetix

import android.content.Intent
import android.provider.Settings
import android.view.View
import app.cards.HeadlinesFragment
import com.zaldatix.android.brivobex.weather.widget.WeatherItem
import push.PushEntry
import java.util.Objects

// 按 kind 分发点击：回调、网络设置或刷新、天气问答图标
class ClickDispatcher(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // A kind that does not match the target's real type fails with ClassCastException at click
        // time.
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val onClickLister = target as (View) -> Unit
                onClickLister(view)
            }
            1 -> {
                val fragment = target as HeadlinesFragment
                // tag 为 true 时直接刷新，否则跳转系统网络设置
                if (view.tag as Boolean) {
                    fragment.noNetworkView?.visibility = View.GONE
                    fragment.requestRefresh()
                } else {
                    // The flag is set before leaving for settings.
                    fragment.needCloseDialog = true
                    val context = fragment.requireContext()
                    val openSettingIntent = Intent(Settings.ACTION_WIRELESS_SETTINGS)
                    // Settings opens only when some activity resolves the intent; otherwise the
                    // click does nothing.
                    if (openSettingIntent.resolveActivity(context.packageManager) != null) {
                        openSettingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        context.startActivity(openSettingIntent)
                    }
                }
            }
            2 -> {
                val entry = target as PushEntry
                Objects.requireNonNull(entry)
            }
            else -> {
                // Every kind other than 0, 1 and 2 is treated as a WeatherItem.
                val item = target as WeatherItem
                item.showQaTips(item.context, item.binding.qaIcon)
            }
        }
    }
}
