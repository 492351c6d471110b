package app.listener

import android.content.Intent
import android.provider.Settings
import android.view.View
import com.zaldatix.android.brivobex.ui.settings.CitySearchActivity
import app.topic.TopicFragment

/**
 * Type 2 expects CitySearchActivity, anything else TopicFragment; a wrong owner throws
 * ClassCastException.
 */
class ActionClickListener(val owner:Any,val type:Int):View.OnClickListener {

    /**
     * The retry form with only the owner: a TopicFragment's retry (the last branch). The caller's
     * fragment reference is nullable; it is set whenever the retry view exists.
     */
    constructor(owner: Any?) : this(requireNotNull(owner), -1)

    override fun onClick(v: View) {
        when(type){
            2->{
                val p = owner as CitySearchActivity
                p.finish()
            }
            else->{
                val p = owner as TopicFragment
                // The view's tag must hold a Boolean, otherwise this cast throws.
                val isWifiOn = v.tag as Boolean
                if (isWifiOn) {
                    p.noNetworkView?.visibility = View.GONE
                    p.showBottomItem()
                } else {
                    // Set before launching settings, even if no activity resolves and nothing
                    // opens.
                    p.openedSettings = true
                    val context = p.requireContext()
                    val wifiIntent = Intent(Settings.ACTION_WIRELESS_SETTINGS)
                    // Skips the launch when no settings screen exists, avoiding
                    // ActivityNotFoundException.
                    if (wifiIntent.resolveActivity(context.packageManager) != null) {
                        wifiIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        context.startActivity(wifiIntent)
                    }
                }
            }
        }

    }
}
