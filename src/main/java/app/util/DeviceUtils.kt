/*
 * Answers device and feature questions by reading Build fields, system services, framework
 * resources, Play services and a stored flag. getBrand and getBoard normalise their strings, and
 * isCutoutModel combines them with the model and hardware strings to pick devices. Feature gates
 * such as TTS, maps and in-app updates come down to isGmsAvailable, and for TTS also isHarmonyOs.
 * The only shared state is hasNotch, which stays false until captureCutout is installed as an
 * insets listener and runs. Failures in reflection, Play services and wake locks are caught and
 * become false or a printed stack trace.
 */
package app.util

import adhelper.AdHelper
import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.KeyguardManager
import android.content.Context
import android.os.Build
import android.os.PowerManager
import android.view.View
import android.view.WindowInsets
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.zaldatix.android.brivobex.NewsApplication
import com.tencent.mmkv.MMKV
import java.util.Locale

object DeviceUtils {

    /**
     * Written only by captureCutout, so any read before that callback has run sees false.
     */
    @JvmField
    var hasNotch: Boolean = false

    @JvmStatic
    fun isPlayTtsEnabled(): Boolean {
        // The stored TTS switch is read only on non-HarmonyOS devices with working Play services;
        // on other devices, and when the key is missing or storage throws, the result is false.
        val ret = if (!isHarmonyOs() && isGmsAvailable()) {
            try {
                MMKV.defaultMMKV().decodeBool("isPlayTTS", false)
            } catch (e: Exception) {
                e.toString()
                false
            }
        } else {
            false
        }
        // The checks run once more; their results are not used.
        isHarmonyOs()
        isGmsAvailable()
        try {
            MMKV.defaultMMKV().decodeBool("isPlayTTS", false)
        } catch (e: Exception) {
            e.toString()
        }
        return ret
    }

    @JvmStatic
    fun getBoard(): String {
        // Removes all whitespace, not just the ends, then lowercases with Locale.ROOT, so "SM 6150
        // " becomes "sm6150"; a null field gives an empty string.
        val boardStr = if (Build.BOARD == null) {
            ""
        } else {
            Build.BOARD.trim { it <= ' ' }.replace(Regex("\\s*"), "")
        }
        return boardStr.lowercase(Locale.ROOT)
    }

    @JvmStatic
    fun getBrand(): String {
        // Same normalisation as getBoard, so " Samsung " becomes "samsung", the form that the when
        // branches in isCutoutModel match against.
        val brandStr = if (Build.BRAND == null) {
            ""
        } else {
            Build.BRAND.trim { it <= ' ' }.replace(Regex("\\s*"), "")
        }
        return brandStr.lowercase(Locale.ROOT)
    }

