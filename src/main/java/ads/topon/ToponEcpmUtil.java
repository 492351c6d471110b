package ads.topon;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATCustomContentInfo;
import com.anythink.core.api.ATSDKGlobalSetting;
import com.jalvator.ads.admanager.log.AdLog;
import com.jalvator.ads.optAdApi.bean.OptAdPlatform;

import revenue.AdRevenueInfo;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Static helpers that find a price for a TopOn ad fill, map TopOn network-firm ids to this
 * program's network ids, and build revenue records. getReflectEcpm reads private fields of the ad
 * object to find the price of its cached source. estimateEcpm instead brackets and then bisects a
 * price by sending candidate values to ATSDKGlobalSetting.customContentReviewResult.
 * buildRevenueInfo relies on mapNetworkId and reads precision and micros from the fill's ext-info
 * map. The class has no fields, so calls share no state and may come in any order.
 */
public final class ToponEcpmUtil {

    /**
     * Follows a fixed chain of declared fields: mAdLoadManager, then the field named by
     * adManagerName, then c, which must hold a ConcurrentHashMap. For each map value it reads O,
     * and when O's U string equals atAdInfo.getAdsourceId() it returns O's K as a double.
     * getDeclaredField sees only fields declared on the runtime class itself, not inherited ones.
     * A null obj, any null link, a non-map c, an empty map, no match or any throwable all end at
     * 0.0.
     */
    public static Double getReflectEcpm(@Nullable Object obj, @NonNull ATAdInfo atAdInfo, @NonNull String adManagerName) {
        try {
            if (obj != null) {
                Field adLoadManager = obj.getClass().getDeclaredField("mAdLoadManager");
                adLoadManager.setAccessible(true);
                Object obj1 = adLoadManager.get(obj);
                if (obj1 != null) {
                    Field field = obj1.getClass().getDeclaredField(adManagerName);
                    field.setAccessible(true);
                    Object obj2 = field.get(obj1);
                    if (obj2 != null) {
                        Field field2 = obj2.getClass().getDeclaredField("c");
                        field2.setAccessible(true);
                        Object obj3 = field2.get(obj2);
                        if (obj3 instanceof ConcurrentHashMap<?, ?>) {
                            ConcurrentHashMap<?, ?> map = ((ConcurrentHashMap<?, ?>) obj3);
                            if (!map.isEmpty()) {
                                Collection<?> values = map.values();
                                // The first matching value wins, in whatever order the map
                                // iterates.
                                for (Object value : values) {
                                    Field field3 = value.getClass().getDeclaredField("O");
                                    field3.setAccessible(true);
                                    Object obj4 = field3.get(value);
                                    if (obj4 != null) {
                                        Field field4 = obj4.getClass().getDeclaredField("U");
                                        field4.setAccessible(true);
                                        Object obj5 = field4.get(obj4);
                                        if (obj5 instanceof String) {
                                            if (obj5.equals(atAdInfo.getAdsourceId())) {
                                                Field field5 = obj4.getClass().getDeclaredField("K");
                                                field5.setAccessible(true);
                                                return field5.getDouble(obj4);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Throwable t) {
            AdLog.d("third", "[Topon] [***] 计算ecpm1异常：${t.message} ***");
            t.printStackTrace();
        }
        // 0.0 means both "not found" and "failed", so a caller cannot tell these apart from a real
        // zero price.
        return 0.0;
    }

    /**
     * @param autoUp 初始下限，命中时每次除以5继续向下试探
     * @param defaultMax 下限未命中时向上试探的起始值
     * @param placementId adId
     * @return 预估ecpm
     */
    public static double estimateEcpm(double autoUp, double defaultMax, @NonNull String placementId) {
        // Every probe sends a two-entry list, the placement entry first and the candidate price
        // second, and reads getCustomContentDouble back. The code treats -1.0 as a probe below the
        // price and any other answer as a probe at or above it.
        try {
            double min = autoUp;
            double upper = defaultMax;
            // -1.0 marks that the downward phase found no upper bound.
            double max = -1.0;
            ATCustomContentInfo atCustomContentInfo1 = new ATCustomContentInfo(placementId, null);
            ArrayList<ATCustomContentInfo> list = new ArrayList<>();
            list.add(atCustomContentInfo1);
            // 向下试探，直到结果不再等于试探值
            while (true) {
                ATCustomContentInfo atCustomContentInfo2 = new ATCustomContentInfo(min, null);
                list.clear();
                list.add(atCustomContentInfo1);
                list.add(atCustomContentInfo2);
                // Uses an exact double comparison. Example with autoUp 10.5: the answer 10.5 gives
                // max 10.5 and min 2.1; if probing 2.1 answers anything else, the bracket is [2.1,
                // 10.5].
                if (ATSDKGlobalSetting.customContentReviewResult(list).getCustomContentDouble() != min) {
                    break;
                }
                max = min;
                min /= 5.0;
            }
            // Reached only when the first downward probe failed, so min is still autoUp here.
            if (max == -1.0) {
                // 向上试探，直到结果不再是 -1
                while (true) {
                    ATCustomContentInfo atCustomContentInfo2 = new ATCustomContentInfo(upper, null);
                    list.clear();
                    list.add(atCustomContentInfo1);
                    list.add(atCustomContentInfo2);
                    if (ATSDKGlobalSetting.customContentReviewResult(list).getCustomContentDouble() != -1.0) {
                        break;
                    }
                    // If defaultMax starts at or below autoUp, min keeps autoUp.
                    if (upper > min) {
                        min = upper;
                    }
                    // Example with defaultMax 100.5: a -1 answer gives min 100.5 and next probe
                    // 201. If 201 answers otherwise, the bracket is [100.5, 201].
                    upper *= 2.0;
                    // Repeated doubling eventually overflows to infinity, which ends the search
                    // with 0.0.
                    if (Double.isInfinite(upper)) {
                        return 0.0;
                    }
                }
                max = upper;
            }
            // Happens when defaultMax is at or below autoUp and its first upward probe succeeds;
            // min is then returned unchecked.
            if (min >= max) {
                AdLog.d("third", "[Topon] [预估] 出现异常：" + min);
                return min;
            }
            // Sets the stopping width: 1.0 while max is at least 25, 0.3 below 25, and 0.1 below
            // 7. It is recomputed after each step as max shrinks.
            double mi = 1.0;
            if (max < 25.0d) {
                mi = 0.3d;
            }
            if (max < 7.0d) {
                mi = 0.1d;
            }
            // 二分逼近区间
            while (max - min >= mi) {
                double averageValue = (max + min) / 2.0d;
                ATCustomContentInfo atCustomContentInfo2 = new ATCustomContentInfo(averageValue, null);
                list.clear();
                list.add(atCustomContentInfo1);
                list.add(atCustomContentInfo2);
                double result = ATSDKGlobalSetting.customContentReviewResult(list).getCustomContentDouble();
                if (result == -1.0) {
                    min = averageValue;
                } else {
                    max = averageValue;
                }
                if (max < 25.0d) {
                    mi = 0.3d;
                }
                if (max < 7.0d) {
                    mi = 0.1d;
                }
            }
            double ecpm = 0.0;
            // The result is the midpoint, for example 5.13 for [5.0, 5.2625], and stays 0.0 unless
            // both bounds are positive.
            if (min > 0.0d && max > 0.0d) {
                ecpm = (min + max) / 2.0d;
            }
            AdLog.d("third", "[Topon] [预估] ecpm：" + ecpm);
            return ecpm;
        } catch (Throwable th) {
            return 0.0;
        }
    }

    /**
     * Translates four TopOn firm ids (2→4, 28→30, 1→11, 59→19); any other id gives -1. Callers
     * treat mapped id 4, which comes from firm id 2, as the path needing a separate price and
     * revenue record.
     */
    public static int mapNetworkId(int networkFirmId) {
        if (networkFirmId == 2) {
            return 4;
        }
        if (networkFirmId == 28) {
            return 30;
        }
        if (networkFirmId == 1) {
            return 11;
        }
        if (networkFirmId == 59) {
            return 19;
        }
        return -1;
    }

    /**
     * True only when the key custom maps to exactly the string admob; a null map or missing key
     * gives false.
     */
    public static boolean isAdmobCustom(Map<String, Object> map) {
        if (map == null || !map.containsKey("custom")) {
            return false;
        }
        return Objects.equals(map.get("custom"), "admob");
    }

    /**
     * Takes the raw TopOn firm id, not the mapped id, so 2 here corresponds to 4 after
     * mapNetworkId.
     */
    public static boolean isAdmobNetwork(int network) {
        return network == 2;
    }

    /**
     * Returns a record only for mapped network 4 with a non-null ext-info map; every other case,
     * including any exception, returns null.
     */
    public static AdRevenueInfo buildRevenueInfo(ATAdInfo adt, int adCode) {
        if (adt == null) {
            return null;
        }
        try {
            int network = mapNetworkId(adt.getNetworkFirmId());
            Map<String, Object> extInfoMap = adt.getExtInfoMap();
            if (network == 4 && extInfoMap != null) {
                // The casts unbox, so a missing key throws NullPointerException and a wrong type
                // throws ClassCastException. Both are caught below and give null.
                int precisionType = (int) extInfoMap.get("precision_type");
                long valueMicros = (long) extInfoMap.get("value_micros");
                int precision;
                // Maps precision_type 3, 2 and 1 to 1, 3 and 2; any other value gives 0.
                switch (precisionType) {
                    case 3:
                        precision = 1;
                        break;
                    case 2:
                        precision = 3;
                        break;
                    case 1:
                        precision = 2;
                        break;
                    default:
                        precision = 0;
                }
                // Divides micros by 1000, rounding half up to six decimal places. For example
                // 1234567 becomes 1234.567, which is recorded as USD under the platform name for
                // id 26.
                BigDecimal bigDecimal = new BigDecimal(valueMicros).divide(new BigDecimal(1000), 6, BigDecimal.ROUND_HALF_UP);
                return new AdRevenueInfo(bigDecimal.doubleValue(), "USD", precision, OptAdPlatform.getPlatFormName(26), network);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /** The price of the ad's cached source found through the named load manager, 0.0 if none. */
    public static double getEcpm(@Nullable Object ad, @NonNull ATAdInfo atAdInfo, @NonNull String adManagerName) {
        return getReflectEcpm(ad, atAdInfo, adManagerName);
    }
}
