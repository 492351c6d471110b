/*
 * Static device and time helpers: running a background task with a fallback, reading total RAM
 * from /proc/meminfo, and comparing two timestamps by calendar day in a fixed zone. isSameDay
 * builds on toDateInt, which packs a Calendar's year, month and day into one comparable int.
 */
package app.util2;

import android.text.TextUtils;

import bolts.ExecutorException;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Calendar;
import java.util.Random;
import java.util.TimeZone;
import java.util.concurrent.Callable;

import analytics.AnalyticsConfig;

import bolts.Task;

public final class DeviceUtils {

    public static String cachedKey;

    public static String cachedValue;

    /** The device model and brand in lower case, cached by the first reader. */
    public static String modelLowerCase;

    public static String brandLowerCase;

    public static final Random random = new Random(System.currentTimeMillis());

    public static void retryIfExecutorFailed(final Callable<Void> execTask) {
        try {
            // Runs the task directly when the executor rejected it
            if (Task.callInBackground(execTask).getError() instanceof ExecutorException) {
                // The fallback runs on the calling thread; other errors on the task are not acted
                // on, and any Throwable here is printed, not rethrown.
                execTask.call();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the passed calendar's time, then packs it as year * 10000 + month * 100 + day; Calendar
     * months start at 0, hence + 1, so equal results mean the same day in the calendar's zone.
     */
    public static int toDateInt(Calendar calendar, long timeMs) {
        calendar.setTimeInMillis(timeMs);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        return year * 10000 + month * 100 + day;
    }

    public static long readTotalMemory() {
        long memSize = 0;
        BufferedReader bufReader = null;
        try {
            FileReader fileReader = new FileReader("/proc/meminfo");
            // 2 << 10 gives a 2048-character buffer.
            final int bufSize = 2 << 10;
            bufReader = new BufferedReader(fileReader, bufSize);
            String firstLine = bufReader.readLine();
            // Keeps the line from "MemTotal:" on; stripping all non-digits then leaves only the kB
            // count.
            firstLine = firstLine.substring(firstLine.indexOf("MemTotal:"));
            bufReader.close();

            memSize = Integer.parseInt(firstLine.replaceAll("\\D+", ""));

        } catch (IOException e) {
            e.printStackTrace();
        }
        // The kB count times 1024 gives bytes; an IOException leaves 0.
        return memSize * 1024;
    }

    public static boolean isSameDay(long timeMs1, long timeMs2) {
        final Calendar calendar1 = Calendar.getInstance();
        final AnalyticsConfig config = AnalyticsConfig.INSTANCE;
        // The zone is chosen once and kept in the shared config, so later calls reuse it.
        if (config.timeZone == null) {
            TimeZone tz = null;
            try {
                // "GMT-5" is a fixed offset of minus five hours with no daylight saving.
                tz = !TextUtils.isEmpty("GMT-5") ? TimeZone.getTimeZone("GMT-5") : null;
            } catch (Throwable ignore) {
            }
            config.timeZone = tz;
        }
        calendar1.setTimeZone(config.timeZone);
        // The same calendar serves both conversions because toDateInt resets its time on each
        // call.
        final int dayInt1 = DeviceUtils.toDateInt(calendar1, timeMs1);
        final int dayInt2 = DeviceUtils.toDateInt(calendar1, timeMs2);
        return dayInt1 == dayInt2;
    }

}
