/*
 * Shows and saves the offline news settings: a Wi-Fi auto-download switch, an
 * auto-delete-after-read switch, and a download count of 20, 40, 60 or 80. init() reads the saved
 * values from MMKV into the views, and onViewsReady() attaches the listeners that handle later
 * changes. The download button starts OfflineNewsService's download. The bottom area is shown
 * again when an OfflineEvent reports that the download has ended.
 */
package com.zaldatix.android.brivobex.ui.news.offline

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import app.selnetix.BaseActivity
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.core.eventbus.OfflineEvent
import com.tencent.mmkv.MMKV
import app.binding.OfflineSettingBinding
import app.bus.EventBusHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import app.offline.AutoDeleteAfterReadListener
import app.offline.AutoDownloadWifiListener
import app.offline.DownloadCountListener
import app.util.UpEventHelper
import app.util.setOnDebouncedClickListener

class OfflineSettingActivity : BaseActivity<OfflineSettingBinding>() {

    override fun createBinding(root: ViewGroup?): OfflineSettingBinding {
        return OfflineSettingBinding.inflate(layoutInflater, root, false)
    }

    override fun init() {
        setToolbarTitle(getString(R.string.App_Menu_Offline_Setting))
        UpEventHelper.reportSimpleEvent("Sum_OffLineNews_SettingDetail_Show")
        mToolbarBinding.actionRightMainMenu.visibility = View.GONE
        // While a download is already running, the bottom area stays hidden until an OfflineEvent
        // with DOWNLOAD_STATE_END shows it again.
        if (OfflineNewsService.downloadInProgress) {
            binding.viewBottom.visibility = View.GONE
        }
        // If the read fails, the switch falls back to off, the same as when the key has never been
        // stored.
        binding.swWifi.isChecked = try {
            MMKV.defaultMMKV().decodeBool("auto_down_load_wifi_key", false)
        } catch (e: Exception) {
            e.toString()
            false
        }
        // Auto-delete starts on, both when the key is unset and when reading it throws.
        binding.swRead.isChecked = try {
            MMKV.defaultMMKV().decodeBool("auto_del_after_read_key", true)
        } catch (e: Exception) {
            e.toString()
            true
        }
        // Any stored count other than 20, 40 or 80 selects the 60 option, so a default 60 or a
        // stored 100 both check rb_60.
        when (try {
            MMKV.defaultMMKV().decodeInt("count_download_key", 60)
        } catch (e: Exception) {
            e.toString()
            60
        }) {
            20 -> {
                binding.radioGroup.check(R.id.rb_20)
            }
            40 -> {
                binding.radioGroup.check(R.id.rb_40)
            }
            80 -> {
                binding.radioGroup.check(R.id.rb_80)
            }
            else -> {
                binding.radioGroup.check(R.id.rb_60)
            }
        }
    }

    override fun onViewsReady() {
        binding.swWifi.setOnCheckedChangeListener(AutoDownloadWifiListener)
        binding.swRead.setOnCheckedChangeListener(AutoDeleteAfterReadListener)
        binding.radioGroup.setOnCheckedChangeListener(DownloadCountListener)
        binding.btnDownload.setOnDebouncedClickListener {
            UpEventHelper.reportSimpleEvent("Sum_OffLineNews_Download_Click")
            // MainScope() makes a new scope on the main dispatcher on each click, so the download
            // coroutine is not cancelled when this activity is destroyed.
            MainScope().launch {
                OfflineNewsService.startOfflineDownload()
            }
        }
        // If get() returns null, no observer is registered, and a bottom area hidden during a
        // download stays hidden. Events are delivered on Dispatchers.Main.immediate from the
        // CREATED state onward, and any state other than DOWNLOAD_STATE_END is ignored.
        EventBusHolder.get()?.observe(
            this,
            OfflineEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { event: OfflineEvent ->
            if (event.state == OfflineEvent.DOWNLOAD_STATE_END) {
                binding.viewBottom.visibility = View.VISIBLE
            }
        }
    }


    companion object {
        /** Mode the offline switches start in before a choice is stored. */
        const val DEFAULT_MODE = 0
    }
}
