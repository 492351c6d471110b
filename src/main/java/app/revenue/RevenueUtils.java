/*
 * Keeps per-day user revenue state in preferences and hands ad revenue records to the task
 * scheduler.
 */
package app.revenue;

import android.content.Context;

import app.tasks.MultiActionTask;
import app.util3.PrefsStore;

import revenue.AdRevenueInfo;

import adsdk.AdSdkManager;

import com.android.billingclient.api.AdUrlsAndRevenue;

import app.config.AppConfig2;

import java.text.SimpleDateFormat;
import java.util.Date;

import scheduler.TaskScheduler;

/**
 * 用户收益工具类
 **/
public final class RevenueUtils {
    //重置日用户收益
    public static void resetDailyRevenue(Context context) {
        String dateKey = AppConfig2.getKeyPrefix() + "_user_revenue_date";
        String savedDate = PrefsStore.getString(context, dateKey);
        String curDate = new SimpleDateFormat("yyyyMMdd").format(new Date());
        // The date uses the device's default time zone, so the reset fires after local midnight; a
        // missing stored date also differs from today and triggers it, and the date is written
        // last, after revenue and level are cleared.
        if (!curDate.equals(savedDate)) {
            PrefsStore.putString(context, AdUrlsAndRevenue.userRevenueKey(), "0");
            setTopxLevel(context, 0);
            PrefsStore.putString(context, dateKey, curDate);
        }
    }

    public static void showAd(AdRevenueInfo revenueInfo) {
        Context context = AdSdkManager.getInstance().getAppContext();
        // Nothing is scheduled when the info or the SDK's app context is null.
        if (revenueInfo == null || context == null) {
            return;
        }
        TaskScheduler.execute(new MultiActionTask(context, revenueInfo, 6));
    }

    public static void setTopxLevel(Context context, int level) {
        PrefsStore.putInt(context, AppConfig2.getKeyPrefix() + "_topx_level", level);
    }


}
