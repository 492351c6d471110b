/*
 * Keeps per-instance daily counts of successful loads and shows in PrefsStore, and uses their
 * ratio to decide whether an ad instance should be held back from requesting. recordLoadSuccess
 * and recordShow first roll the stored date over to today, zeroing both counters on a new day, and
 * then increment their own counter. shouldLimitPlatformRequest reads the same keys and compares
 * show/load against the sceneImprRate that getConsumptionConfig finds. Every decision path of
 * shouldLimitPlatformRequest ends in updateLastLimit, which stores the latest result only when it
 * differs from the stored one.
 */
package ads.frequency;

import android.content.Context;
import android.text.TextUtils;

import com.applovin.impl.b.a.StringConcat;
import com.jalvator.ads.ad.data.AdnData;
import com.jalvator.ads.ad.data.ConsumptionConfig;
import com.jalvator.ads.ad.data.GlobalConfig;
import com.jalvator.ads.ad.data.OptAdInfoInner;
import com.jalvator.ads.optBean.net.AdPlacementData;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import ads.config.AdRuleManager;

import app.util3.PrefsStore;

/**
 * 按天记录每个广告实例的 load 成功次数和展示次数，<br>
 * 当天展示率不高于配置的 sceneImprRate 时限制该平台请求。<br><br>
 *
 * 本地 key（均以 platformId,adType,instanceId 结尾）：<br>
 *   key_adn_date_show_rate：记录计数所属的日期（yyyy-MM-dd）<br>
 *   key_adn_last_limit：上一次的限制结果<br>
 *   key_adn_load_success_count：当天 load 成功的次数<br>
 *   key_adn_show_count：当天展示的次数
 */
public final class AdFrequencyHelper {

    /**
     * Each key appends platformId, adType and instanceId to its prefix with commas, so platform 2,
     * type 1, instance 100 gives "key_adn_date_show_rate,2,1,100". The four key builders must stay
     * in step with the readers and writers below.
     */
    public static String showRateKey(int platformId, int adnTypeInt, long instanceId) {
        return StringConcat.build("key_adn_date_show_rate,", platformId, ",", adnTypeInt, ",").append(instanceId).toString();
    }

    public static String lastLimitKey(int platformId, int adnTypeInt, long instanceId) {
        return StringConcat.build("key_adn_last_limit,", platformId, ",", adnTypeInt, ",").append(instanceId).toString();
    }

    public static String loadSuccessCountKey(int platformId, int adnTypeInt, long instanceId) {
        return StringConcat.build("key_adn_load_success_count,", platformId, ",", adnTypeInt, ",").append(instanceId).toString();
    }

    public static String showCountKey(int platformId, int adnTypeInt, long instanceId) {
        return StringConcat.build("key_adn_show_count,", platformId, ",", adnTypeInt, ",").append(instanceId).toString();

    }

    /**
     * Looks up the config in four steps and stops at the first hit: the platform's map by ad type,
     * then the platform's "global" entry, then the global config by ad type, then its "global"
     * entry. It returns null when none match, and callers then fall back to their own defaults.
     */
    public static ConsumptionConfig getConsumptionConfig(int platformId, int adnTypeInt) {
        String adType = String.valueOf(adnTypeInt);
        ConsumptionConfig consumptionConfig = null;
        AdnData adnData = AdRuleManager.getInstance().getAdnData(platformId);
        if (adnData != null && adnData.getConsumptionConfig() != null) {
            if (adnData.getConsumptionConfig().containsKey(adType)) {
                consumptionConfig = adnData.getConsumptionConfig().get(adType);
            }
            if (consumptionConfig == null
                    && adnData.getConsumptionConfig().containsKey("global")) {
                consumptionConfig = adnData.getConsumptionConfig().get("global");
            }
        }

        if (consumptionConfig == null) { // 如果上面未找到，则尝试在全局中找一次
            GlobalConfig globalConfig = AdRuleManager.getInstance().getGlobalConfig();
            if (globalConfig != null && globalConfig.getConsumptionConfig() != null) {
                if (globalConfig.getConsumptionConfig().containsKey(adType)) {
                    consumptionConfig = globalConfig.getConsumptionConfig().get(adType);
                }
                if (consumptionConfig == null
                        && globalConfig.getConsumptionConfig().containsKey("global")) {
                    consumptionConfig = globalConfig.getConsumptionConfig().get("global");
                }
            }
        }

        return consumptionConfig;
    }

