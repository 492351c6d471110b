/*
 * Shows a full-screen prompt that asks the user to turn on notifications, reports an analytics
 * event for each display and click, and starts the notification permission request. show() saves
 * today's date to MMKV and reports the display before the fragment is added. setupViews() then
 * builds a NoticePermissionGuide and reveals the close control either at once or after a delayed
 * fade, and setupListeners() wires the debounced clicks. The accept paths go through
 * checkNotificationAndRequest(). It either finishes through completeCallback() when notifications
 * are already on, or calls requestNotificationPermission(), which can fall back to the guide's
 * acceptNotice(). The fields skipPopShown and hasAccepted are shared across these steps: the first
 * changes the location label from getLocation(), and the second stops the flow from running twice.
 * The companion object also holds a per-country currency table built from CountryConfig.
 */
package ui.dialog

import analytics.AttributionManager
import android.Manifest.permission.POST_NOTIFICATIONS
import android.app.Dialog
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.base.BaseDialogFragment
import app.binding.HeaderBinding
import app.notice.permission.FragmentResultLauncherProvider
import app.notice.permission.NoticePermissionGuide
import app.task.coroutines.TaskEnum
import app.task.coroutines.updateTaskItem
import app.util.DateHelper
import app.util.NewsUiUtils
import app.util.PermissionUtils
import app.util.UpEventHelper
import app.push.notify.EventTracker
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.card.MaterialCardView
import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.network.event.PermissionStatusEvent
import com.zaldatix.android.brivobex.service.FCMService
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.launch
import permission.PermissionRequest
import permission.PermissionResultListener

/**
 * The base class is typed on ViewBinding, but createBinding() returns a HeaderBinding, so each
 * access casts with "as?" and skips its work when the cast fails.
 */
class NoticePermissionDialog : BaseDialogFragment<ViewBinding>() {

    /**
     * Bound to the main looper so fadeInAction runs on the UI thread; onDestroyView() removes any
     * pending post.
     */
    val handler = Handler(Looper.getMainLooper())

    /**
     * Created in setupViews(), so it is null before the view is set up, and every call goes
     * through "?.".
     */
    var permissionRequester: NoticePermissionGuide? = null
    /**
     * 权限流程结束后的回调，为空时直接关闭弹窗
     */
    var onConfirm: (() -> Unit)? = null
    /**
     * 跳过弹窗显示
     */
    var skipPopShown = false

    /**
     * 是否已同意权限
     */
    var hasAccepted = false

    /** 用户类型，1 = 新用户 */
    var userType = 0

    /**
     * 是否延时展示动画
     * true - 延缓2秒
     */
    var animateIn = false

