/*
 * Writes the auto-delete-after-read switch state as a boolean to the default MMKV under
 * auto_del_after_read_key, and swallows any exception MMKV throws.
 */
package app.offline

import android.widget.CompoundButton
import com.zaldatix.android.brivobex.ui.news.offline.OfflineSettingActivity
import com.tencent.mmkv.MMKV

object AutoDeleteAfterReadListener : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        OfflineSettingActivity.DEFAULT_MODE
        try {
            MMKV.defaultMMKV().encode("auto_del_after_read_key", isChecked)
        } catch (e: Exception) {
            e.toString()
        }
    }
}
