/*
 * Starts the ad SDK and runs one-time initialization. setupSdk switches to the application
 * context, optionally turns on verbose logging, installs a NoopReportListener on EventReporter's
 * shared instance and hands SdkInitParams.initialize to EventExecutor. initialize reports an init
 * event, checks attribution and may report registration. It then starts the self-rescheduling
 * scheduleInit timer once per object, guarded by the initialized flag.
 */
package ads.config;

import android.content.Context;

import ad.report.AdEventReporter;
import ad.report.EventDispatcher;

import com.jalvator.ads.admanager.log.AdLog;

import eg.InitEvent;

import java.util.Random;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import scheduler.TaskScheduler;

import xh.SdkInitParams;

import app.util3.PrefsStore;

import app.events.EventExecutor;
import app.events.EventReporter;

public final class AdInitializer {
    /**
     * Created lazily by getInstance; volatile so the double-checked lock hands other threads a
     * fully built object.
     */
    public static volatile AdInitializer instance;
    /**
     * Set by the first initialize call; compareAndSet keeps scheduleInit from starting twice, even
     * when calls race.
     */
    public final AtomicBoolean initialized = new AtomicBoolean(false);
    public boolean sdkReady = false;

    public static AdInitializer getInstance() {
        if (instance == null) {
            synchronized (AdInitializer.class) {
                if (instance == null) {
                    instance = new AdInitializer();
                }
            }
        }
        return instance;
    }


    public final void setupSdk(Context context,boolean isLoggingEnable,final boolean isInternalTestMode) {
        final Context appContext = context.getApplicationContext();

        final SdkInitParams.InitCallback initCallback = new SdkInitParams.InitCallback() {
        };

        NoopReportListener networkCallbacks = new NoopReportListener();
        AtomicBoolean sdkStarted = SdkInitParams.started;
        if (isLoggingEnable) {
            AdLog.setLoggingLevel(AdLog.LOG_LEVEL.verbose);
        }
        EventReporter.InstanceHolder.instance.networkCallbacks = networkCallbacks;
        EventExecutor.execute(() -> SdkInitParams.initialize(appContext, 5, initCallback));
    }
    public static void initialize(AdInitializer instance, final Context context, boolean isLoggingEnable,final boolean isInternalTestMode) {
        InitEvent event = new InitEvent();
        event.eventType = 1;
        EventDispatcher.report(event);
        AdConfigHolder.getInstance().checkAttributionChanged();
        // In normal mode registration is always reported; in internal test mode, only when the
        // stored key_need_report_register flag is true.
        if ((!isInternalTestMode)||(PrefsStore.getBoolean(context, "key_need_report_register"))) {
            AdEventReporter.reportRegister(context);
        }

        if (instance.initialized.compareAndSet(false, true)) {
            instance.scheduleInit(context, isLoggingEnable);
        }
    }

    public final void scheduleInit(final Context context,final boolean isLoggingEnable) {
        long delayMinutes;
        if (!isLoggingEnable) {
            // nextInt(60) yields 0..59, so the next run is 60 to 119 minutes away, or 1 minute
            // with logging on; each run schedules the next with the same arguments.
            delayMinutes = new Random().nextInt(60) + 60;
        } else {
            delayMinutes = 1;
        }

        TaskScheduler.schedule(
                () -> AdInitializer.this.scheduleInit(context,isLoggingEnable),
                delayMinutes,  // 间隔时间
                TimeUnit.MINUTES      // 时间单位
        );
    }
}
