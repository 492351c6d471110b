package analytics;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs once the device id is known: tries the sign-up log again for the current user.
 */
final class DeviceIdSupplier implements Function0<Unit> {
    private final Context context;

    DeviceIdSupplier(Context context) {
        this.context = context;
    }

    @Override
    public Unit invoke() {
        AttributionManager.trackSignUp(context, AnalyticsConfig.INSTANCE.getUserId());
        return Unit.INSTANCE;
    }
}
