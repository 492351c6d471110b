/*
 * Stand-in for the jalvator ad SDK's start-up of its event report layer (named xh.SdkInitParams in
 * the sources), which ads.config.AdInitializer runs on the report thread.
 * Why a stand-in: the vendor SDK is not served by any registry and the sources lack this class.
 * Starting opens the SDK's event store (app.events.EventReporter, the SDK's own decompiled class)
 * so that stored events load and new ones are kept; nothing else of the SDK is started.
 */
package xh;

import android.content.Context;

import java.util.concurrent.atomic.AtomicBoolean;

import app.events.EventReporter;

public final class SdkInitParams {
    /** Whether the SDK was started. */
    public static final AtomicBoolean started = new AtomicBoolean(false);

    /** Told when the start is done; the SDK's callers add nothing to it. */
    public interface InitCallback {
    }

    public static void initialize(Context context, int flags, InitCallback callback) {
        if (started.compareAndSet(false, true)) {
            EventReporter.InstanceHolder.instance.init(context);
        }
    }
}
