/*
 * Shows a permission prompt filled with a capital name looked up by country code and sample
 * figures, some of them bolded and enlarged. The open button sends the user to a system settings
 * page and sets returnedFromSettings. onResume then reads that flag and either dismisses or runs
 * pendingAction. actionHandled is set before pendingAction runs, and both buttons check it.
 * Analytics events are reported on show, on each button click and on each resume while the
 * permission is granted.
 */
package ui.dialog

import androidx.viewbinding.ViewBindings
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import app.net.errors.UserSession
import app.base.BaseDialogFragment
import com.zaldatix.android.brivobex.ActivityLifecycleListener
import com.zaldatix.android.brivobex.R
import app.binding.DialogFsiPermissionBinding
import app.location.RegionHelper
import app.util.PermissionUtils
import app.util.UpEventHelper
import app.util.setOnDebouncedClickListener

/**
 * Asks for the full-screen intent permission and then runs pendingAction, or closes when no
 * pendingAction is set. It does this once the user skips or comes back from system settings.
 */
class FullScreenPermissionDialog :
    BaseDialogFragment<DialogFsiPermissionBinding>() {
    /**
     * Set by the caller before showing. When it is non-null, neither button path calls dismiss
     * itself; only the null case closes the dialog here.
     */
    var pendingAction: (() -> Unit)? = null
    /**
     * Set only after a settings screen was launched, then cleared in onResume. The first resume
     * after that performs the follow-up, and later resumes do nothing.
     */
    var returnedFromSettings = false
    /**
     * Once true, further clicks on either button do nothing apart from reporting their event.
     */
    var actionHandled = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Key events on the dialog are routed to a listener that holds this fragment.
        dialog.setOnKeyListener(DialogKeyListener(this))
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the theme is in place before the fragment lifecycle calls
        // onCreateDialog.
        setDialogTheme(R.style.DialogThemeStatus)
    }

    override fun createBinding(): DialogFsiPermissionBinding {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.dialog_fsi_permission, null, false)
        // Several views, such as the top image, the content container and the notification title,
        // only have to exist. They are checked but not stored in the binding, and a missing one
        // still throws with its resource name.
        var missingId = R.id.action_close
        val actionClose: AppCompatTextView? = ViewBindings.findChildViewById(view, R.id.action_close)
        if (actionClose != null) {
            missingId = R.id.action_open
            val actionOpen: AppCompatTextView? = ViewBindings.findChildViewById(view, R.id.action_open)
            if (actionOpen != null) {
                missingId = R.id.iv_top_bg
                if (ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_top_bg) != null) {
                    missingId = R.id.ll_content_info
                    if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_content_info) != null) {
                        missingId = R.id.tv_detail1
                        val tvDetail1: AppCompatTextView? = ViewBindings.findChildViewById(view, R.id.tv_detail1)
                        if (tvDetail1 != null) {
                            missingId = R.id.tv_detail2
                            val tvDetail2: AppCompatTextView? = ViewBindings.findChildViewById(view, R.id.tv_detail2)
                            if (tvDetail2 != null) {
                                missingId = R.id.tv_location
                                val tvLocation: AppCompatTextView? = ViewBindings.findChildViewById(view, R.id.tv_location)
                                if (tvLocation != null) {
                                    missingId = R.id.tv_notification_title
                                    if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_notification_title) != null) {
                                        missingId = R.id.tv_tip
                                        val tvTip: AppCompatTextView? = ViewBindings.findChildViewById(view, R.id.tv_tip)
                                        if (tvTip != null) {
                                            missingId = R.id.tv_total
                                            val tvTotal: AppCompatTextView? = ViewBindings.findChildViewById(view, R.id.tv_total)
                                            if (tvTotal != null) {
                                                return DialogFsiPermissionBinding(
                                                    view as ConstraintLayout,
                                                    actionClose,
                                                    actionOpen,
                                                    tvDetail1,
                                                    tvDetail2,
                                                    tvLocation,
                                                    tvTip,
                                                    tvTotal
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
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun setupListeners() {
        binding?.actionOpen?.setOnDebouncedClickListener {
            // Reported on every click, even when actionHandled already blocks the rest.
            UpEventHelper.reportSimpleEvent("FullScreen_Permission_Click")

            if (!actionHandled) {
                // Set before leaving for the settings screen, whichever of the two intents ends up
                // starting.
                ActivityLifecycleListener.skipPushTask = true
                try {
                    // The package extra makes settings open the page for this app instead of a
                    // list of apps.
                    val intent = Intent().apply {
                        action = "android.settings.MANAGE_APP_USE_FULL_SCREEN_INTENT"
                        putExtra("android.provider.extra.APP_PACKAGE", requireContext().packageName)
                    }
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    // Fall back to the app's notification settings
                    val intent = Intent().apply {
                        action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                        putExtra("android.provider.extra.APP_PACKAGE", requireContext().packageName)
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    startActivity(intent)
                }
                // Reached only if one of the two startActivity calls did not throw, so onResume
                // handles the return from either screen.
                returnedFromSettings = true
            }
        }

        binding?.actionClose?.setOnDebouncedClickListener {
            UpEventHelper.reportSimpleEvent("FullScreen_Permission_Skip")
            if (!actionHandled) {
                // Without a pendingAction, skipping just closes the dialog. With one, it is marked handled
                // before being invoked so it cannot fire twice.
                if (pendingAction == null) {
                    dismiss()
                } else {
                    actionHandled = true
                    pendingAction?.invoke()
                }
            }
        }
    }

    override fun setupViews() {
        binding?.apply {
            tvTip.text = getString(
                R.string.App_New_Notification_Close,
                getString(R.string.App_Menu_Offline_Setting)
            )

            // Holds a country code, preferring the user session's lastCountry over the device
            // region, and serves as the key into capitalByCountry.
            val city = UserSession.getCurrentUser()?.lastCountry
                ?: RegionHelper.getCountryIso2()
            var capital = capitalByCountry[city]
            // Any code the map lacks, or a null code, falls back to this value, so e.g. an
            // unlisted code shows the same label as "US".
            if (capital == null) capital = "Washington"

            // These values are both formatted into the strings and passed as highlight substrings,
            // so the space-padded forms must match exactly, e.g. " 6 " in detail1 and in the
            // highlight call.
            val todayNumber = 6
            val reportNumber = 17

            tvLocation.text = capital + " " + getString(R.string.App_Date_Today)
            tvTotal.text = getString(R.string.App_Map_Report_Sum) + ":  $todayNumber "
            val detail1 = getString(R.string.App_Map_Report_Detail3, capital, " $todayNumber ")
            val detail2 = getString(
                R.string.App_Map_Report_Detail4,
                " " + reportNumber + " ",
                getString(R.string.App_Map_Report_decrease),
                "64.7%"
            )

            // buildHighlightedText marks only the first match, so if the formatted text contains
            // the padded number earlier than intended, that earlier copy is the one styled.
            tvDetail1.text = buildHighlightedText(detail1, " $todayNumber ")
            tvDetail2.text =
                buildHighlightedText(detail2, " $reportNumber ", "64.7%")
        }
    }

    override fun showDialog(
        manager: FragmentManager
    ) {
        // The show event is reported before the base class actually shows the dialog.
        UpEventHelper.reportSimpleEvent("FullScreen_Permission_Show")
        super.showDialog(manager)
    }

    override fun onResume() {
        super.onResume()

        val context = requireContext()
        // Checked on every resume, including the first display, so this event can fire more than
        // once per dialog.
        if (PermissionUtils.hasFullScreenPermission(context)) {
            UpEventHelper.reportSimpleEvent("FullScreen_Permission_Opened")
        }

        // The flag is cleared before acting, so a resume caused by pendingAction itself does not
        // repeat the handling.
        if (returnedFromSettings) {
            returnedFromSettings = false
            if (pendingAction == null) {
                dismiss()
            } else {
                actionHandled = true
                pendingAction?.invoke()
            }
        }
    }

    // Bold and enlarge the first occurrence of each substring
    fun buildHighlightedText(text: String, vararg substrings: String): SpannableStringBuilder {
        // For each substring, indexOf searches the whole text. A match gets two spans over [start,
        // end): bold, and 18 dp size (the true flag means dip units). Substrings that are not
        // found are skipped, and only their first occurrence is styled, e.g. " 17 " and "64.7%" in
        // detail2 each get both spans once.
        val builder = SpannableStringBuilder(text)

        for (sub in substrings) {
            val start = builder.indexOf(sub)
            if (start != -1) {
                val end = start + sub.length
                builder.setSpan(
                    StyleSpan(Typeface.BOLD),
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                builder.setSpan(
                    AbsoluteSizeSpan(18, true),
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }

        return builder
    }

    companion object {
        /**
         * Keyed by two-letter country codes; any lookup that misses falls back to the default in
         * setupViews.
         */
        val capitalByCountry: Map<String, String> = mapOf(
            "AE" to "أبوظبي",         // 阿拉伯联合酋长国
            "BH" to "المنامة",         // 巴林
            "DJ" to "جيبوتي",          // 吉布提
            "DZ" to "الجزائر",         // 阿尔及利亚
            "EG" to "القاهرة",         // 埃及
            "IQ" to "بغداد",           // 伊拉克
            "JO" to "عمان",            // 约旦
            "KM" to "موروني",          // 科摩罗
            "KW" to "مدينة الكويت",    // 科威特
            "LB" to "بيروت",           // 黎巴嫩
            "LY" to "طرابلس",          // 利比亚
            "MA" to "الرباط",          // 摩洛哥
            "OM" to "مسقط",            // 阿曼
            "QA" to "الدوحة",          // 卡塔尔
            "SD" to "الخرطوم",         // 苏丹
            "SY" to "دمشق",            // 叙利亚
            "TN" to "تونس",            // 突尼斯
            "YE" to "صنعاء",           // 也门
            "SA" to "الرياض",          // 沙特阿拉伯
            "MR" to "نواكشوط",         // 毛里塔尼亚
            "PS" to "رام الله",
            "RU" to "Москва",
            "KR" to "서울특별시",
            "FR" to "Paris",
            "SG" to "Singapore",
            "AU" to "Canberra",
            "BR" to "Brasilia",
            "JP" to "東京都",
            "CA" to "Ottawa",
            "US" to "Washington",
            "ID" to "Jakarta",
            "GB" to "London",
            "MX" to "Mexico City",
            "ES" to "Madrid",
            "AR" to "Buenos Aires",
            "VE" to "Caracas",
            "CO" to "Bogotá",
            "PE" to "Lima",
            "CL" to "Santiago",
            "IN" to "New Delhi",
            "IN" to "नई दिल्ली",
            "UY" to "Montevideo",
            "GY" to "Georgetown",
            "NZ" to "Wellington",
            "VN" to "Hà Nội",
            "TR" to "Ankara",
            "TH" to "กรุงเทพมหานคร",
            "UZ" to "Toshkent",
            "BD" to "Dhaka"
        )
    }
}
