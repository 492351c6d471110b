package analytics;

import android.content.Context;

import java.util.concurrent.Callable;

import analytics.report.RegisterReport;

/**
 * After the sign-up was logged: keeps the user id for the analytics events and posts the register
 * report (sent once per install). The result is true once posted.
 */
final class SignUpTask implements Callable<Boolean> {
    private final Context context;
    private final String userId;

    SignUpTask(Context context, String userId) {
        this.context = context;
        this.userId = userId;
    }

    @Override
    public Boolean call() {
        if (userId != null && !userId.isEmpty()) {
            AnalyticsConfig.INSTANCE.userId = userId;
        }
        EventHub.post(new RegisterReport());
        return Boolean.TRUE;
    }
}
