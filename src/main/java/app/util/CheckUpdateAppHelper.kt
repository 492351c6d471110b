/*
 * Checks the server for a newer app version and, depending on the response, either ends quietly,
 * offers the update through Google Play's in-app update flow, or shows the app's own update
 * dialog. checkUpdate fetches the version on an IO coroutine and posts it to a LiveData; the
 * observer registered in the constructor reacts on the main thread, records whether a fully forced
 * version is pending, and picks a path from updateMethod. The activity must forward its activity
 * results to onInstallResult so a cancelled Play flow can be handled. The ignore list, read from
 * MMKV, is shared by the Play listeners and handleVersion. Most paths that show nothing end by
 * calling onCheckFinished.
 */
package app.util

import android.app.Activity
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import app.util.InstallDialogResultListener
import app.http.api.ErrorPredicate
import app.http.api.RequestOptions
import json.GsonProvider
import app.net.errors.RetryStateHolder
import app.net.errors.UserSession
import app.binding.UpdateDialogBinding
import app.notice.permission.ResultCallbackAdapter
import app.store.UpdateReporter
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.reflect.TypeToken
import com.zaldatix.android.brivobex.ActivityLifecycleListener
import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.network.rsp.VersionResp
import com.tencent.mmkv.MMKV
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import ui.dialog.InstallDialogFragment
import ui.dialog.UpdateDialogFragment
import kotlin.jvm.internal.Ref
import android.content.IntentSender

