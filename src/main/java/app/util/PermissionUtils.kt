package app.util

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import com.zaldatix.android.brivobex.NewsApplication
import com.tencent.mmkv.MMKV
import java.util.Locale

object PermissionUtils {
    @JvmStatic
    fun isSpecialRomDevice(context: Context): Boolean {
        // An auto-start result of true makes the device count as special before any brand is
        // checked.
        if (AdSessionHelper.isMiuiPermissitted(context)) {
            return true
        }

        // Trimming and lowercasing let a brand such as " Vivo" still match the lowercase names
        // below.
        val m = DeviceUtils.getBrand().trim { it <= ' ' }.lowercase(Locale.getDefault())

        if (m.contains("vivo")) return true
        if (m.contains("oppo")) return true
        // Both brand names map to the same result.
        if (m.contains("huawei") || m.contains("honor")) return true

        return false
    }

    /** True when the app may post notifications (the POST_NOTIFICATIONS grant from API 33). */
    @JvmStatic
    fun hasNotificationPermission(context: Context): Boolean = isNotificationEnabled(context)

    /** Whether the user allowed the app to start on its own (the auto-start permission). */
    @JvmStatic
    fun isAutoStartAllowed(context: Context): Boolean = AdSessionHelper.isMiuiPermissitted(context)

    /** The same grant as hasNotificationPermission, under the name the lifecycle listener uses. */
    @JvmStatic
    fun isNotificationGranted(context: Context): Boolean = hasNotificationPermission(context)

    /** The notification grant, under the name the permission guide and comment list use. */
    @JvmStatic
    fun isPermissionGranted(context: Context): Boolean = hasNotificationPermission(context)

    @JvmStatic
    fun isNotificationEnabled(context: Context): Boolean {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        return notificationManager.areNotificationsEnabled()
    }

    @JvmStatic
    fun canUseFullScreenIntent2(context: Context): Boolean {
        // canUseFullScreenIntent exists only from API 34; earlier releases count as allowed.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.canUseFullScreenIntent()
        } else {
            true
        }
    }

    @JvmStatic
    val isJpBuild: Boolean
        get() = NewsApplication.getAppContext().packageName == "com.zaldatix.android.brivobex.jp.dailynews"

    @JvmStatic
    val isEnBuild: Boolean
        get() = NewsApplication.getAppContext().packageName == "com.zaldatix.android.brivobex.en"

    // Only the en and jp builds ask for the permission; other builds count as accepted.
    @JvmStatic
    val hasAcceptedPermission: Boolean
        get() {
            if (isEnBuild || isJpBuild) {
                return try {
                    // If reading the stored flag throws, the permission counts as not accepted.
                    MMKV.defaultMMKV().decodeBool("KEY_HAS_ACCEPT_PERMISSION", false)
                } catch (e: Exception) {
                    e.toString()
                    false
                }
            }
            return true
        }

    @JvmStatic
    fun hasCoarseLocationPermission(context: Context): Boolean {
        return ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }

    @JvmStatic
    fun canShowNotifications(context: Context): Boolean {
        // Both the system notification setting and the in-app acceptance must hold; builds other
        // than en and jp depend only on the system setting.
        return isNotificationEnabled(context) && hasAcceptedPermission
    }

    /** The acceptance flag in the call form the notice guide uses. */
    @JvmStatic
    fun hasAcceptedPermission(): Boolean = hasAcceptedPermission

    /**
     * Whether the system's own notification prompt can pop up: POST_NOTIFICATIONS is a runtime
     * permission from API 33, and the prompt only appears while notifications are off.
     */
    @JvmStatic
    fun canAutoPop(context: Context): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !isNotificationEnabled(context)

    /** Whether the system prompt has been turned off for this app ("KEY_AUTO_POP_BLOCKED"). */
    @JvmStatic
    fun isAutoPopBlocked(): Boolean {
        return try {
            MMKV.defaultMMKV().decodeBool("KEY_AUTO_POP_BLOCKED", false)
        } catch (e: Exception) {
            e.toString()
            false
        }
    }

    /** Pushes can be shown: notifications are enabled. */
    fun isPushAllowed(context: Context): Boolean = isNotificationEnabled(context)

    fun hasNotifyPermission(context: Context): Boolean = isNotificationEnabled(context)

    fun hasPermission(context: Context): Boolean = isNotificationEnabled(context)

    fun hasFullScreenIntentPermission(context: Context): Boolean = canUseFullScreenIntent2(context)

    fun hasLocationPermission(context: Context): Boolean = hasCoarseLocationPermission(context)

    /** Whether the app may show full-screen notifications (always, before API 34). */
    @JvmStatic
    fun hasFullScreenPermission(context: Context): Boolean = canUseFullScreenIntent2(context)

    /**
     * Whether the full-screen permission guide is due: from API 34 the app may show full-screen
     * notifications only while the user allows it.
     */
    @JvmStatic
    fun shouldShowPermissionGuide(context: Context): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE && !canUseFullScreenIntent2(context)
}
