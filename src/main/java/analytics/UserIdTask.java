package analytics;

import android.content.Context;

import analytics.report.LaunchReport;

/**
 * Moves the analytics reports to a new user id: the id is set for the next reports and, when it
 * changed, the launch record of the day starts afresh so that the new user's launch is reported.
 */
public final class UserIdTask implements Runnable {
    private final EventHub eventHub;
    private final Context context;
    private final String userId;
    private final boolean changed;

    public UserIdTask(EventHub eventHub, Context context, String userId, boolean changed) {
        this.eventHub = eventHub;
        this.context = context;
        this.userId = userId;
        this.changed = changed;
    }

    @Override
    public void run() {
        AnalyticsConfig.INSTANCE.userId = userId;
        if (changed) {
            LaunchReport.clearDayRecord();
            LaunchReport launch = LaunchReport.create();
            if (launch != null) {
                EventHub.post(launch);
            }
        }
    }
}
