/*
 * Tracks a rolling average and minimum of the last six eCPM values for each ad unit ID. A
 * singleton keeps AdmobEcpmBean objects in a map. Each lookup method checks the map, then
 * EcpmStorage, and otherwise creates, saves and caches a fresh bean. calculateEcpm records a value
 * in the bean's six-slot window, recomputes the average and the minimum, saves the bean and logs
 * the window. getEcpm and getShowedLowestEcpm only read those results.
 */
package com.jalvator.ads.optUtils;

import androidx.annotation.Keep;

import com.jalvator.ads.admanager.log.AdLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import ecpm.EcpmStorage;

@Keep
public class AdmobEcpmUtil {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed
     * instance.
     */
    private static volatile AdmobEcpmUtil instance = null;

    @Keep
    public static class AdmobEcpmBean {

        /**
         * This is the window size: after six values, each new value overwrites the oldest slot.
         */
        public static final int TotalEcpmCount = 6;
        private String adId = "";
        private double lowestEcpm = 0.0;

        private double currentEcpm = 0.0;
        /**
         * Counts every value ever recorded; the slot to write is this count minus one, modulo
         * TotalEcpmCount.
         */
        private int setEcpmCount = 0;
        private final ArrayList<Double> ecpmList = new ArrayList<>();

        public AdmobEcpmBean(String adId) {
            this.adId = adId;
        }

        private String getEcpmStr(ArrayList<Double> list) {
            if (list == null || list.isEmpty()) {
                return "";
            }
            StringBuilder sb = new StringBuilder();
            for (Double ecpm : list) {
                sb.append(ecpm);
                sb.append(",");
            }

            // Drops the trailing comma; the empty case has already returned, so at least one value
            // and comma are present.
            return sb.substring(0, sb.length() - 1);
        }

        public double calculateEcpm(double value) {
            setEcpmCount += 1;
            // For example, the 7th value gives index (7-1)%6 = 0 and replaces the first value
            // stored; the 8th replaces slot 1.
            int index = (setEcpmCount - 1) % TotalEcpmCount;

            if (ecpmList.size() < TotalEcpmCount) {
                ecpmList.add(value);
            } else {
                ecpmList.set(index, value);
            }
            double totalEcpm = 0.0;
            // 10000.0 acts as a ceiling: a value at or above it never becomes the minimum, and
            // lowestEcpm keeps its old value if no value is lower.
            double min = 10000.0;
            Iterator iterator = ecpmList.iterator();

            while (iterator.hasNext()) {
                double ecpm = (Double) iterator.next();
                if (ecpm < min) {
                    min = ecpm;
                }
                totalEcpm += ecpm;
            }

            // The list is never empty here. For example, values 1.0, 2.0 and 3.0 give currentEcpm
            // 2.0 and lowestEcpm 1.0.
            this.currentEcpm = totalEcpm / ((double) ecpmList.size());
            if (min < 10000.0) {
                lowestEcpm = min;
            }
            // Every call persists the bean, so later EcpmStorage.load calls see the updated
            // window.
            EcpmStorage.save(adId, this);

            AdLog.d("admob_ecpm",
                    "Adid:" + adId + " 最近6次ECPM:" + getEcpmStr(ecpmList) + " 平均:" + currentEcpm);
            return currentEcpm;
        }

        public double getLowestEcpm() {
            AdLog.d("admob_ecpm",
                    "Adid:" + adId + " 获取最近6次展示成功最小的ECPM:" + lowestEcpm);
            return lowestEcpm;
        }

        public double getCurrentEcpm() {
            return currentEcpm;
        }

    }

    private AdmobEcpmUtil() {
    }

    public static AdmobEcpmUtil getInstance() {
        if (instance == null) {
            synchronized (AdmobEcpmUtil.class) {
                if (instance == null) {
                    instance = new AdmobEcpmUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Filled lazily by the three lookup methods below; entries are never removed here.
     */
    public Map<String, AdmobEcpmBean> admobEcpmMap = new HashMap<>();

    /**
     * A missing bean is loaded from EcpmStorage, or created empty and saved, and then cached, so
     * later calls for the same adId reuse one object.
     */
    public double calculateEcpm(String adId, double value) {
        AdmobEcpmBean mAdmobEcpmBean = admobEcpmMap.get(adId);
        if (mAdmobEcpmBean == null) {
            mAdmobEcpmBean = EcpmStorage.load(adId);
            if (mAdmobEcpmBean == null) {
                mAdmobEcpmBean = new AdmobEcpmBean(adId);
                EcpmStorage.save(adId, mAdmobEcpmBean);
            }
            admobEcpmMap.put(adId, mAdmobEcpmBean);
        }
        return mAdmobEcpmBean.calculateEcpm(value);
    }

    /**
     * Returns 0.0 for an adId with no recorded values, because a new bean starts with currentEcpm
     * at 0.0.
     */
    public double getEcpm(String adId) {
        AdmobEcpmBean mAdmobEcpmBean = admobEcpmMap.get(adId);
        if (mAdmobEcpmBean == null) {
            mAdmobEcpmBean = EcpmStorage.load(adId);
            if (mAdmobEcpmBean == null) {
                mAdmobEcpmBean = new AdmobEcpmBean(adId);
                EcpmStorage.save(adId, mAdmobEcpmBean);
            }
            admobEcpmMap.put(adId, mAdmobEcpmBean);
        }
        return mAdmobEcpmBean.getCurrentEcpm();
    }

    /**
     * Also returns 0.0 before any value is recorded; getLowestEcpm logs the value as well.
     */
    public double getShowedLowestEcpm(String adId) {
        AdmobEcpmBean mAdmobEcpmBean = admobEcpmMap.get(adId);
        if (mAdmobEcpmBean == null) {
            mAdmobEcpmBean = EcpmStorage.load(adId);
            if (mAdmobEcpmBean == null) {
                mAdmobEcpmBean = new AdmobEcpmBean(adId);
                EcpmStorage.save(adId, mAdmobEcpmBean);
            }
            admobEcpmMap.put(adId, mAdmobEcpmBean);
        }
        return mAdmobEcpmBean.getLowestEcpm();
    }

}
