/*
 * Starts fetching an upgrade notice as soon as the fragment is constructed and keeps a PopupQueue
 * informed of the outcome. An empty result or a notice whose appVersion doesn't equal the fixed
 * value marks the dialog dismissed and asks the queue to check its next entry. A matching notice
 * is stored, clears isDismissed, fills the content and version views and also calls checkNext.
 * Closing the dialog later dequeues it. Showing it and tapping the acknowledge button each report
 * an analytics event.
 */
package ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import app.base.BaseDialog
import app.binding.UpgradedDialogBinding
import app.http.api.ErrorPredicate
import app.http.api.RequestOptions
import app.net.errors.RetryStateHolder
import app.util.UpEventHelper as Analytics
import app.util.PopupQueue
import app.util.setOnDebouncedClickListener
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.network.rsp.UpgradeNotice
import com.zaldatix.android.brivobex.network.rsp.UpgradeNoticeInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

class UpgradedDialogFragment : BaseDialog<UpgradedDialogBinding>() {

    private var upgradeNotice: UpgradeNotice? = null
    /**
     * Assigned by the caller; while null, every checkNext and deQueue call is skipped by the safe
     * calls.
     */
    var popupQueue: PopupQueue? = null

    init {
        // 设置初始状态
        isShowing = true     // 标记正在显示

        // 立即开始网络请求
        lifecycleScope.launch(Dispatchers.IO) {
            val apiClient = RetryStateHolder.instance
            apiClient.collectFlow(
                apiClient.requestFlow { checkUpgradeNotice() },
                RequestOptions(true, ErrorPredicate { e -> e is CancellationException }),
                {
                    // This callback goes through markDismissed, so the queue is released the same
                    // way as for an empty or mismatched result.
                    lifecycleScope.launch {
                        markDismissed()
                    }
                },
                { info: UpgradeNoticeInfo? ->
                    withContext(Dispatchers.Main) {
                        val upgradeNoticeInfo = info?.info
                        if (upgradeNoticeInfo == null) {
                            markDismissed()
                        } else {
                            upgradeNotice = upgradeNoticeInfo
                            val notice = upgradeNotice
                            if (notice != null) {
                                // The notice is only shown when it targets version 10106000
                                if ((notice.appVersion?.toInt() ?: 0) == 10106000) {
                                    // Unlike markDismissed, isDismissed stays false, so checkNext
                                    // runs while this dialog still holds a usable notice.
                                    isDismissed = false
                                    isShowing = false     // 标记非显示状态
                                    popupQueue?.checkNext()
                                    // binding can still be null at this point, and bindData
                                    // applies the same fields from upgradeNotice once the view
                                    // exists.
                                    binding?.run {
                                        updateItems.text = notice.content ?: ""
                                        updateItems.movementMethod = ScrollingMovementMethod.getInstance()
                                        versionName.text = notice.clientVersion ?: ""
                                    }
                                } else {
                                    markDismissed()
                                }
                            }
                        }
                    }
                }
            )
        }
    }

    /**
     * Both flags are set before checkNext so the queue sees this dialog as finished when it
     * decides what comes next.
     */
    internal fun markDismissed() {
        isDismissed = true
        isShowing = false
        popupQueue?.checkNext()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyTheme(R.style.DialogThemeStatus)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        Analytics.reportSimpleEvent("Update2_Dialog_Show")
        super.show(manager, tag)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Runs on every dismissal, including the one from the acknowledge button.
        super.onDismiss(dialog)
        // The queue that showed the notice moves on to its next popup.
        popupQueue?.deQueue()
    }

    override fun createBinding(): UpgradedDialogBinding {
        return UpgradedDialogBinding.inflate(LayoutInflater.from(context))
    }

    override fun bindData() {
        // Returns early while no matching notice has been stored by the request callback.
        val notice = upgradeNotice ?: return

        if ((notice.appVersion?.toInt() ?: 0) == 10106000) {
            binding?.run {
                updateItems.text = notice.content ?: ""
                updateItems.movementMethod = ScrollingMovementMethod.getInstance()
                versionName.text = notice.clientVersion ?: ""
            }
        }
    }

    override fun setupClickListeners() {
        binding?.let {
            it.actionKnow.setOnDebouncedClickListener {
                Analytics.reportSimpleEvent("Update2_Dialog_Iknown_Click")
                dismissDialog()
            }
        }
    }

    companion object{
        var hasShown: Boolean = false
    }
}
