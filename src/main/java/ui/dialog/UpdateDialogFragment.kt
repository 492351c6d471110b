/*
 * Shows an update prompt for an UpdateVersion passed in the fragment arguments under
 * "version_info". createBinding inflates the layout and fails fast on missing views. setupViews
 * copies the version into updateVersion, fills the text and decides whether the dialog may be
 * dismissed. setupListeners then wires both buttons to that same field, so it relies on setupViews
 * having run first. "Next time" merges the current non-forced version into an ignore list kept in
 * MMKV and closes; "update" opens a link or launches an app, and closes unless the update is fully
 * forced.
 */
package ui.dialog

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.NotificationManagerCompat
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.base.BaseDialogFragment
import app.binding.UpdateDialogBinding
import json.GsonProvider
import app.net.errors.UserSession
import app.util.AppLauncher
import app.util.PrefsStore
import app.util.UpEventHelper
import app.util.setOnDebouncedClickListener
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.reflect.TypeToken
import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.network.rsp.UpdateVersion
import com.tencent.mmkv.MMKV

/**
 * App 更新提示对话框
 * 显示新版本信息并提供更新选项
 */
class UpdateDialogFragment : BaseDialogFragment<ViewBinding>() {
    
    /**
     * Set by setupViews or setUpdateVersion and read by both click handlers at click time, so a
     * later setUpdateVersion changes what the buttons act on.
     */
    private var updateVersion: UpdateVersion? = null
    
    companion object {
        /**
         * 创建更新对话框实例
         * @param version 更新版本信息
         * @return UpdateDialogFragment 实例
         */
        fun newInstance(version: UpdateVersion): UpdateDialogFragment {
            // The version is kept in arguments rather than only in a field, so it survives the
            // fragment being recreated from saved state.
            return UpdateDialogFragment().apply {
                // 使用 Bundle 传递 Parcelable 数据
                arguments = Bundle().apply {
                    putParcelable("version_info", version)
                }
            }
        }
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setDialogTheme(R.style.DialogThemeStatus)
    }
    
    override fun createBinding(): ViewBinding {
        val inflater = LayoutInflater.from(context)
        val rootView = inflater.inflate(R.layout.dialog_update, null, false)
        
        val actionNextTime = rootView.requiredView<LinearLayout>(R.id.action_next_time)
        val actionUpdate = rootView.requiredView<TextView>(R.id.action_update)
        // The app and new_version lookups are not kept; they only make createBinding throw if
        // either view is absent from the layout.
        rootView.requiredView<AppCompatImageView>(R.id.app)
        rootView.requiredView<TextView>(R.id.new_version)
        val updateItems = rootView.requiredView<TextView>(R.id.update_items)
        val versionName = rootView.requiredView<TextView>(R.id.version_name)
        
        val binding = UpdateDialogBinding(
            rootView as ConstraintLayout,
            actionNextTime,
            actionUpdate,
            updateItems,
            versionName
        )
        
        return binding
    }
    