    /** 以天为单位的时间戳 */
    public static String todayDate() {
        // Uses the device's default time zone, so the day ends at local midnight. Locale.ENGLISH
        // keeps the digits ASCII, so stored dates compare equal under TextUtils.equals.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
                .format(Calendar.getInstance().getTime());
    }

    /**
     * 判断当前渠道，是否达到频控标准<br>
     * 验证是否够条件，达到频控<br>
     *
     * @param context 上下文
     * @param adCacheInfo 缓存的广告信息
     * @return true 拦截 false 不拦截
     */
    public static boolean shouldLimitPlatformRequest(Context context, OptAdInfoInner adCacheInfo) {

        if (adCacheInfo == null) {
            return false;
        }
        int platformId = adCacheInfo.getPlatformId();
        int adnTypeInt = adCacheInfo.getAdType();
        long instanceId = adCacheInfo.getInstanceId();

        String today = todayDate();
        String date = getStoredDate(context, platformId, instanceId, adnTypeInt);
        // An empty date means nothing has been recorded for this instance yet, so there is no
        // ratio to judge.
        if (TextUtils.isEmpty(date)) {
            // do nothing ：不存在数据，正常请求
            updateLastLimit(context, adCacheInfo, false);
            return false;
        }

        // Counters from an earlier day are stale. They are not cleared here but on the next
        // recordLoadSuccess or recordShow call.
        if (!TextUtils.equals(today, date)) { // 当前已经是新的一天：正常请求
            updateLastLimit(context, adCacheInfo, false);
            return false;
        }

        int loadCount = PrefsStore.getInt(context, loadSuccessCountKey(platformId, adnTypeInt, instanceId));
        int showCount = PrefsStore.getInt(context, showCountKey(platformId, adnTypeInt, instanceId));

        if (loadCount == 0) {
            // 数据异常，正常请求，防止 loadCount 为零报异常
            updateLastLimit(context, adCacheInfo, false);
            return false;
        }

        ConsumptionConfig consumptionConfig = getConsumptionConfig(platformId, adnTypeInt);
        // Without a config, at least 3 successful loads are needed before the ratio is trusted.
        // For example, with the default, a loadCount of 2 still allows requests.
        int dSuccessCount = consumptionConfig != null ? consumptionConfig.getSuccessThreshold() : 3;
        if (loadCount < dSuccessCount) {
            // 当前渠道单天请求次数不足，防止分母过小，正常请求
            updateLastLimit(context, adCacheInfo, false);
            return false;
        }

        consumptionConfig = getConsumptionConfig(platformId, adnTypeInt);
        // A missing config yields 0, which the next check treats as allowing requests.
        double showRate = consumptionConfig != null ? consumptionConfig.getSceneImprRate() : 0;
        if (showRate <= 0) {
            // 配置数据异常，正常请求
            updateLastLimit(context, adCacheInfo, false);
            return false;
        }

        try {
            // The ratio is rounded to three places, half up, and a ratio equal to the rate also
            // counts as limiting. For example, 2 shows over 10 loads gives 0.200, which is limited
            // for a sceneImprRate of 0.3 and allowed for 0.15.
            BigDecimal divide = new BigDecimal(showCount)
                    .divide(new BigDecimal(loadCount),3,BigDecimal.ROUND_HALF_UP);
            // showRate 是小数， ad_show / ad_load > showRate 则继续请求，反之不请求
            boolean shouldLimitRequest = divide.doubleValue()-showRate <= 0;
            updateLastLimit(context, adCacheInfo, shouldLimitRequest);
            return shouldLimitRequest;
        } catch (Exception e) {
            updateLastLimit(context, adCacheInfo, false);
            return false;
        }
    }