class CheckUpdateAppHelper(
    internal val activity: AppCompatActivity,
    private val isTrigger: Boolean,
    private val onCheckFinished: (() -> Unit)?,
) {

    /**
     * Kept across checks: the automatic path of handleVersion refreshes an existing dialog instead
     * of creating a new one, while a manual check always replaces it.
     */
    private var updateDialog: UpdateDialogFragment? = null
    private var installDialog: InstallDialogFragment? = null
    /**
     * Null means the request failed; observing it with the activity as owner delivers values
     * posted from the IO thread on the main thread.
     */
    private val versionLiveData = MutableLiveData<VersionResp?>()
    private var appUpdateManager: AppUpdateManager? = null

    /**
     * Remembered so onInstallResult can act on the version whose Play flow was just cancelled.
     */
    private var latestVersion: VersionResp? = null
    /**
     * Created on the first Play-based check and reused afterwards.
     */
    internal var installListener: InstallStateListener? = null
    /**
     * Passed to startUpdateFlowForResult and matched again in onInstallResult.
     */
    internal val updateRequestCode = 1000086

    init {
        versionLiveData.observe(activity) { resp: VersionResp? ->
            if (ActivityLifecycleListener.splash) {
                ActivityLifecycleListener.splash = false
                onCheckFinished?.invoke()
            } else if (resp != null) {
                // A manual check with nothing new only shows a toast; onCheckFinished is not
                // called on this path.
                if (!resp.hasNewVersion() && isTrigger) {
                    NewsUiUtils.showToast(activity.getString(R.string.App_Is_Latest_Version))
                } else {
                    // Read once here so the Play listeners and handleVersion all work from the
                    // same list.
                    val ignores = readIgnoreVersions()
                    latestVersion = resp
                    if (resp.info != null) {
                        // Only a fully forced version is saved as JSON under
                        // key_force_update_version; any other version clears the key, so it always
                        // reflects the latest response.
                        if (resp.info.isFullForce()) {
                            val info = resp.info
                            try {
                                val mmkv = MMKV.defaultMMKV()
                                if (info == null) {
                                    mmkv.removeValueForKey("key_force_update_version")
                                } else {
                                    val json = GsonProvider.getGson().toJson(info)
                                    try {
                                        MMKV.defaultMMKV().encode("key_force_update_version", json)
                                    } catch (e: Exception) {
                                        e.toString()
                                    }
                                }
                            } catch (e: Exception) {
                                e.toString()
                            }
                        } else {
                            try {
                                MMKV.defaultMMKV().removeValueForKey("key_force_update_version")
                            } catch (e: Exception) {
                                e.toString()
                            }
                        }
                        NewsApplication.getContext()
                        val pkg = if (resp.info.pkg.length == 0) "" else resp.info.pkg
                        val scn = resp.info.scn
                        // A null or empty scn is passed as an empty string.
                        UpdateReporter.setTarget(pkg, if (scn.isNullOrEmpty()) "" else scn)
                        UpdateReporter.init(NewsApplication.getContext())
                        // Method 1 uses the Play in-app update, method 2 uses the app's own
                        // dialog, and any other value ends the check.
                        when (resp.info.updateMethod) {
                            1 -> {
                                //inapp update
                                if (resp.info != null) {
                                    // During an automatic check, a non-forced version the user
                                    // chose to ignore ends the check without contacting Play.
                                    if (resp.info.isNonForceAndIgnore() && !isTrigger) {
                                        resp.info.version
                                        onCheckFinished?.invoke()
                                    } else {
                                        // Any forceUpdate value other than 1 is treated as 0
                                        // before it is handed to the success handler.
                                        val forceUpdate = if (resp.info.forceUpdate == 1) 1 else 0
                                        appUpdateManager = AppUpdateManagerFactory.create(activity)
                                        appUpdateManager?.let { appManager ->
                                            val checked = Ref.BooleanRef()
                                            val task = appManager.appUpdateInfo
                                            task.addOnCompleteListener(
                                                UpdateInfoCompleteListener(this@CheckUpdateAppHelper, checked, resp, ignores)
                                            )
                                            task.addOnFailureListener(
                                                UpdateInfoFailureListener(
                                                    this@CheckUpdateAppHelper, checked, resp, ignores
                                                )
                                            )
                                            task.addOnSuccessListener(
                                                ResultCallbackAdapter(
                                                    UpdateInfoSuccessHandler(
                                                        this@CheckUpdateAppHelper, checked, appManager, forceUpdate
                                                    )
                                                )
                                            )
                                            // The install-state listener is created once per
                                            // helper and registered with the manager on each
                                            // Play-based check.
                                            if (installListener == null) {
                                                installListener =
                                                    InstallStateListener(this@CheckUpdateAppHelper, appManager)
                                            }
                                            installListener?.let { installListener ->
                                                appManager
                                                    .registerListener(installListener)
                                            }
                                        }
                                    }
                                } else {
                                    onCheckFinished?.invoke()
                                }
                            }
                            2 -> {
                                handleVersion(resp, ignores)
                            }
                            else -> {
                                onCheckFinished?.invoke()
                            }
                        }
                    } else {
                        onCheckFinished?.invoke()
                    }
                }
            } else {
                onCheckFinished?.invoke()
            }
        }
        // Results from the install dialog, sent under this request key, are routed to
        // InstallDialogResultListener bound to this helper.
        activity.supportFragmentManager.setFragmentResultListener(
            "install_dialog_request_key", activity, InstallDialogResultListener(this, 8)
        )
    }

    fun onInstallResult(requestCode: Int, resultCode: Int) {
        // 用户取消应用内更新时，非强制版本记入忽略列表
        if (requestCode == updateRequestCode && resultCode == Activity.RESULT_CANCELED) {
            val ignores = readIgnoreVersions()
            latestVersion?.let { latest ->
                latest.info?.let { info ->
                    if (info.notForce()) {
                        val copyList = ignores.toMutableList()
                        // A version with an empty name is not added, and the list is then not
                        // rewritten.
                        if (!TextUtils.isEmpty(info.version)) {
                            copyList.add(info.version)
                            PrefsStore.putArray("ignore_version", copyList)
                        }
                    } else {
                        handleVersion(latest, ignores)
                    }
                }
            }
        }
    }

    fun showInstallDialog() {
        if (activity.isFinishing) {
            return
        }
        // The dialog is created once and reused for later calls.
        if (installDialog == null) {
            installDialog =
                InstallDialogFragment()
        }
        if (installDialog == null) {
            return
        }
        UpEventHelper.reportSimpleEvent("Sum_UpdateInstallPush_Show")
        installDialog?.showDialog(activity.supportFragmentManager)
    }

    /** Ends a check that shows nothing, so the caller waiting on it can go on. */
    fun notifyFinished() {
        onCheckFinished?.invoke()
    }

    /**
     * 版本判断逻辑
     *
     * @param version 服务器版本信息
     * @param ignores 忽略的版本列表
     */
    fun handleVersion(version: VersionResp, ignores: List<String>) {
        // With no new version every caller is released through onCheckFinished.
        if (version.hasNewVersion()) {
            if (!isTrigger) { // 自动检查更新
                if (version.info != null) {
                    // For example, with ignores ["2.1.0"] and a non-forced version "2.1.0", the
                    // check ends with no dialog; a forced "2.1.0" is still shown.
                    if (version.info.notForce() && ignores.contains(version.info.version)) {
                        onCheckFinished?.invoke()
                    } else {
                        val info = version.info
                        if (info != null) {
                            // The first call builds the dialog; later calls update its version
                            // and, when its binding is available, its text and the next-time
                            // button.
                            if (updateDialog == null) {
                                updateDialog = UpdateDialogFragment.newInstance(info)
                            } else {
                                updateDialog?.setUpdateVersion(info)
                                (updateDialog?.binding as UpdateDialogBinding?)?.let { dialogBinding ->
                                    dialogBinding.updateItems.text = info.content
                                    dialogBinding.updateItems.movementMethod = ScrollingMovementMethod.getInstance()
                                    dialogBinding.versionName.text = info.version
                                    // A fully forced update hides the next-time button so the
                                    // dialog cannot be put off.
                                    if (info.isFullForce()) {//全强制更新
                                        updateDialog?.setNextTimeEnable(false)
                                        dialogBinding.actionNextTime.visibility = View.GONE
                                    } else {//非强制更新
                                        updateDialog?.setNextTimeEnable(true)
                                        dialogBinding.actionNextTime.visibility = View.VISIBLE
                                    }
                                }
                            }
                            // When the activity is finishing no dialog is shown, and the caller is
                            // released instead of waiting.
                            if (!activity.isFinishing) {
                                updateDialog?.showDialog(activity.supportFragmentManager)
                            } else {
                                onCheckFinished?.invoke()
                            }
                        }
                    }
                } else {
                    onCheckFinished?.invoke()
                }
            } else {// 手动检查更新
                // A manual check always builds a fresh dialog and never calls onCheckFinished,
                // even when info is null or the activity is finishing.
                if (version.info != null) {
                    updateDialog = UpdateDialogFragment.newInstance(version.info)
                    if (!activity.isFinishing) {
                        updateDialog?.showDialog(activity.supportFragmentManager)
                    }
                }
            }
        } else {
            onCheckFinished?.invoke()
        }
    }

    /**
     * 触发检查更新
     *
     */
    fun checkUpdate() {
        // Runs off the main thread, which is why results are delivered with postValue rather than
        // setValue.
        activity.lifecycleScope.launch(Dispatchers.IO + AppScopes.exceptionLogger) {
            val apiClient = RetryStateHolder.instance
            apiClient.collectFlow(
                apiClient.requestFlow { checkVersion() }.filterNotNull(),
                RequestOptions(true, object : ErrorPredicate {
                    override fun test(e: Throwable): Boolean {
                        return e is CancellationException
                    }
                }),
                {
                    // A failed request posts null, which the observer treats as a finished check;
                    // each non-null response is posted as it is.
                    versionLiveData.postValue(null)
                },
                {
                    versionLiveData.postValue(it)
                }
            )
        }
    }

    /**
     * Same effect as notifyFinished.
     */
    fun notifyCheckFinished() {
        onCheckFinished?.invoke()
    }

    /**
     * 读取忽略的版本列表，读取出错时上报并清除已存的列表
     */
    private fun readIgnoreVersions(): ArrayList<String> {
        // Any read error leaves this list with only the entries decoded before the failure.
        val ignores = ArrayList<String>()
        var tempValue = ""
        try {
            // The count is read from ignore_version_array_index, falling back to 0; with a count
            // of 2, the keys ignore_version0 and ignore_version1 are read in turn.
            val count = try {
                MMKV.defaultMMKV().decodeInt("ignore_version_array_index")
            } catch (e: Exception) {
                e.toString()
                0
            }
            for (i in 0 until count) {
                tempValue = try {
                    MMKV.defaultMMKV().decodeString("ignore_version$i") ?: ""
                } catch (e: Exception) {
                    e.toString()
                    ""
                }
                // Empty or missing entries are skipped; the rest are decoded by Gson as JSON
                // strings.
                if (!TextUtils.isEmpty(tempValue)) {
                    ignores.add(
                        GsonProvider.getGson().fromJson(tempValue, object : TypeToken<String>() {}.type)
                    )
                }
            }
        } catch (e: Throwable) {
            // On a failure such as unparsable JSON, the error is reported to Crashlytics with the
            // current user and the last raw value, then every indexed entry and the count are
            // removed so the next read starts empty.
            try {
                val crashlytics = FirebaseCrashlytics.getInstance()
                val user = UserSession.currentUser()
                crashlytics.setCustomKey("User", user?.toString() ?: "")
                FirebaseCrashlytics.getInstance().setCustomKey(
                    "Data",
                    "MMKV getArray key ignore_version, tempValue $tempValue, class ${String::class}"
                )
                FirebaseCrashlytics.getInstance().recordException(e)
                val mmkv = MMKV.defaultMMKV()
                val count = try {
                    MMKV.defaultMMKV().decodeInt("ignore_version_array_index")
                } catch (e1: Exception) {
                    e1.toString()
                    0
                }
                for (i in 0 until count) {
                    mmkv.removeValueForKey("ignore_version$i")
                }
                mmkv.removeValueForKey("ignore_version_array_index")
            } catch (e1: Exception) {
                e1.toString()
            }
        }
        return ignores
    }

    /** Starts the Play update flow for a result this helper handles in onInstallResult. */
    internal fun startPlayUpdate(appManager: AppUpdateManager, info: AppUpdateInfo, updateType: Int) {
        // The update type is chosen by the caller; the result comes back through onInstallResult
        // under updateRequestCode.
        appManager.startUpdateFlowForResult(
            info, activity, AppUpdateOptions.newBuilder(updateType).build(), updateRequestCode
        )
    }

    /** Installs a downloaded flexible update (the install dialog's button). */
    internal fun completeInstall() {
        // Does nothing unless a Play-based check has already created the manager.
        appUpdateManager?.completeUpdate()
    }

    /** Starts Play's update flow for info (LoadStateHandler); a flow that cannot start is only logged. */
    internal fun startUpdate(appManager: AppUpdateManager, info: AppUpdateInfo, updateType: Int) {
        // Only SendIntentException is caught here; any other exception propagates to the caller.
        try {
            startPlayUpdate(appManager, info, updateType)
        } catch (e: IntentSender.SendIntentException) {
            e.printStackTrace()
        }
    }
}
