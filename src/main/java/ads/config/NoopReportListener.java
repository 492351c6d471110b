/*
 * Empty NetworkCallbacks that setupSdk installs on EventReporter's shared instance.
 */
package ads.config;

import app.events.NetworkCallbacks;

public final class NoopReportListener implements NetworkCallbacks {
}