    /**
     * 查找并处理必需视图，如果找不到则抛出异常
     */
    private fun <T : View> View.requiredView(id: Int): T {
        // Throws NullPointerException naming the resource, so a layout missing an expected id
        // fails at creation rather than at first use.
        return ViewBindings.findChildViewById<T>(this, id)
            ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(id)}")
    }
    
    override fun setupViews() {
        val version = arguments?.getParcelable<UpdateVersion>("version_info")
        updateVersion = version
        // With no version, setupListeners also returns early, so the buttons are left without
        // handlers.
        if (version == null) {
            // 没有版本信息，直接关闭
            setDismissFlags(false, false)
            return
        }
        
        // 上报对话框展示事件
        UpEventHelper.reportEventVarargs("Sum_UpdatePopup_Show", "Style", version.eventStyle, "Type", version.eventType)
        
        // The show event is reported before this check, so it is sent even when the binding is not
        // an UpdateDialogBinding.
        val binding = this.binding as UpdateDialogBinding? ?: return
        
        with(binding) {
            updateItems.apply {
                text = version.content
                // Lets long release notes scroll inside the TextView.
                movementMethod = ScrollingMovementMethod.getInstance()
            }
            versionName.text = version.version
            
            // A fully forced update hides "next time" and blocks dismissal; the update click
            // handler also skips closeDialog in this case.
            if (version.isFullForce()) {
                // 强制更新：不可关闭
                setDismissEnabled(false)
                actionNextTime.visibility = View.GONE
            } else {
                setDismissEnabled(true)
                actionNextTime.visibility = View.VISIBLE
            }
        }
    }
    
    override fun setupListeners() {
        // Both guards return before any listener is set, so the buttons stay inert when no version
        // or binding is present.
        if (updateVersion == null) return
        val binding = this.binding as UpdateDialogBinding? ?: return
        
        binding.actionNextTime.setOnDebouncedClickListener {
            UpEventHelper.reportSimpleEvent("Sum_UpdatePopup_NotNow_Click")
            
            // 获取已忽略的版本列表
            val versions = ArrayList<String>()
            var tempValue = ""
            var exception: Throwable? = null
            try {
                // Ignored versions are read as a count plus one key per entry, ignore_version0 up
                // to ignore_version(count-1); if the count read fails it falls back to 0, so
                // nothing is loaded.
                val count = try {
                    MMKV.defaultMMKV().decodeInt("ignore_version_array_index")
                } catch (ex: Exception) {
                    ex.toString()
                    0
                }
                for (i in 0 until count) {
                    val key = "ignore_version$i"
                    tempValue = try {
                        MMKV.defaultMMKV().decodeString(key) ?: ""
                    } catch (ex: Exception) {
                        ex.toString()
                        ""
                    }
                    if (!tempValue.isNullOrEmpty()) {
                        val gson = GsonProvider.getGson()
                        // Each stored entry is parsed as a JSON string; a value Gson cannot parse
                        // throws, which the outer catch records, leaving versions with only the
                        // entries parsed before it.
                        val list = gson.fromJson<String>(tempValue, object : TypeToken<String>() {}.type)
                        versions.add(list)
                    }
                }
            } catch (ex: Throwable) {
                exception = ex
            }
            
            // On any read failure, the user and the last raw value are attached to a Crashlytics
            // report. Every indexed entry and the count are then removed, so the next read starts
            // from an empty list; errors during this cleanup are swallowed.
            if (exception != null) {
                // 读取失败：上报异常并清除已保存的忽略列表
                try {
                    FirebaseCrashlytics.getInstance()
                        .setCustomKey("User", UserSession.getCurrentUser()?.toString() ?: "")
                    FirebaseCrashlytics.getInstance()
                        .setCustomKey("Data", "MMKV getArray key ignore_version, tempValue ${tempValue}, class ${String::class}")
                    FirebaseCrashlytics.getInstance().recordException(exception)
                    
                    MMKV.defaultMMKV().let { mmkv ->
                        val count = try {
                            MMKV.defaultMMKV().decodeInt("ignore_version_array_index")
                        } catch (ex: Exception) {
                            ex.toString()
                            0
                        }
                        for (i in 0 until count) {
                            mmkv.removeValueForKey("ignore_version$i")
                        }
                        mmkv.removeValueForKey("ignore_version_array_index")
                    }
                } catch (ex: Exception) {
                    ex.toString()
                }
            }
            
            // Built from whatever was read, so after a failed read it holds only the entries
            // parsed before the failure.
            val ignoreList = versions.toMutableList()
            val version = updateVersion!!
            
            // 忽略当前版本
            if (!version.version.isNullOrEmpty()) {
                // Only non-forced versions are recorded. The list is written back through
                // PrefsStore only when the version is new, while the notification with id 10000 is
                // cancelled either way.
                if (version.notForce()) {
                    if (!ignoreList.contains(version.version)) {
                        ignoreList.add(version.version)
                        PrefsStore.putArray("ignore_version", ignoreList)
                    }
                    try {
                        NotificationManagerCompat
                            .from(NewsApplication.appContext())
                            .cancel(10000)
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
            }
            
            closeDialog()
        }
        
        binding.actionUpdate.setOnDebouncedClickListener {
            val version = updateVersion ?: return@setOnDebouncedClickListener
            version.toString()
            UpEventHelper.reportEventVarargs("Sum_UpdatePopup_Click", "Style", version.eventStyle, "Type", version.eventType)
            
            // Targets are tried in order: directUrl, then downloadUrl, then the app's own package.
            // The first two act only while the hosting activity exists and is not finishing.
            if (version.directUrl.isNotEmpty()) {
                activity?.takeIf { !it.isFinishing }?.let {
                    version.directUrl
                    val context = requireContext()
                    try {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(version.directUrl))
                        // Because the exception is caught, a URL that no activity can handle only
                        // prints a stack trace instead of crashing.
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        context.startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } else if (version.downloadUrl.isNotEmpty()) {
                version.downloadUrl
                activity?.takeIf { !it.isFinishing }?.let {
                    val data = version.downloadUrl.split("=")
                    if (data.size > 1) {
                        val pkg = data[1].trim()
                        if (pkg.isNotEmpty()) {
                            AppLauncher.launchApp(requireContext(), pkg)
                        } else {
                            val context = requireContext()
                            try {
                                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(version.downloadUrl))
                                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                context.startActivity(intent)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    } else {
                        val context = requireContext()
                        try {
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(version.downloadUrl))
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            context.startActivity(intent)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            } else {
                // With neither URL set, AppLauncher is asked to launch this app's own package
                // name.
                AppLauncher.launchApp(requireContext(), requireContext().packageName)
            }
            
            // Forced updates keep the dialog showing after the click; all others close it.
            if (!version.isFullForce()) {
                closeDialog()
            }
        }
    }

    /** Puts a newer version into a dialog that already exists; the views follow on next bind. */
    fun setUpdateVersion(version: UpdateVersion) {
        // Rewriting arguments too means a recreated fragment restores this version rather than the
        // one given to newInstance.
        updateVersion = version
        arguments = Bundle().apply {
            putParcelable("version_info", version)
        }
    }

    /** Whether "next time" (back and outside taps) may close the dialog. */
    fun setNextTimeEnable(enabled: Boolean) = setDismissEnabled(enabled)
}
