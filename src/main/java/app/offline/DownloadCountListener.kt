/*
 * Turns the checked radio button of the download-count group into a number and writes it to the
 * default MMKV under count_download_key. rb_20, rb_40 and rb_80 store 20, 40 and 80.
 */
package app.offline

import android.widget.RadioGroup
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.ui.news.offline.OfflineSettingActivity
import com.tencent.mmkv.MMKV

object DownloadCountListener : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        OfflineSettingActivity.DEFAULT_MODE
        // Any other id, including -1 when the group's check is cleared, stores 60. A failed write
        // is caught and ignored.
        when (checkedId) {
            R.id.rb_20 -> try { MMKV.defaultMMKV().encode("count_download_key", 20) } catch (e: Exception) { e.toString() }
            R.id.rb_40 -> try { MMKV.defaultMMKV().encode("count_download_key", 40) } catch (e: Exception) { e.toString() }
            R.id.rb_80 -> try { MMKV.defaultMMKV().encode("count_download_key", 80) } catch (e: Exception) { e.toString() }
            else -> try { MMKV.defaultMMKV().encode("count_download_key", 60) } catch (e: Exception) { e.toString() }
        }
    }
}
