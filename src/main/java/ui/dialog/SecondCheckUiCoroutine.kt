/*
 * Fills the two header text lines of a NoticePermissionDialog: the reward for the id-1 task, and a
 * hint about turning notifications off. It picks a per-country config from the user's last
 * country, else the region's ISO2 code, else DEFAULT_CONFIG. It then converts the task points to
 * money, using the cached CurrencyInfo rate and symbol when that rate is positive and the config's
 * ratio and currency otherwise. Computation runs in the caller's coroutine context, and view
 * updates switch to Dispatchers.Main. In each localized string, the substrings that match the
 * inserted values are colored with R.color.c5.
 */
package ui.dialog

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import com.zaldatix.android.brivobex.R
import app.binding.HeaderBinding
import json.GsonProvider
import app.location.RegionHelper
import app.task.coroutines.getTaskList
import app.net.errors.UserSession
import app.util.TimeFormatter.formatCount
import app.language.LocaleManager.getAppLocale
import com.zaldatix.android.brivobex.network.rsp.CurrencyInfo
import com.zaldatix.android.brivobex.network.rsp.TaskItem
import com.tencent.mmkv.MMKV
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Must be called from a coroutine; it returns once the Main-dispatched UI block has finished.
 */
suspend fun NoticePermissionDialog.setSecondCheckUi() {
    // 1. 优先使用用户的国家，如果没有则使用定位国家
    val currentUser = UserSession.getCurrentUser()
    val country = currentUser?.lastCountry ?: RegionHelper.getCountryIso2()
    UserSession.getCurrentUser()?.lastCountry
    RegionHelper.getCountryIso2()

    // Countries with no entry in COUNTRY_CONFIGS fall back to DEFAULT_CONFIG.
    val config = NoticePermissionDialog.COUNTRY_CONFIGS[country] ?: NoticePermissionDialog.DEFAULT_CONFIG

    // 2. 直接从任务列表获取数据
    // 取 id=1 的任务奖励积分，没有时使用国家对应的缺省积分
    val taskList = getTaskList()
    
    // Only the first task with id 1 is used; an empty list or no match gives null and therefore 0
    // points.
    val targetTask: TaskItem? = taskList.filter { it.id == 1 }.getOrNull(0)
    var points = targetTask?.points ?: 0
    // A task worth 0 points is treated like a missing task and replaced by the country default.
    if (points == 0) {
        points = config.defaultPoints
    }

    // 3. 获取 CurrencyInfo 数据
    val currencyItem = try {
        var jsonString = ""
        try {
            val mmkv = MMKV.defaultMMKV()
            val cached = mmkv.decodeString("mmkv_key_cache_currency_info")
            if (cached != null) {
                jsonString = cached
            }
        } catch (e: Exception) {
            e.toString()
        }
        GsonProvider.getGson().fromJson(jsonString, CurrencyInfo::class.java)
    } catch (e: Exception) {
        e.toString()
        null
    }

    // 优先从 currencyItem 获取比例和符号，如果 currencyItem 没有有效的比例，则使用国家对应的缺省配置
    val chargeRate = currencyItem?.chargeRate ?: 0
    val symbol = currencyItem?.symbol ?: "$" // 默认符号为 $

    // 最终使用的比例和货币符号
    val finalRate = if (chargeRate > 0) chargeRate else config.pointsRatio
    val finalCurrency = if (chargeRate > 0) symbol else config.currency

    // Divides points by the rate and rounds up to two decimals: for example, 1000 points at rate
    // 300 gives 3.333…, which becomes 3.34.
    val currencyValue = BigDecimal(points).divide(BigDecimal(finalRate),2, RoundingMode.CEILING)
    // Uses the app locale's symbols, so the decimal separator follows the app language (3,34 under
    // a comma-decimal locale).
    val decimalFormat = DecimalFormat("0.00", DecimalFormatSymbols(getAppLocale()))
    val currencyAmount = decimalFormat.format(currencyValue)
    val moneyText = "$finalCurrency$currencyAmount"

    // The same formatted string is used both as a format argument and as the substring to color,
    // so the two must match exactly.
    val pointsText = formatCount(points.toLong())

    withContext(Dispatchers.Main) {
        // --- 赚金币文案逻辑 ---
        val binding = binding as HeaderBinding?
        if (binding != null) {
            val secondRewardText = String.format(getString(R.string.App_New_Notification_Tips2), pointsText, moneyText)
            val secondSpan = SpannableStringBuilder(secondRewardText)
            // Coloring depends on the formatted text containing pointsText and moneyText verbatim;
            // only the first occurrence of each is colored.
            val pIndex = secondRewardText.indexOf(pointsText)
            secondSpan.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.c5)), pIndex, pIndex + pointsText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            val mIndex = secondRewardText.indexOf(moneyText)
            secondSpan.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.c5)), mIndex, mIndex + moneyText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.secondValueText.text = secondSpan
        }

        // --- 关闭通知提示文案逻辑 ---
        val offSettingString = getString(R.string.App_Menu_Offline_Setting)
        // The setting name is passed as a format argument and then located in the result, so that
        // only that part is colored.
        val closeFullText = getString(R.string.App_New_Notification_Close, offSettingString)
        val firstSpan = SpannableStringBuilder(closeFullText)
        val start = closeFullText.indexOf(offSettingString)
        firstSpan.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.c5)), start, start + offSettingString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        (this@setSecondCheckUi.binding as HeaderBinding?)?.firstValueText?.text = firstSpan
    }
}
