/*
 * Gates, filters and queues analytics events. report drops everything while ReportSettings is
 * disabled; otherwise it makes sure the remote rule config is loaded before handing the event to
 * process. process applies the level and block-list filters, fills in the config version,
 * serialises the event and queues it on EventExecutor. It then may emit an hourly heartbeat
 * through report again.
 */
package ad.report;

import android.content.Context;

import com.jalvator.ads.ad.data.GlobalConfig;

import adsdk.AdSdkManager;
import ads.config.AdRuleManager;
import config.ReportSettings;
import app.events.EventExecutor;
import app.events.EventReporter;
import app.events.RegisterEventTask;
import app.events.SaveEventTask;
import nh.RemoteConfigLevels;

import event.BaseEvent;
import event.HeartbeatEvent;

public final class EventDispatcher {

    // time the last heartbeat event was sent
    public static long lastHeartbeatTime;

    /**
     * When the config is not loaded yet, the event waits on loadConfig's callback. If loading
     * falls back, or still yields no config, the event is dropped.
     */
    public static void report(final BaseEvent event) {
        if (ReportSettings.getInstance().enabled) {
            RemoteConfigLevels remoteConfigLevels = AdRuleManager.getInstance().config;
            if (remoteConfigLevels != null) {
                process(remoteConfigLevels, event);
            } else {
                Context context = AdSdkManager.getInstance().getAppContext();
                // load the config first and handle the event once it is available
                AdRuleManager.getInstance().loadConfig(context, new AdRuleManager.RuleLoadCallback() {
                    @Override
                    public final void onReady() {
                        RemoteConfigLevels loaded = AdRuleManager.getInstance().config;
                        if (loaded != null) {
                            EventDispatcher.process(loaded, event);
                        }
                    }

                    @Override
                    public final void onFallback() {}
                });
            }
        }
    }

    public static void process(RemoteConfigLevels remoteConfigLevels, BaseEvent event) {
        if (event == null) {
            return;
        }
        // Code 0 ends processing before both saving and the heartbeat check.
        int eventCode = event.getEventCode();
        if (eventCode == 0) {
            return;
        }
        GlobalConfig globalConfig = remoteConfigLevels.globalConfig;
        // events of a level that the config does not enable are not saved
        if (com.anythink.basead.ui.d_2.c(eventCode) == 0
                || remoteConfigLevels.enabledLevels.contains(com.anythink.basead.ui.d_2.a(eventCode))) {
            if (globalConfig == null || globalConfig.getBlockEvents() == null || globalConfig.getBlockEvents().isEmpty()
                    || !globalConfig.getBlockEvents().contains(com.anythink.basead.ui.d_2.b(event.getEventCode()))) {
                // A version already set by the caller is kept; only 0 or negative values take the
                // config's version.
                if (event.configVersion <= 0) {
                    event.configVersion = remoteConfigLevels.configVersion;
                }
                // The value d_2.b returns for the code selects the task: "register" goes through
                // RegisterEventTask and all else through SaveEventTask. Both receive the event's
                // JSON text, built now on the calling thread.
                if ("register".equals(com.anythink.basead.ui.d_2.b(event.getEventCode()))) {
                    EventReporter reporter = EventReporter.InstanceHolder.instance;
                    String json = event.toJson().toString();
                    EventExecutor.execute(new RegisterEventTask(reporter, json));
                } else {
                    EventReporter reporter = EventReporter.InstanceHolder.instance;
                    String json = event.toJson().toString();
                    EventExecutor.execute(new SaveEventTask(reporter, json));
                }
            }
        }
        // The heartbeat check runs even when the filters above skipped saving the event.
        String eventName = com.anythink.basead.ui.d_2.b(eventCode);
        if ("heartbeat".equals(eventName) || "interact_launch".equals(eventName) || "register".equals(eventName)) {
            return;
        }
        // any other event sends a heartbeat at most once an hour
        synchronized (EventDispatcher.class) {
            long currentTimeMillis = System.currentTimeMillis();
            // lastHeartbeatTime starts at 0, so the first qualifying event sends a heartbeat.
            // Another event 1,800,000 ms later sends none, while one 3,600,001 ms later does.
            if (currentTimeMillis - lastHeartbeatTime > 3600000L) {
                report(new HeartbeatEvent());
                lastHeartbeatTime = currentTimeMillis;
            }
        }
    }
}