    /**
     * 淡入显示关闭按钮
     */
    val fadeInAction = object : Runnable {

        // Does nothing when the binding is not a HeaderBinding or titleText is null. It is posted
        // with a 2000 ms delay only when animateIn is true.
        override fun run() {
            (binding as? HeaderBinding)?.let { binding ->
                binding.titleText?.apply {
                    // Alpha is set to 0 before the view becomes visible so it does not show at
                    // full opacity for a frame before the 500 ms fade to 1 starts.
                    alpha = 0f
                    visibility = View.VISIBLE
                    animate().alpha(1f).setDuration(500).start()
                }
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Every key event on this dialog goes to DialogBackKeyListener, which is given this
        // fragment so it can act on it.
        dialog.setOnKeyListener(DialogBackKeyListener(this))
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate because DialogFragment calls onCreate before onCreateDialog, so the
        // theme is set before the dialog is built.
        setDialogTheme(R.style.DialogThemeStatus)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Without this removal, a fade posted 2000 ms earlier could still run after the view is
        // gone; any fade already running is cancelled on the next line.
        handler.removeCallbacks(fadeInAction)
        (binding as? HeaderBinding)?.titleText?.animate()?.cancel()
    }

    /**
     * Looks up each required child in a fixed order and nests each lookup inside the previous
     * success. The id variable always holds the id of the last lookup. If any lookup returns null,
     * control falls through to the throw with that id, so the message names the first missing
     * view. Only nine of the views found go into HeaderBinding; the rest must be present but are
     * not kept.
     */
    override fun createBinding(): ViewBinding {
        // Inflated with no parent and attachToRoot false; the dialog window hosts the returned
        // root.
        val rootView = LayoutInflater.from(context).inflate(R.layout.dialog_notice_permission, null, false)
        var id: Int
        // If action_close is missing, id is still R.id.action_close at the throw and the message
        // names that view.
        id = R.id.action_close
        val actionClose = ViewBindings.findChildViewById<AppCompatTextView>(rootView, id)
        if (actionClose != null) {
            id = R.id.action_open
            val actionOpen = ViewBindings.findChildViewById<AppCompatTextView>(rootView, id)
            if (actionOpen != null) {
                id = R.id.btn_cancel
                val btnCancel = ViewBindings.findChildViewById<TextView>(rootView, id)
                if (btnCancel != null) {
                    id = R.id.btn_ok
                    val btnOk = ViewBindings.findChildViewById<TextView>(rootView, id)
                    if (btnOk != null) {
                        id = R.id.cl_notification_title_1
                        val clNoticeTitle1 = ViewBindings.findChildViewById<ConstraintLayout>(rootView, id)
                        if (clNoticeTitle1 != null) {
                            id = R.id.cl_notification_title_2
                            val clNoticeTitle2 = ViewBindings.findChildViewById<ConstraintLayout>(rootView, id)
                            if (clNoticeTitle2 != null) {
                                id = R.id.cl_second_check
                                val clSecondCheck = ViewBindings.findChildViewById<ConstraintLayout>(rootView, id)
                                if (clSecondCheck != null) {
                                    id = R.id.cv_notice_1
                                    val cvNotice1 = ViewBindings.findChildViewById<MaterialCardView>(rootView, id)
                                    if (cvNotice1 != null) {
                                        id = R.id.cv_notice_2
                                        val cvNotice2 = ViewBindings.findChildViewById<MaterialCardView>(rootView, id)
                                        if (cvNotice2 != null) {
                                            id = R.id.iv_notice_title_1
                                            val ivNoticeTitle1 = ViewBindings.findChildViewById<AppCompatImageView>(rootView, id)
                                            if (ivNoticeTitle1 != null) {
                                                id = R.id.iv_notice_title_2
                                                val ivNoticeTitle2 = ViewBindings.findChildViewById<AppCompatImageView>(rootView, id)
                                                if (ivNoticeTitle2 != null) {
                                                    id = R.id.iv_top_bg
                                                    val ivTopBg = ViewBindings.findChildViewById<AppCompatImageView>(rootView, id)
                                                    if (ivTopBg != null) {
                                                        id = R.id.ll_bottom
                                                        val llBottom = ViewBindings.findChildViewById<LinearLayout>(rootView, id)
                                                        if (llBottom != null) {
                                                            id = R.id.ll_notification_title_1
                                                            val llNoticeTitle1 = ViewBindings.findChildViewById<LinearLayout>(
                                                                rootView, id
                                                            )
                                                            if (llNoticeTitle1 != null) {
                                                                id = R.id.lottie
                                                                val lottie = ViewBindings.findChildViewById<LottieAnimationView>(
                                                                    rootView, id
                                                                )
                                                                if (lottie != null) {
                                                                    id = R.id.tv_new_notification_close
                                                                    val tvNewNotificationClose = ViewBindings.findChildViewById<AppCompatTextView>(
                                                                            rootView, id
                                                                        )
                                                                    if (tvNewNotificationClose != null) {
                                                                        id = R.id.tv_new_notification_tips2
                                                                        val tvNewNotificationTips2 = ViewBindings.findChildViewById<AppCompatTextView>(
                                                                                rootView, id
                                                                            )
                                                                        if (tvNewNotificationTips2 != null) {
                                                                            id = R.id.tv_notice_content_1
                                                                            val tvNoticeContent1 = ViewBindings.findChildViewById<AppCompatTextView>(
                                                                                    rootView, id
                                                                                )
                                                                            if (tvNoticeContent1 != null) {
                                                                                id = R.id.tv_notice_content_2
                                                                                val tvNoticeContent2 = ViewBindings.findChildViewById<AppCompatTextView>(
                                                                                        rootView, id
                                                                                    )
                                                                                if (tvNoticeContent2 != null) {
                                                                                    id = R.id.tv_notice_title_1
                                                                                    val tvNoticeTitle1 = ViewBindings.findChildViewById<AppCompatTextView>(
                                                                                            rootView, id
                                                                                        )
                                                                                    if (tvNoticeTitle1 != null) {
                                                                                        id = R.id.tv_notice_title_2
                                                                                        val tvNoticeTitle2 = ViewBindings.findChildViewById<AppCompatTextView>(
                                                                                                rootView, id
                                                                                            )
                                                                                        if (tvNoticeTitle2 != null) {
                                                                                            id = R.id.tv_notification_title
                                                                                            val tvNotificationTitle = ViewBindings.findChildViewById<AppCompatTextView>(
                                                                                                    rootView, id
                                                                                                )
                                                                                            if (tvNotificationTitle != null) {
                                                                                                id = R.id.tv_tip
                                                                                                val tvTip = ViewBindings.findChildViewById<AppCompatTextView>(
                                                                                                    rootView, id
                                                                                                )
                                                                                                if (tvTip != null) {

                                                                                                    // The layout root must be a ConstraintLayout; any
                                                                                                    // other root type throws ClassCastException here.
                                                                                                    return HeaderBinding(
                                                                                                        rootView as ConstraintLayout,
                                                                                                        actionClose,
                                                                                                        actionOpen,
                                                                                                        btnCancel,
                                                                                                        btnOk,
                                                                                                        clSecondCheck,
                                                                                                        tvNewNotificationClose,
                                                                                                        tvNewNotificationTips2,
                                                                                                        tvTip
                                                                                                    )
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup. getResourceName turns the numeric id into its
        // "package:type/name" form for the message.
        val missingId = rootView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }

    override fun setupViews() {
        // getLocation() is read once here, so the guide keeps the label from setup time even if
        // skipPopShown later changes. The result callback ends the flow in the same way as the
        // other accept paths.
        permissionRequester = NoticePermissionGuide(
            requireContext(),
            childFragmentManager,
            resultCallback = { 
                completeCallback(this)
            },
            source = getLocation(),
            resultLauncherProvider = FragmentResultLauncherProvider(this)
        )
        (this.binding as? HeaderBinding)?.also { binding ->
            binding.thirdValueText.text = getString(
                R.string.App_New_Notification_Close,
                getString(R.string.App_Menu_Offline_Setting)
            )
        }
        // With animateIn true, the close control stays in its layout state for 2000 ms and then
        // fades in. Otherwise it is made visible at once.
        if (animateIn) {
            if (binding != null) {
                // The binding != null check means nothing is posted if the binding has not been
                // created.
                handler.postDelayed(fadeInAction, 2000)
            }
        } else {
            (binding as? HeaderBinding)?.titleText?.visibility = View.VISIBLE
        }
    }

    /**
     * The visibility of contentLayout works as a mode switch. While it is hidden, the subtitleText
     * and titleText clicks act (titleText always reports its skip event). Once it is visible, only
     * primaryLabel and secondaryLabel act.
     */
    override fun setupListeners() {
        (this.binding as? HeaderBinding)?.also { binding ->
            NewsUiUtils.setOnDebouncedClickListener(binding.subtitleText) {
                if (binding.contentLayout.visibility != View.VISIBLE) {
                    // The auto-pop test, canAutoPop and not blocked, only decides which analytics
                    // labels are sent. The same test is repeated in each handler and in show().
                    if (PermissionUtils.canAutoPop(requireContext())
                        && PermissionUtils.isAutoPopBlocked().not()
                    )  {
                        UpEventHelper.reportEventWithValue("AllowNotice_Permission_Click", "location", "Auto_Fullscreen")
                        UpEventHelper.reportEventWithValue("AllowNotice_Permission_Opened", "location", "Auto_Fullscreen")
                    } else {
                        UpEventHelper.reportEventWithValue("AllowNotice_Permission_Click", "location", getLocation())
                    }
                    // Returns at once if hasAccepted is already true, so repeated taps after
                    // completion do nothing.
                    checkNotificationAndRequest(this@NoticePermissionDialog)
                }
            }
            NewsUiUtils.setOnDebouncedClickListener(binding.titleText) {
                // The skip event is reported on every tap, even when the confirm layout is already
                // showing.
                if (PermissionUtils.canAutoPop(requireContext())
                    && PermissionUtils.isAutoPopBlocked().not()
                ) {
                    UpEventHelper.reportSimpleEvent("AutoPop_Skip_Click")         // 自动弹窗 - 点击跳过弹窗
                } else {
                    UpEventHelper.reportSimpleEvent("NotificationPermission_Skip_Click")   // 点击 - 点击跳过
                }
                if (binding.contentLayout.visibility != View.VISIBLE) {
                    // Set before the show event so getLocation() returns "SkipPop_Allow" for that
                    // event and for every later event from this dialog.
                    skipPopShown = true
                    lifecycleScope.launch {
                        // getLocation() is read when the coroutine runs. By then skipPopShown is
                        // already true, so the label is "SkipPop_Allow".
                        UpEventHelper.reportEventWithValue("AllowNotice_Permission_Show", "location", getLocation())
                    }
                    // Showing contentLayout disables the first-screen handlers above and enables
                    // the two below.
                    binding.contentLayout.visibility = View.VISIBLE
                }
            }
            NewsUiUtils.setOnDebouncedClickListener(binding.primaryLabel) {
                if (binding.contentLayout.visibility == View.VISIBLE) {
                    if (PermissionUtils.canAutoPop(requireContext())
                        && PermissionUtils.isAutoPopBlocked().not()
                    ) {
                        UpEventHelper.reportSimpleEvent("Auto_SkipPop_YesClick")   // 自动弹窗 - 跳过弹窗 - 不想要 Yes 点击
                    } else {
                        UpEventHelper.reportSimpleEvent("NotificationPermission_SkipPop_Reject_Click")   // 二次确认 - 点击弹窗拒绝
                    }
                    // hasAccepted becomes true only when completeCallback() calls onConfirm. After
                    // that, a reject tap reports its event but does not call onConfirm again.
                    if (!hasAccepted) {
                        completeCallback(this@NoticePermissionDialog)
                    }
                }
            }
            NewsUiUtils.setOnDebouncedClickListener(binding.secondaryLabel) {
                if (binding.contentLayout.visibility == View.VISIBLE) {
                    if (PermissionUtils.canAutoPop(requireContext())
                        && PermissionUtils.isAutoPopBlocked().not()
                    ) {
                        UpEventHelper.reportEventWithValue("AllowNotice_Permission_Click", "location", "Auto_SkipPop_Allow")
                        UpEventHelper.reportEventWithValue("AllowNotice_Permission_Opened", "location", "Auto_SkipPop_Allow")
                    } else {
                        UpEventHelper.reportSimpleEvent("NotificationPermission_SkipPop_Allow_Click")   // 二次确认-点击弹窗同意
                    }
                    // "Allow" on the confirm screen follows the same permission path as the
                    // first-screen accept.
                    checkNotificationAndRequest(this@NoticePermissionDialog)
                }
            }
        }
    }

    override fun show(fragmentManager: FragmentManager) {
        // Stores today's date from DateHelper.formatDmyDash in MMKV before showing; if MMKV
        // throws, the error is ignored and the dialog is still shown.
        val date = DateHelper.formatDmyDash(System.currentTimeMillis())
        try {
            MMKV.defaultMMKV().encode("full_srreen_permission_guide_notice_show", date)
        } catch (e: Exception) {
            e.toString()
        }
        // Uses the application instance instead of requireContext(), because the fragment may not
        // be attached before super.show(), and requireContext() would then throw.
        if (PermissionUtils.canAutoPop(NewsApplication.instance)
            && PermissionUtils.isAutoPopBlocked().not()
        ) {
            UpEventHelper.reportEventWithValue("AllowNotice_Permission_Show", "location", "Auto_Fullscreen")  // 展示 自动弹窗界面
        } else {
            // userType must be set before show(), because getLocation() is read here for the
            // display event.
            UpEventHelper.reportEventWithValue("AllowNotice_Permission_Show", "location", getLocation())  // 展示
        }
        super.show(fragmentManager)
    }

    /**
     * skipPopShown takes priority. Otherwise userType 1 gives "NewUser_First_Fullscreen" and any
     * other value gives "First_Fullscreen". For example, skipPopShown false with userType 2
     * returns "First_Fullscreen", and skipPopShown true returns "SkipPop_Allow" whatever userType
     * is.
     */
    fun getLocation(): String {
        if (skipPopShown) return "SkipPop_Allow"
        return if (userType == 0) {
            "First_Fullscreen"
        } else {
            when (userType) {
                1 -> "NewUser_First_Fullscreen"
                else -> "First_Fullscreen"
            }
        }
    }

    /**
     * POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU). Below that, the code
     * goes straight to the guide's acceptNotice(). On 33 and above, the rationale check chooses
     * between a PermissionRequest with a result listener and the guide.
     */
    fun requestNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // requireActivity() throws when the fragment is detached. Any throwable is treated as
            // "no rationale", which leads to acceptNotice().
            val shouldShowRationale = try {
                ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), POST_NOTIFICATIONS)
            } catch (e: Throwable) {
                false
            }
            if (shouldShowRationale) {
                // The nullable activity property is passed as is, and the listener below is
                // attached to this request.
                PermissionRequest(activity).apply {
                    addPermission(POST_NOTIFICATIONS)
                    setResultListener(object : PermissionResultListener {
                        // The block runs only when every requested permission is granted. It marks
                        // the notice task, reports the grant, re-checks the permission status and
                        // finishes the flow. The token refresh and attribution check after it run
                        // on every grant callback.
                        override fun onGranted(permissions: MutableList<String>, isAllGranted: Boolean) {
                            if (isAllGranted) {
                                updateTaskItem(TaskEnum.NOTICE_PERMISSION, 0L)
                                UpEventHelper.reportTsActive()
                                FCMService.refreshFcmToken()
                                EventTracker.onNoticePermissionGranted(NewsApplication.instance)
                                updateTaskItem(TaskEnum.NOTICE_PERMISSION, 0L)
                                UpEventHelper.reportEventWithValue("AllowNotice_Permission_Opened", "location", getLocation())  // 用户已打开
                                PermissionStatusEvent.checkNoticePermissonStatus()
                                completeCallback(this@NoticePermissionDialog)
                            }
                            FCMService.refreshFcmToken()
                            // Activity is reported now only when attribution is ready; otherwise
                            // NewsApplication.isFirstLaunch is set.
                            if (AttributionManager.attributionReady) {
                                UpEventHelper.reportTsActive()
                            } else {
                                NewsApplication.isFirstLaunch = true
                            }
                        }

                        // When isAllDeniedRational is true, the guide's acceptNotice() takes over.
                        // Otherwise the flow ends through completeCallback(), so the dialog closes
                        // or onConfirm runs.
                        override fun onDenied(permissions: MutableList<String>, isAllDeniedRational: Boolean) {
                            if (isAllDeniedRational) {
                                permissionRequester?.acceptNotice()
                            } else {
                                completeCallback(this@NoticePermissionDialog)
                            }
                        }
                    })
                }
            } else {
                permissionRequester?.acceptNotice()
            }
        } else {
            permissionRequester?.acceptNotice()
        }
    }

    /**
     * The helpers take the dialog as a parameter, so the permission guide's callbacks and the
     * click handlers can share them.
     */
    companion object {
        /**
         * 执行确认回调，未设置回调时直接关闭弹窗
         */
        fun completeCallback(dialog: NoticePermissionDialog) {
            // With no onConfirm, the dialog is dismissed and hasAccepted stays false. With an
            // onConfirm, hasAccepted is set first and the callback then runs; this method does not
            // dismiss the dialog in that case.
            if (dialog.onConfirm == null) {
                dialog.dismissDialog()
            } else {
                // hasAccepted is set before the callback runs, so checkNotificationAndRequest()
                // and the reject handler are blocked even if the callback causes more clicks.
                dialog.hasAccepted = true
                dialog.onConfirm?.invoke()
            }
        }

        /**
         * 各国家/地区的货币配置
         */
        val DEFAULT_CONFIG = CountryConfig("$", pointsRatio = 5025)
        /**
         * Keyed by two-letter country code. Every entry leaves openingPoints at its default of
         * 500, and DEFAULT_CONFIG has the same values as the "US" entry.
         */
        val COUNTRY_CONFIGS = mapOf(
            "BR" to CountryConfig("R$", pointsRatio = 5263),
            "JP" to CountryConfig("¥", pointsRatio = 51),
            "KR" to CountryConfig("₩", pointsRatio = 7),
            "MX" to CountryConfig("Mex$", pointsRatio = 2004),
            "US" to CountryConfig("$", pointsRatio = 5025),
            "CA" to CountryConfig("C$", pointsRatio = 3344),

            "AU" to CountryConfig("A$", pointsRatio = 3344),

            "AR" to CountryConfig("₳", pointsRatio = 56),
            "CL" to CountryConfig("$", pointsRatio = 32),
            "CO" to CountryConfig("Col$", pointsRatio = 17),
            "VE" to CountryConfig("Bs", pointsRatio = 1927),
            "PE" to CountryConfig("S/.", pointsRatio = 16667),

            "ID" to CountryConfig("Rp", pointsRatio = 3),

            "NZ" to CountryConfig("NZ$", pointsRatio = 2506),
            "SG" to CountryConfig("S$", pointsRatio = 3344),

            "IN" to CountryConfig("₹", pointsRatio = 1669),
            "BD" to CountryConfig("৳", pointsRatio = 1250),
        )

        /**
         * 记录已接受权限引导；通知已开启则结束流程，否则请求通知权限
         */
        fun checkNotificationAndRequest(dialog: NoticePermissionDialog) {
            // Returns without doing anything after completeCallback() has already run onConfirm.
            if (dialog.hasAccepted) {
                return
            }
            try {
                // The acceptance flag is written before the enabled check, so it is stored even if
                // the permission is later denied; MMKV errors are ignored.
                MMKV.defaultMMKV().encode("KEY_HAS_ACCEPT_PERMISSION", true)
            } catch (e: Exception) {
                e.toString()
            }
            // areNotificationsEnabled() reports the app-level notification switch, so when
            // notifications are already on, no request is made and the flow finishes.
            if (dialog.requireContext()
                    .getSystemService(Context.NOTIFICATION_SERVICE)
                    .let { it as NotificationManager }
                    .let { it.areNotificationsEnabled() }
            ) {
                completeCallback(dialog)
            } else {
                // Errors from the request, such as a detached fragment, are printed and dropped.
                // The dialog then stays open and nothing finishes the flow.
                try {
                    dialog.requestNotificationPermission()
                } catch (error: Throwable) {
                    error.printStackTrace()
                }
            }
        }
    }

    /**
     * 货币配置数据类
     */
    data class CountryConfig(
        val currency: String,
        val openingPoints: Int = 500,
        val pointsRatio: Int,
    )

}