    /**
     * 记录广告 load 成功<br>
     *
     * 时间阔值判断：<br>
     *   1. 日期不存在：保存当天日期<br>
     *   2. 保存的日期 != 当天的：保存当天日期并清零计数<br>
     */
    public static void recordLoadSuccess(Context context, int platformId, int adnTypeInt, long instanceId) {
        // On a new day, or when no date exists, the date is rewritten and both counters are zeroed
        // before the increment. An empty date also fails the equality check, so the first record
        // resets both counts and then stores 1.
        String today = todayDate();
        String date = getStoredDate(context, platformId, instanceId, adnTypeInt);
        if (TextUtils.isEmpty(date)) {
            saveDate(context, platformId, adnTypeInt, instanceId, today);
        }
        if (!TextUtils.equals(today, date)) {
            saveDate(context, platformId, adnTypeInt, instanceId, today);
            setLoadSuccessCount(context, platformId, adnTypeInt, instanceId, 0);
            setShowCount(context, platformId, adnTypeInt, instanceId, 0);
        }

        int loadSuccessCount = PrefsStore.getInt(context, loadSuccessCountKey(platformId, adnTypeInt, instanceId));
        setLoadSuccessCount(context, platformId, adnTypeInt, instanceId,  loadSuccessCount + 1);
    }

    /** 记录广告 show */
    public static void recordShow(Context context, int platformId, int adnTypeInt, long instanceId) {
        // Uses the same day rollover as recordLoadSuccess, so a show on a new day also clears the
        // load count. The local named loadSuccessCount here holds the show count.
        String today = todayDate();
        String date = getStoredDate(context, platformId, instanceId, adnTypeInt);
        if (TextUtils.isEmpty(date)) {
            saveDate(context, platformId, adnTypeInt, instanceId, today);
        }
        if (!TextUtils.equals(today, date)) {
            saveDate(context, platformId, adnTypeInt, instanceId, today);
            setLoadSuccessCount(context, platformId, adnTypeInt, instanceId, 0);
            setShowCount(context, platformId, adnTypeInt, instanceId, 0);
        }

        int loadSuccessCount = PrefsStore.getInt(context, showCountKey(platformId, adnTypeInt, instanceId));
        setShowCount(context, platformId, adnTypeInt, instanceId, loadSuccessCount + 1);
    }

    /**
     * Stores the latest limit decision per instance, writing only when it differs from the stored
     * flag.
     */
    public static void updateLastLimit(Context context, OptAdInfoInner adCacheInfo, boolean limit) {
        if (adCacheInfo == null) {
            return;
        }

            boolean lastLimit = PrefsStore.getBoolean(context, lastLimitKey(adCacheInfo.getPlatformId(), adCacheInfo.getAdType(), adCacheInfo.getInstanceId()));
            if (lastLimit != limit) {
                // When the placement has no rule, the method returns before writing, so the stored
                // flag keeps its old value.
                AdPlacementData.AdPlacementRule adPlacementRule = AdRuleManager.getInstance().getPlacementRule(context, adCacheInfo.getPlacementId());
                if (adPlacementRule == null) return;
                adPlacementRule.getRuleId();
                String extraInfo = adPlacementRule.getAdExtraInfo().info;
                adCacheInfo.getPlacementId();
                PrefsStore.putBoolean(context, lastLimitKey(adCacheInfo.getPlatformId(), adCacheInfo.getAdType(), adCacheInfo.getInstanceId()),limit);
            }
    }

    /**
     * Takes instanceId before adnTypeInt, unlike the other helpers, but passes them to showRateKey
     * in key order.
     */
    public static String getStoredDate(Context context, int platformId, long instanceId, int adnTypeInt) {
        return PrefsStore.getString(context, showRateKey(platformId, adnTypeInt, instanceId));
    }

    public static void setLoadSuccessCount(Context context, int platformId, int adnTypeInt, long instanceId, int count) {
        PrefsStore.putInt(context, loadSuccessCountKey(platformId, adnTypeInt, instanceId), count);
    }

    public static void setShowCount(Context context, int platformId, int adnTypeInt, long instanceId, int count) {
        PrefsStore.putInt(context, showCountKey(platformId, adnTypeInt, instanceId), count);
    }

    /**
     * The date is stored under the key_adn_date_show_rate key, which is what getStoredDate reads
     * back.
     */
    public static void saveDate(Context context, int platformId, int adnTypeInt, long instanceId, String date) {
        PrefsStore.putString(context, showRateKey(platformId, adnTypeInt, instanceId), date);
    }


}