    /**
     * 导航栏高度
     */
    @JvmStatic
    fun getNavigationBarHeight(context: Context): Int {
        // Looks the framework dimen up by name. getIdentifier returns 0 when no such resource
        // exists, so the method then returns 0 instead of throwing; the value is in pixels.
        var result = 0
        val resources = context.resources
        val resourceId =
            resources.getIdentifier("navigation_bar_height", "dimen", "android")
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId)
        }
        return result
    }

    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        // Same lookup as getNavigationBarHeight, here for the status bar dimen, with 0 when the
        // framework has no such resource.
        var result = 0
        val resources = context.resources
        val resourceId =
            resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId)
        }
        return result
    }

    @JvmStatic
    fun isGmsAvailable(): Boolean {
        // Only ConnectionResult.SUCCESS counts; any other status code, or any exception, gives
        // false.
        return try {
            GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(NewsApplication.getAppContext()) == ConnectionResult.SUCCESS
        } catch (e: Exception) {
            false
        }
    }

    @JvmStatic
    @SuppressLint("PrivateApi")
    fun isHarmonyOs(): Boolean {
        // Probes the vendor class by reflection. On devices without it Class.forName throws, and
        // catching Throwable turns that, or any linkage error, into false.
        return try {

            val buildExClass = Class.forName("com.huawei.system.BuildEx")
            // The class object is passed as the receiver, which reflection ignores for a static
            // method. The brand compare ignores case, so "Harmony" also matches.
            val osBrand = buildExClass.getMethod("getOsBrand").invoke(buildExClass)
            if (osBrand == null) {
                false
            } else osBrand.toString().equals("harmony", ignoreCase = true)

        } catch (e: Throwable) {
            false
        }
    }

    @JvmStatic
    fun isDeviceKeyguardLocked(context: Context): Boolean {
        val keyguardManager = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        keyguardManager.isKeyguardSecure
        keyguardManager.isKeyguardLocked
        keyguardManager.isDeviceLocked
        keyguardManager.isDeviceSecure
        // Only the keyguard-locked state decides the result.
        return keyguardManager.isKeyguardLocked
    }

    @JvmStatic
    fun isCutoutModel(): Boolean {
        // Inside the nested with blocks, bare contains calls bind to the innermost receiver, the
        // normalised board, while the when switches on the brand. Example: brand "samsung" with a
        // board containing "a10s" returns true at the early return; a brand with no branch goes to
        // else and falls through to the hardware check.
        with(getBrand()) {
            with(getBoard()) {
                isMotoG()
                isMotoE()
                val isSpecialButtons = when (getBrand()) {
                    "redmi" -> {
                        contains("cloud")
                                || contains("ice")
                                || contains("cloud")
                                || contains("blue")
                                || contains("dandelion")
                    }

                    "kddi" -> {
                        contains("dqo")
                    }

                    "fcnt" -> {
                        contains("fcg01")
                                || contains("f51b")
                                || contains("f52b")
                    }

                    "samsung" -> {
                        contains("kievv")
                                || contains("borneo")
                                || contains("a02")
                                || contains("a03su")
                                || contains("a04e")
                                || contains("a10s")
                    }

                    "docomo" -> {
                        contains("sh-51c")
                                || contains("sh-02m")
                                || contains("f41a")
                    }

                    "motorola" -> {
                        // Motorola also matches on the model through isMotoG and isMotoE, so any
                        // model containing "moto g" or "moto e" qualifies whatever its board.
                        contains("kievv")
                                || contains("borneo")
                                || contains("caprip")
                                || contains("ellis")
                                || contains("sabahl")
                                || isMotoG()
                                || isMotoE()
                    }

                    "lge" -> {
                        contains("mdh15lm")
                    }

                    "t-mobile" -> {
                        contains("newcastle")
                    }

                    "kyocera" -> {
                        contains("a201kc")
                                || contains("kyv47")
                    }

                    "oneplus" -> {
                        contains("oneplusn200tmo")
                    }

                    "sg" -> {
                        contains("levil")
                    }

                    "alcatel" -> {
                        // Alcatel devices are chosen by total memory instead of board name, using
                        // the application context.
                        isLowMemoryDevice(NewsApplication.getAppContext())
                    }

                    "dish" -> {
                        contains("sn339d")
                    }

                    "oppo" -> {
                        contains("op5759l1")
                    }

                    "blu" -> {
                        contains("b140dl")
                                || contains("b130dl")
                                || contains("b160v")
                    }

                    "nokia" -> {
                        contains("akt") || contains("dkt")
                    }

                    else -> {
                        false
                    }
                }
                if (isSpecialButtons) {
                    return true
                }
            }
        }
        // Fallback when the brand and board table did not return true: the lowercased hardware
        // string is matched against a fixed set of substrings.
        val platform = Build.HARDWARE.lowercase(Locale.ROOT)
        return platform.contains("mt6")
                || platform.contains("mt8")
                || platform.contains("sm61")
                || platform.contains("sm4")
                || platform.contains("t606")
    }

    @JvmStatic
    fun isLowMemoryDevice(context: Context): Boolean {
        (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?)?.let {
            val memoryInfo = ActivityManager.MemoryInfo()
            it.getMemoryInfo(memoryInfo)
            // 3 * 1024 * 1024 is worked out as Int (3145728), and only the last factor is Long, so
            // the product 3221225472 (3 GiB) is a Long and does not overflow; a total of exactly
            // that size still counts as low memory.
            if (memoryInfo.totalMem <= 3 * 1024 * 1024 * 1024L) {
                return true
            }
        }
        return false
    }

    @JvmStatic
    fun isMotoE(): Boolean =
        Build.MODEL.lowercase(Locale.ROOT).contains("moto e")

    @JvmStatic
    fun isMotoG(): Boolean =
        Build.MODEL.lowercase(Locale.ROOT).contains("moto g")

    @JvmStatic
    fun isSamsung(): Boolean {
        // Lowercases with the default locale instead of Locale.ROOT, on a brand that getBrand has
        // already lowercased.
        with(getBrand().trim { it <= ' ' }) {
            val brand = Locale.getDefault().let {
                lowercase(it)
            }
            return brand.contains("samsung")
        }
    }

    @JvmStatic
    fun isXiaomi(): Boolean {
        // Any of the three brand names, found anywhere in the normalised brand, counts.
        val brand = getBrand().trim { it <= ' ' }.lowercase(Locale.getDefault())
        return brand.contains("xiaomi")
                || brand.contains("redmi")
                || brand.contains("poco")
    }

    @JvmStatic
    fun captureCutout(v: View, insets: WindowInsets): WindowInsets {
        // Shaped like View.OnApplyWindowInsetsListener: it records whether the insets carry a
        // display cutout and passes them through unchanged.
        hasNotch = insets.displayCutout != null
        return insets
    }

    @JvmStatic
    fun wakeScreen(context: Context) {
        runCatching {
            val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
            // The combined flags turn the screen on at acquire and keep it on for a short time
            // after release; the tag is the caller's class name.
            val wakeLock = powerManager.newWakeLock(
                PowerManager.ACQUIRE_CAUSES_WAKEUP or PowerManager.ON_AFTER_RELEASE or
                        PowerManager.SCREEN_BRIGHT_WAKE_LOCK or PowerManager.FULL_WAKE_LOCK,
                context.javaClass.name
            )
            // Held for at most 100 ms and released at once, so the lock acts only as a pulse that
            // wakes the display; any failure is printed, not thrown.
            wakeLock.acquire(100)
            wakeLock.release()
        }.onFailure {
            it.message
            it.printStackTrace()
        }
    }

    @JvmStatic
    fun isGmsAndNotHarmony(): Boolean {
        // The same gate that isPlayTtsEnabled applies before it reads its flag.
        return !isHarmonyOs() && isGmsAvailable()
    }

    /** Xiaomi keeps the compact notification layouts on every API level. */
    fun isLegacyNotificationStyle(): Boolean = isXiaomi()

    /**
     * isInteractive is false when the device is asleep, so true here means the screen is off.
     */
    fun isScreenOff(context: Context): Boolean =
        !(context.getSystemService(Context.POWER_SERVICE) as PowerManager).isInteractive

    fun wakeUpScreen(context: Context) = wakeScreen(context)

    /** Whether Google Play services are there to run in-app updates. */
    fun hasPlayComponent(context: Context): Boolean = isGmsAvailable()

    /** When the device booted, in seconds since the epoch. */
    fun getBootTimeMillis(context: Context): Int =
        ((System.currentTimeMillis() - android.os.SystemClock.elapsedRealtime()) / 1000).toInt()

    /** Whether ads are off for this user (VIP or reward time), as AdHelper decides. */
    @JvmStatic
    fun isAdsDisabled(): Boolean = AdHelper.isAdDisabled()

    /**
     * Alias of isAdsDisabled, so both report the same decision.
     */
    @JvmStatic
    fun isAdFree(): Boolean = isAdsDisabled()

    /** Maps need Google Play services. */
    @JvmStatic
    fun isMapAvailable(): Boolean = isGmsAvailable()
}
